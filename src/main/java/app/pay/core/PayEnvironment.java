/*
 * Validates that a payment request can go ahead and gathers a device and app profile before the
 * payment screen opens. checkEnvironment runs its steps in a fixed order: init flag, main thread,
 * manifest permissions, request parsing, device profile, channel support, client apps and native
 * library. At the first failing step it returns false, usually after a toast, and some failures
 * also report through ResultDispatcherHolder.instance. Steps that pass set flags on the shared
 * PayStateHolder.instance, and a step whose flag is already set is skipped. The request and raw
 * string kept on this instance are what startPayMethodActivity bundles into its intent, so it
 * belongs after a successful check.
 */
package app.pay.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import app.log.Logger2;
import app.pay.channel.callback.PayPresenter;
import app.pay.check.ChannelChecker;
import app.pay.check.CheckerHolder;
import app.pay.task.model.PayResult;
import app.result.ResultDispatcherHolder;
import app.state.PayState;
import app.state.PayStateHolder;

import payment.core.RequestKeys;
import payment.flags.RootCheckState;
import payment.result.ErrorCode;
import payment.status.CarrierType;
import payment.status.RootStatus;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the checks that must pass before a payment starts and keeps the parsed request for
 * startPayMethodActivity. Progress flags and the collected device info are kept in the shared
 * PayStateHolder.instance.
 */
public final class PayEnvironment implements PayPresenter{

    /**
     * Filled by checkEnvironment from the parsed form string or from a passed RequestParams, and
     * read by startPayMethodActivity; when payParams is neither type it keeps whatever an earlier
     * call left.
     */
    public RequestParams requestParams;
    /**
     * The raw form string, stored only after it parses with a non-blank amount; passing a
     * RequestParams leaves it unchanged, so it can still hold an earlier call's string.
     */
    public String preSignStr;


    /**
     * Returns true only when every step below passes. payParams may be a form-encoded String or a
     * RequestParams object.
     */
    public final boolean checkEnvironment(final Context context, Object payParams) {
        ChannelChecker checker = CheckerHolder.checker;
        PayState state = PayStateHolder.instance;
        // RequestKeys.context is set right after the reset, so the toasts, the channel checks and
        // a later startPayMethodActivity all use this call's context.
        state.reset();
        RequestKeys.context = context;

        // An uninitialized plugin stops here with only a log entry: no toast and no failure
        // notification.
        if(!state.initialized) {
            Log.e("ipaynow", "未进行插件初始化");
            return false;
        }

        Logger2.info("SDK开始进行环境检查");

        //检查是否在主线程调用
        if(!state.mainThreadChecked) {
            // The caller is on the main thread exactly when its looper is the main looper.
            boolean isMainThread = (Looper.myLooper() == Looper.getMainLooper());
            if (!isMainThread) {
                Context toastContext = RequestKeys.context;
                //1. 检查context
                if (toastContext == null) {
                    Logger2.debug("Context为空");
                }
                //2.输出toast消息 (on the main thread: this thread may have no looper for a toast)
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(toastContext, "请传入请在主线程调用插件", Toast.LENGTH_LONG).show());
                Logger2.debug("主线程调用验证失败");
                return false;
            }
            Logger2.info("主线程调用验证成功");
            // The flag is set only on success, so a failed check runs again on the next call.
            state.mainThreadChecked = true;
        }

        //检查AndroidManifest中是否声明了所需权限
        if(!state.permissionsChecked) {
            boolean isDeclaredPermission;
            try {
                // requestedPermissions lists what the app's manifest declares. If it is null, the
                // loop below throws, and the catch treats that as a failed check.
                String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                // Each required permission is counted at most once thanks to the break, with names
                // matched case-insensitively. Example: required {A, B} and declared {a, C} give a
                // count of 1 against a size of 2, so the check fails.
                Iterator iterator = checker.permissions.iterator();
                int declaredCount = 0;
                while (iterator.hasNext()) {
                    String permission = (String) iterator.next();
                    for (String requested : requestedPermissions) {
                        if (requested.equalsIgnoreCase(permission)) {
                            declaredCount++;
                            break;
                        }
                    }
                }
                isDeclaredPermission = declaredCount == checker.permissions.size();
            } catch (Exception e) {
                Logger2.error(e.getMessage());
                isDeclaredPermission = false;
            }
            if (!isDeclaredPermission) {
                Context toastContext = RequestKeys.context;
                //1. 检查context
                if (toastContext == null) {
                    Logger2.debug("Context为空");
                }
                //2.输出toast消息
                Toast.makeText(toastContext, "请传入请在AndroidManifest中添加所需权限",Toast.LENGTH_LONG).show();
                Logger2.debug("权限验证校验失败");
                return false;
            }
            Logger2.info("权限验证校验成功");
            state.permissionsChecked = true;
        }

