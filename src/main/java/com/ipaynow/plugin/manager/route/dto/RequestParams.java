package com.ipaynow.plugin.manager.route.dto;

import java.io.Serializable;

/**
 * The merchant's order. A pay string's form keys are copied by reflection into the fields of the
 * same name, so every field is a String named as its key.
 */
public class RequestParams implements Serializable {
    public String appId;
    public String mhtOrderNo;
    public String mhtOrderAmt;
    public String payChannelType;
    public String version;
    public String mhtOrderTimeOut;
    public String outputType;
    public String mhtOrderDetail;
    public String mhtCharset;
    public String mhtLimitPay;
    public String mhtSubAppId;
    public String mhtReserved;
    public String consumerId;
    public String consumerName;
}
