package com.ipaynow.plugin.manager.route.dto;

import java.io.Serializable;

/**
 * The result handed to the merchant's ReceivePayResult.
 */
public class ResponseParams implements Serializable {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