        //3.如果payParams为字符串格式，转换成为RequestParams
        if(payParams instanceof String) {
            RequestParams parsed = new RequestParams();
            try {
                // The form string becomes a key-to-value map. Each declared field of RequestParams
                // whose name equals a key is then set to that value by reflection.
                HashMap<String, String> paramsValue = StringUtils.parseFormString((String)payParams, true);
                Field[] declaredFields = parsed.getClass().getDeclaredFields();
                // For each field, every map entry is scanned. A field that rejects Field.set
                // throws, and the Throwable catch below turns the whole parse into null.
                for (Field declaredField : declaredFields) {
                    String fieldName = declaredField.getName();
                    for (Map.Entry<String, String> entry : paramsValue.entrySet()) {
                        if (StringUtils.isEquals(fieldName, entry.getKey())) {
                            declaredField.set(parsed, entry.getValue());
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure discards the fields set so far, not just the one that failed.
                parsed = null;
            }
            this.requestParams = parsed;
            // mhtOrderAmt is the one field required here. A string with that key missing or blank
            // fails just like a parse error, and no preSignStr is stored.
            if((this.requestParams == null) || StringUtils.isBlank(parsed.mhtOrderAmt)) {
                Context toastContext = RequestKeys.context;
                //1. 检查context
                if (toastContext == null) {
                    Logger2.debug("Context为空");
                }
                Toast.makeText(toastContext, "支付信息解析失败", Toast.LENGTH_LONG).show();
                Logger2.debug("请求串转换失败");
                return false;
            }
            this.preSignStr = (String) payParams;

            Logger2.info("请求串转换成功");
        }


        //4.如果payParams为RequestParams类型
        if(payParams instanceof RequestParams) {
            this.requestParams = (RequestParams)payParams;
        }
        // Copied into shared state before the profile step, which reads appId and payChannelType
        // from it.
        state.requestParams = requestParams;
        state.version = requestParams.version;

        //收集设备及应用信息
        if(state.deviceInfo == null) {
            RequestParams request = requestParams;
            String appId = request.appId;
            String channelType = request.payChannelType;
            String phoneUniqueKey;
            String macAddress;
            WifiManager wifi;
            // Without the permission, on API 23 and above this branch casts context to Activity to
            // request it, so context must be an Activity there. phoneUniqueKey gets the wifi MAC
            // only in that case and is empty otherwise.
            if(context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo = wifi.getConnectionInfo();
                phoneUniqueKey = connectionInfo.getMacAddress();
                ((Activity)context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 123);
            } else {
                phoneUniqueKey = "";
            }
            // macAddress is read whether or not the phone-state permission is held.
            wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            // Manufacturer and model are joined with a pipe, for example "Maker|Model".
            String phoneDeviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;
            String phoneOsVersion = Build.VERSION.RELEASE;
            String screenResolution = "";
            // The size is written as width*height in pixels, for example "1080*1920". The display
            // metrics are read twice, here and again for density.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            screenResolution = width + "*" + height;
            String density = "";
            DisplayMetrics densityMetrics = new DisplayMetrics();
            ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(densityMetrics);
            density = String.valueOf(densityMetrics.density);
            ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            String netType = "";
            // With no active network this is null, netType stays empty and becomes "UNCONNECTION"
            // below.
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected()) {
                // Other connected types leave netType empty, which ends up as "UNCONNECTION".
                if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = "WIFI";
                } else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // The subtype name is the starting value. Listed codes replace it with a
                    // generation label, and the default keeps the name unless it is one of three
                    // names mapped to 3G. Example: code 13 gives "4G"; an unlisted code named
                    // "WCDMA" gives "3G"; an unlisted code with any other name keeps that name.
                    netType = networkInfo.getSubtypeName();
                    int subtype = networkInfo.getSubtype();
                    // Subtypes are TelephonyManager NETWORK_TYPE_* codes.
                    switch(subtype) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            netType = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            netType = "3G";
                            break;
                        case 13:
                            netType = "4G";
                            break;
                        default:
                            if(netType.equalsIgnoreCase("TD-SCDMA") || netType.equalsIgnoreCase("WCDMA") || netType.equalsIgnoreCase("CDMA2000")) {
                                netType = "3G";
                            }
                    }
                }
            }

