/*
 * Lists the four outcomes of a payment call, each with a two-digit code from 00 to 03 in
 * declaration order.
 */
package payment.result;

public enum CallResult
{

    CALL_MHT_SUCCESS("交易成功", "00"),

    CALL_MHT_FAIL("交易失败", "01"),


    CALL_MHT_CANCEL("交易取消", "02"),

    /**
     * 交易状态未知
     */
    CALL_MHT_UNKNOWN("交易未知", "03");

    /**
     * 枚举值对应的字符代码
     */
    public String code = null;


    private CallResult(String message, String code)
    {
        this.code = code;
    }
}
