// Stand-in for the NetEase Yidun China Mobile number pre-fetch reply (com.netease.nis.quicklogin.entity).
package com.netease.nis.quicklogin.entity;

public class CMPrefetchNumber {
    public String resultCode;
    public String desc;
    public String securityPhone;
}