            if(netType.equals("")) {
                netType = "UNCONNECTION";
            }

            TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM operator code is compared as an exact string against the listed values.
            String operator = telManager.getSimOperator();
            String mobileType = null;
            // The SIM operator code maps to a CarrierType. A null or unlisted code gives UNKNOWN.
            if(operator == null) {
                mobileType = CarrierType.UNKNOWN.code;
            } else if(operator.equals("46000") || operator.equals("46002")) {
                mobileType = CarrierType.YIDONG.code;
            } else if(operator.equals("46001")) {
                mobileType = CarrierType.LIANTONG.code;
            } else if(operator.equals("46003")) {
                mobileType = CarrierType.DIANXIN.code;
            } else {
                mobileType = CarrierType.UNKNOWN.code;
            }
            //判断是否root，结果缓存在RootCheckState.state中（1为root，0为未root）
            RootStatus rootStatus = null;
            // RootCheckState.state is 1 for root and 0 for no root. Any other value means no
            // check has been made yet, so the paths are probed once and the result is cached for
            // later calls.
            if (RootCheckState.state == 1) {
                rootStatus = RootStatus.ISROOT;
            } else if (RootCheckState.state != 0) {
                // An existing su file in any of these directories counts as root, and the first
                // hit stops the search.
                String[] suPaths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
                try {
                    for (String suPath : suPaths) {
                        if (new File(suPath + "su").exists()) {
                            RootCheckState.state = 1;
                            rootStatus = RootStatus.ISROOT;
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                // No hit, or an exception before any hit, caches 0 so later calls skip the file
                // probes.
                if (rootStatus == null) {
                    RootCheckState.state = 0;
                    rootStatus = RootStatus.UNROOT;
                }
            } else {
                rootStatus = RootStatus.UNROOT;
            }
            String rootFlag = rootStatus.code;
            String appName = "";
            String appVersionName = "";
            PackageManager pm;
            PackageInfo pi;
            PackageInfo versionInfo;
            try {
                // Label and version come from separate lookups, and each falls back to an empty
                // string only on NameNotFoundException.
                pm = context.getPackageManager();
                pi = pm.getPackageInfo(context.getPackageName(), 0);
                appName = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                appName = "";
            }
            try {
                pm = context.getPackageManager();
                versionInfo = pm.getPackageInfo(context.getPackageName(), 0);
                appVersionName = versionInfo.versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                appVersionName = "";
            }

            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            Signature[] signatures = null;
            try {
                // GET_SIGNATURES fills packageInfo.signatures with the app's signing certificates.
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if(packageInfo != null) {
                    signatures = packageInfo.signatures;
                }
            } catch (PackageManager.NameNotFoundException e1) {
                signatures = null;
            }

            String signaturesStr = "";
            // Each signature is hashed with MD5 and written as 32 lowercase hex characters. The
            // hashes are joined with no separator, so two signatures give 64 characters.
            if(signatures != null && signatures.length != 0) {
                int count = signatures.length;
                StringBuffer sb = new StringBuffer();

                for(int i = 0; i < count; ++i) {
                    Signature signature = signatures[i];
                    byte[] signBytes = signature.toByteArray();
                    char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                    String signatureHex;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        digest.update(signBytes);
                        byte[] md5 = digest.digest();
                        char[] hex = new char[md5.length * 2];
                        int pos = 0;
                        int length = md5.length;

                        for(int j = 0; j < length; ++j) {
                            byte byte0 = md5[j];
                            // Example: for byte 0xA7 the high nibble is 10, giving 'a', and the
                            // low nibble is 7, giving "a7". The & 15 also clears the sign bits
                            // that a negative byte carries after promotion to int.
                            hex[pos++] = hexDigits[byte0 >>> 4 & 15];
                            hex[pos++] = hexDigits[byte0 & 15];
                        }

                        signatureHex = new String(hex);
                    } catch (Exception e) {
                        // A digest failure leaves this signature as an empty string but keeps the
                        // others.
                        signatureHex = "";
                    }

                    sb.append(signatureHex);
                }
                signaturesStr = sb.toString();
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = null;
            if(connectivityManager != null) {
                active = connectivityManager.getActiveNetworkInfo();
            }
            String localIp = "";
            // Wi-Fi takes the address from WifiManager, other active networks scan the interfaces,
            // and no active network uses the fallback address.
            if((active != null) && (connectivityManager != null)) {
                if(active.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if(!wifiManager.isWifiEnabled()) {
                        //wifi未开启时打开wifi
                        wifiManager.setWifiEnabled(true);
                    }

                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    int ipAddress = connectionInfo.getIpAddress();
                    // getIpAddress packs the IPv4 address with its first octet in the lowest byte,
                    // so the octets are read from low to high. Example: 0x0A00000A gives
                    // 10.0.0.10.
                    localIp = (ipAddress & 255) + "." + (ipAddress >> 8 & 255) + "." + (ipAddress >> 16 & 255) + "." + (ipAddress >> 24 & 255);
                } else {
                    try {
                        //未找到非回环地址时使用默认地址
                        localIp = "192.168.1.1";
                        // The fallback is set first, so it stays when every address is loopback or
                        // when the interface query throws. The first non-loopback address wins,
                        // and it can be IPv6.
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

                        // The label lets one break leave both loops.
                        search:
                        while(networkInterfaces.hasMoreElements()) {
                            NetworkInterface networkInterface = networkInterfaces.nextElement();
                            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

                            while(inetAddresses.hasMoreElements()) {
                                InetAddress address = inetAddresses.nextElement();
                                if(!address.isLoopbackAddress()) {
                                    localIp = address.getHostAddress();
                                    break search;
                                }
                            }
                        }
                    } catch (SocketException e) {
                        localIp = "192.168.1.1";
                    }
                }
            } else {
                localIp = "192.168.1.1";
            }
            String appPackage = context.getPackageName();

            JSONObject deviceInfo = new JSONObject();
            String deviceInfoJson = "";

            try {
                // JSONObject.put with a null value, such as a missing appId or versionName,
                // removes that key instead of storing null, so the key is absent from the JSON.
                deviceInfo.put("appId", appId);
                deviceInfo.put("appIp", localIp);
                deviceInfo.put("appName", appName);
                deviceInfo.put("appPackage", appPackage);
                deviceInfo.put("appSignature", signaturesStr);
                deviceInfo.put("appVersion", appVersionName);
                deviceInfo.put("channelType", channelType);
                deviceInfo.put("mobileType", mobileType);
                deviceInfo.put("networkType", netType);
                deviceInfo.put("phoneDeviceinfo", phoneDeviceInfo);
                deviceInfo.put("phoneMacaddr", macAddress);
                deviceInfo.put("phoneOsVersion", phoneOsVersion);
                // phoneSystem is fixed at "0" and pluginVersion at "2.0.0", while channelType
                // fills both channelType and pluginType.
                deviceInfo.put("phoneSystem", "0");
                deviceInfo.put("phoneUniquekey", phoneUniqueKey);
                deviceInfo.put("pluginType", channelType);
                deviceInfo.put("pluginVersion", "2.0.0");
                deviceInfo.put("rootFlag", rootFlag);
                deviceInfo.put("screenDensity", density);
                deviceInfo.put("screenResolution", screenResolution);
                // If any put fails, deviceInfoJson stays empty, and this order is sent with that
                // empty string as its device info.
                deviceInfoJson = deviceInfo.toString();
            } catch (JSONException e) {
            }
            state.deviceInfo = deviceInfoJson;
        }

        //2.检查支付通道
        if(ChannelChecker.isSupported(this.requestParams.payChannelType)) {
            Context checkContext = RequestKeys.context;
            boolean wechatInstalled = false;

            try {
                // If the lookup throws NameNotFoundException, the package is taken as not
                // installed.
                PackageInfo info = checkContext.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
                wechatInstalled = info != null;
            } catch (PackageManager.NameNotFoundException e) {
                wechatInstalled = false;
            }

            // A missing client fails only when state.autoReturn is set and the channel type is one
            // of the two listed values. It then reports PE007 without a toast.
            if(!wechatInstalled && state.autoReturn) {

                if ("13".equals(this.requestParams.payChannelType) || "1310".equals(this.requestParams.payChannelType)) {
                    ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE007.name(), "未安装渠道方支付用客户端");
                    Logger2.info("微信客户端未安装");
                    return false;
                }
            } else {
                Logger2.info("微信客户端已安装");
            }

            //查看QQ是否安装
            PackageManager packageManager = context.getPackageManager();
            // The first case-insensitive package-name match in the returned list stops the scan.
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            boolean qqInstalled = false;
            for(int index = 0; index < installedPackages.size(); ++index) {
                if(installedPackages.get(index).packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    qqInstalled = true;
                    Logger2.debug("已安装QQ客户端");
                    break;
                }
            }

            //如果QQ未安装
            if(!qqInstalled && state.autoReturn) {
                if("25".equals(this.requestParams.payChannelType)) {
                    Context toastContext = RequestKeys.context;
                    //1. 检查context
                    if (toastContext == null) {
                        Logger2.debug("Context为空");
                    }
                    Toast.makeText(toastContext, "QQ客户端未安装", Toast.LENGTH_LONG).show();
                    ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE007.name(), "未安装渠道方支付用客户端");
                    Logger2.info("QQ客户端未安装");
                    return false;
                }
            }


            // The native library is loaded only until one load succeeds. After that,
            // state.libraryLoaded skips the load on later calls.
            if(!state.libraryLoaded){
                boolean libraryLoaded = false;
                try {
                    // loadLibrary throws an Error such as UnsatisfiedLinkError when the library
                    // can't load, which is why Throwable is caught rather than Exception.
                    System.loadLibrary("plugin_phone");
                    libraryLoaded = true;
                } catch (Throwable er) {
                    Log.e("so_error", er.getMessage());
                }

                if(!libraryLoaded) {
                    Context toastContext = RequestKeys.context;

                    //1. 检查context
                    if (toastContext == null) {
                        Logger2.debug("Context为空");
                    }
                    //2.输出toast消息
                    Toast.makeText(toastContext, "加载动态库失败", Toast.LENGTH_LONG).show();
                    Logger2.info("SDK加载动态库失败");
                    return false;
                }
            }

            // Reached only after the library loaded in this call or an earlier one; requestParams
            // is stored in shared state again before returning true.
            state.libraryLoaded = true;
            state.requestParams = requestParams;
            Logger2.info("SDK环境检查完毕");
            return true;
        }
        // The unsupported-channel path: toast, then the PE012 notification, then false.
        Context toastContext = RequestKeys.context;
        //1. 检查context
        if (toastContext == null) {
            Logger2.debug("Context为空");
        }

        //2.输出toast消息
        Toast.makeText(toastContext, "未添加该支付渠道子包", Toast.LENGTH_LONG).show();
        //3.通知错误结果
        ResultDispatcherHolder.instance.notifyFail(ErrorCode.PE012.name(), "商户未添加该渠道子包");
        Logger2.info("未添加" + this.requestParams.payChannelType + "渠道子包");
        return false;

    }

    /**
     * Starts PayMethodActivity from RequestKeys.context, so checkEnvironment must have run first
     * to set the context and requestParams. The raw string extra is null if no form string was
     * ever stored.
     */
    public final void startPayMethodActivity() {
        Logger2.info("SDK准备启动PayMethodActivity");
        Intent intent = new Intent(RequestKeys.context, PayMethodActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires RequestParams to be Serializable for the bundle to carry it.
        bundle.putSerializable("REQUEST_PARAMS", this.requestParams);
        bundle.putString("PRE_SIGN_STR", this.preSignStr);
        intent.putExtras(bundle);
        //开始启动指定Activity
        RequestKeys.context.startActivity(intent);
    }

    /**
     * Results passed to this presenter are ignored.
     */
    @Override
    public final void onResult(PayResult result) {
        //do nothing
    }
}
