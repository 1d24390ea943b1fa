// Stand-in for the NetEase Yidun China Telecom number pre-fetch reply (com.netease.nis.quicklogin.entity).
package com.netease.nis.quicklogin.entity;

public class CTPrefetchNumber {
    public int result;
    public String msg;
    public String number;
}
