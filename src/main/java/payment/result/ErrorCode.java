package payment.result;

/**
 * The plugin's error codes; callers report name().
 */
public enum ErrorCode {
    /** 网络连接超时 */
    PE002,
    /** 渠道方交易失败 */
    PE004,
    /** 未安装渠道方支付用客户端 */
    PE007,
    /** 渠道方其他未知失败 */
    PE010,
    /** 现在支付接口其他失败情况 */
    PE011,
    /** 商户未添加该渠道子包 */
    PE012,
    /** 不支持的支付方式 */
    PE014
}
