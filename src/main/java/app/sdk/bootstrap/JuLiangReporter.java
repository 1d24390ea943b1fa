/*
 * Sends analytics events and sets up the reporting SDK. reportRegister and reportPurchase each put
 * their arguments into a JSONObject and pass it, with an event name, to a_2.a. recordActivity only
 * acts once initSdk has set a_2.d. initSdk builds a g config and fills the a_2 statics once, under
 * a lock. It then merges fixed custom header properties with stored ones and may persist the
 * result.
 */
package app.sdk.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import a.a.a.a.b_2;
import app.monitor.core.ActivityMonitor;
import b.b.a.a_2;
import b.b.a.b3;
import b.b.a.g;
import b.b.a.l0;
import b.b.a.v;
import b.b.a.w2;
import b.b.a.y2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JuLiangReporter {

    /**
     * 上报注册
     *
     * @param loginType 注册方式
     * @param isSuccess true 为成功，false 为失败
     */
    public void reportRegister(String loginType, boolean isSuccess) {
        // If any put throws JSONException, the a_2.a call is skipped and the exception goes to
        // w2.a instead.
        try {
            JSONObject props = new JSONObject();
            // 注册方式
            props.put("method", loginType);
            // 注册是否成功，成功则传值为 yes(true)，失败传 no(false)
            props.put("is_success", isSuccess ? "yes" : "no");
            // 上报注册事件
            a_2.a("register", props);
        } catch (JSONException e) {
            w2.a("U SHALL NOT PASS!", e);
        }
        // This runs after the try block, so the line is logged even when the event was not passed
        // to a_2.a.
        Log.d("DouYinConfig", "注册上报成功");
    }


    public void recordActivity(Context context) {
        // Only Activity contexts are recorded; an Application or Service context is ignored.
        if (context instanceof Activity) {
            String pageName = context.getClass().getName();
            int hashCode = context.hashCode();
            // a_2.d is assigned only inside initSdk, so calls made before it do nothing. n becomes
            // 0 when hashCode was in v.f and is removed, and 1 otherwise.
            if (a_2.d != null) {
                (v.b_4 = v.a(pageName, "", System.currentTimeMillis(), v.d)).n = !v.f.remove(hashCode)
                        ? 1 : 0;
            }
        }
    }

    /**
     * 上报支付
     */
    public void reportPurchase(String contentType, String contentName, String contentId, int num, String channel, String currency, boolean isSuccess, int amount) {

        // num and amount go in as JSON numbers and the rest as strings; org.json drops a key whose
        // put value is null, so a null string argument leaves that key out.
        try {
            JSONObject props = new JSONObject();
            props.put("content_type", contentType);
            props.put("content_name", contentName);
            props.put("content_id", contentId);
            props.put("content_num", num);
            props.put("payment_channel", channel);
            props.put("currency", currency);
            // 支付结果是否成功，成功则传值为 yes(true)，失败传 no(false)
            props.put("is_success", isSuccess ? "yes" : "no");
            props.put("currency_amount", amount);
            // 上报付费事件
            a_2.a("purchase", props);
        } catch (JSONException e) {
            w2.a("U SHALL NOT PASS!", e);
        }
        Log.d("DouYinConfig", "支付上报成功");
    }

    public static JuLiangReporter instance;

    public JuLiangReporter() {
    }

    /**
     * Creates the reporter on the first call and returns the same object afterwards, unless the
     * public instance field is reassigned.
     */
    public static JuLiangReporter getInstance() {
        if (instance == null) {
            instance = new JuLiangReporter();
        }
        return instance;
    }

    //sdk初始化
    public void initSdk(Context context, String appId, String channel) {
        Log.e("DouYinConfig", "HumeSDK:" + channel);
        // appId and channel go into the config; its d field forwards messages to Log.d under the
        // DouYinConfig tag, and setup copies it into w2.a.
        g config = new g(appId, channel);
        config.g = b.b.a.l2.a_2.a;
        config.d = (msg, throwable) -> {
            Log.d("DouYinConfig", msg, throwable);
        };
        config.e = true;
        config.i = true;
        config.b = true;
        // 仅在尚未初始化时执行
        synchronized (a_2.class) {
            // a_2.e serves as the initialized marker, so repeat calls skip this block but still
            // run the custom-property merge below.
            if (a_2.e == null) {
                try {
                    // If reading the flags throws, w2.b falls back to true.
                    w2.b = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                } catch (Throwable e) {
                    w2.b = true;
                }
                w2.a = config.d;
                w2.a("Inited Begin", null);
                // a_2.e must be set before y2, b3 and l0 are built, since each constructor
                // receives it; a_2.a and a_2.b_4 are likewise created before the constructors that
                // take them.
                Application application = a_2.e = (Application) context.getApplicationContext();
                a_2.a = new y2(application, config);
                a_2.b_4 = new b3(a_2.e, a_2.a);
                a_2.d = new v(null);
                a_2.g = new l0(a_2.e, a_2.a, a_2.b_4);
                // The same v object is registered for lifecycle callbacks and exposed through
                // ActivityMonitor.callbacks.
                a_2.e.registerActivityLifecycleCallbacks(a_2.d);
                ActivityMonitor.callbacks = a_2.d;
                a_2.c = 1;
                a_2.f = config.b;
                w2.a("Inited End", null);
            }
        }

        //自定义属性
        Map<String, Object> properties = new HashMap<>();
        // These two entries are always present, so the non-empty branch below always runs.
        properties.put("level", 8);//玩家等级
        properties.put("gender", "female");//设置性别
        if (a_2.b_4 != null) {
            b3 headerStore = a_2.b_4;
            JSONObject custom = null;
            if (!properties.isEmpty()) {
                JSONObject merged = new JSONObject();
                try {
                    // 先取已有的自定义属性，再合并新的属性
                    if (headerStore.a_5) {
                        custom = headerStore.d.optJSONObject("custom");
                    } else {
                        y2 storedConfig = headerStore.c;
                        if (storedConfig != null) {
                            try {
                                custom = new JSONObject(storedConfig.c.getString("header_custom_info", null));
                            } catch (Exception ignored) {
                                // 读取失败时忽略
                            }
                        }
                    }
                    if (custom != null) {
                        b_2.a(merged, custom);
                    }
                    // New entries are put after the existing ones, so they replace same-named
                    // keys: a stored level of 3 becomes 8. Empty keys are skipped.
                    for (Map.Entry<String, Object> entry : properties.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            merged.put(entry.getKey(), entry.getValue());
                        }
                    }
                } catch (JSONException e) {
                    w2.a("U SHALL NOT PASS!", e);
                }
                custom = merged;
            }
            // The merged object is written to header_custom_info only when headerStore.a returns
            // true for it.
            if (headerStore.a("custom", custom)) {
                headerStore.c.c.edit().putString("header_custom_info", custom != null ? custom.toString() : "").apply();
            }
        }
        Log.d("DouYinConfig", "初始化成功");
    }


}
