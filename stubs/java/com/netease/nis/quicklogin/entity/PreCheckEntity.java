// Stand-in for the NetEase Yidun pre-check reply (com.netease.nis.quicklogin.entity).
package com.netease.nis.quicklogin.entity;

public class PreCheckEntity {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String token;
        public int operatorType;
    }
}
