/*
 * Maps the three named carriers to codes 0 to 2 and gives UNKNOWN the code 3.
 */
package payment.status;

public enum CarrierType
{
    DIANXIN("0"),
    LIANTONG("1"),
    YIDONG("2"),
    UNKNOWN("3");

    /**
     * 枚举值对应的字符代码
     */
    public String code;

    private CarrierType(String code)
    {
        this.code = code;
    }
}
