/*
 * Maps each function type to the code string sent in requests. VOUCHER_GET and PREPAY_TRANS share
 * B002, so a code alone cannot tell them apart.
 */
package payment.funcode;

public enum FunCode
{
    UNKNOWN_FUNCODE("UNKNOWN"),

    ORDER_INIT("B001"),

    VOUCHER_GET("B002"),

    PREPAY_TRANS("B002"),

    SK001("SK001"),

    EXCEPTION_SK("SK002"),

    QUERY_SK001_RESULT("SK003"),


    QUERY_TRADE_RESULT("MQ001");



    public String code = null;


    private FunCode(String code)
    {
        this.code = code;
    }
}
