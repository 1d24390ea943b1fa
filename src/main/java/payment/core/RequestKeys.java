/*
 * Holds a shared static list of request field names, filled once in a fixed order at class load,
 * plus a static Context field.
 */
package payment.core;

import android.content.Context;

import java.util.ArrayList;

public final class RequestKeys
{
    /**
     * Raw, mutable list, so any caller can add or remove names after initialization.
     */
    public static ArrayList keys;

    static
    {
        keys = new ArrayList();
        keys.add("$change");
        keys.add("payChannelType"); //渠道类型标识
        keys.add("mhtOrderTimeOut"); //交易有效时间
        keys.add("outputType"); //请求返回格式类型
        keys.add("mhtOrderDetail"); //商品详细介绍
        keys.add("mhtCharset"); //字符集
        keys.add("mhtLimitPay");
        keys.add("mhtSubAppId");
        keys.add("mhtReserved");  //商户保留域
        keys.add("consumerId");
        keys.add("consumerName"); //消费者姓名
    }

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static Context context;

}
