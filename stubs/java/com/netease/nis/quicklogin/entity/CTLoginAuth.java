// Stand-in for the NetEase Yidun China Telecom login-auth reply (com.netease.nis.quicklogin.entity).
package com.netease.nis.quicklogin.entity;

public class CTLoginAuth {
    public int result;
    public String msg;
    public String accessCode;
}
