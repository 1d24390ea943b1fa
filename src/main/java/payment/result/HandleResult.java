/*
 * Gives each backend call outcome a two-digit code; 00 to 03 are the same strings CallResult uses.
 */
package payment.result;

/**
 * 后台接口调用结果
 */

public enum HandleResult
{
    HANDLE_SUCCESS("00"),

    
    HANDLE_NET_TIME_OUT("01"),

    
    HANDLE_ERROR("02"),

    
    HANDLE_UNKNOWN("03");

    public String code;


    private HandleResult(String code)
    {
        this.code = code;
    }
}
