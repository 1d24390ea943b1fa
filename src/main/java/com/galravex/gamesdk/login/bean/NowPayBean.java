/*
 * Holds the fields of one payment order as plain mutable properties. It has eighteen private
 * fields, and each one is read and written only through its own getter and setter. There is no
 * validation, default value or derived value, so whatever a caller sets is returned unchanged.
 */
package com.galravex.gamesdk.login.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every String field null
 * and the amount 0 until its setter is called.
 */
public class NowPayBean {

    /**
     * Any String field left unset stays null, and its getter returns null.
     */
    private String version;
    private String mhtOrderNo;
    private String mhtOrderName;
    private String appId;
    private String funcode;
    private String payChannelType;
    private String outputType;
    private String mhtOrderType;
    private String mhtCurrencyType;
    /**
     * The start time is kept as a String, and no format is checked here.
     */
    private String mhtOrderStartTime;
    private String notifyUrl;
    private String frontNotifyUrl;
    private String deviceType;
    private String mhtCharset;
    private String mhtSignType;
    /**
     * The signature is stored as given and is never computed from the other fields, so changing
     * another field afterwards leaves it as it was.
     */
    private String mhtSignature;
    /**
     * The amount is the only int field. It defaults to 0 rather than null, so an unset amount
     * looks the same as an amount set to zero.
     */
    private int mhtOrderAmt;
    private String mhtOrderDetail;

    public String getAppId() {
        return appId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFrontNotifyUrl() {
        return frontNotifyUrl;
    }

    public String getFuncode() {
        return funcode;
    }

    public String getMhtCharset() {
        return mhtCharset;
    }

    public String getMhtCurrencyType() {
        return mhtCurrencyType;
    }

    /**
     * Returns 0 if setMhtOrderAmt was never called.
     */
    public int getMhtOrderAmt() {
        return mhtOrderAmt;
    }

    public String getMhtOrderDetail() {
        return mhtOrderDetail;
    }

    public String getMhtOrderName() {
        return mhtOrderName;
    }

    public String getMhtOrderNo() {
        return mhtOrderNo;
    }

    public String getMhtOrderStartTime() {
        return mhtOrderStartTime;
    }

    public String getMhtOrderType() {
        return mhtOrderType;
    }

    public String getMhtSignType() {
        return mhtSignType;
    }

    public String getMhtSignature() {
        return mhtSignature;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOutputType() {
        return outputType;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFrontNotifyUrl(String frontNotifyUrl) {
        this.frontNotifyUrl = frontNotifyUrl;
    }

    public void setFuncode(String funcode) {
        this.funcode = funcode;
    }

    public void setMhtCharset(String mhtCharset) {
        this.mhtCharset = mhtCharset;
    }

    public void setMhtCurrencyType(String mhtCurrencyType) {
        this.mhtCurrencyType = mhtCurrencyType;
    }

    /**
     * Accepts any int, including zero or a negative value, without a check.
     */
    public void setMhtOrderAmt(int mhtOrderAmt) {
        this.mhtOrderAmt = mhtOrderAmt;
    }

    public void setMhtOrderDetail(String mhtOrderDetail) {
        this.mhtOrderDetail = mhtOrderDetail;
    }

    public void setMhtOrderName(String mhtOrderName) {
        this.mhtOrderName = mhtOrderName;
    }

    public void setMhtOrderNo(String mhtOrderNo) {
        this.mhtOrderNo = mhtOrderNo;
    }

    public void setMhtOrderStartTime(String mhtOrderStartTime) {
        this.mhtOrderStartTime = mhtOrderStartTime;
    }

    public void setMhtOrderType(String mhtOrderType) {
        this.mhtOrderType = mhtOrderType;
    }

    public void setMhtSignType(String mhtSignType) {
        this.mhtSignType = mhtSignType;
    }

    /**
     * Nothing here checks that the signature matches mhtSignType.
     */
    public void setMhtSignature(String mhtSignature) {
        this.mhtSignature = mhtSignature;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOutputType(String outputType) {
        this.outputType = outputType;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    /**
     * Like every other setter, this overwrites the field without a check, so a null passed here is
     * later returned by getVersion.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
