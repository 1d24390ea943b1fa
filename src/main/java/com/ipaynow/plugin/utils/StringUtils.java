package com.ipaynow.plugin.utils;

import app.request.BaseRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Parses "k1=v1&k2=v2" pair by pair with BaseRequest.parseParam; decode URL-decodes the
     * values. A piece without "=" becomes a key with an empty value.
     */
    public static HashMap<String, String> parseFormString(String form, boolean decode) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (form == null) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                BaseRequest.parseParam(new StringBuilder(pair), true, null, params, decode);
            } else {
                BaseRequest.parseParam(new StringBuilder(pair.substring(eq + 1)), false, pair.substring(0, eq), params, decode);
            }
        }
        return params;
    }

    /**
     * Joins the pairs as "k1=v1&k2=v2", keys sorted when sort is set, values URL-encoded (UTF-8)
     * when encode is set; null values are left out.
     */
    public static String createFormString(Map params, boolean sort, boolean encode) {
        List<String> keys = new ArrayList<String>();
        for (Object key : params.keySet()) {
            keys.add(String.valueOf(key));
        }
        if (sort) {
            Collections.sort(keys);
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            if (value == null) {
                continue;
            }
            String v = String.valueOf(value);
            if (encode) {
                try {
                    v = URLEncoder.encode(v, "UTF-8");
                } catch (Exception e) {
                    v = "";
                }
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(v);
        }
        return sb.toString();
    }
}
