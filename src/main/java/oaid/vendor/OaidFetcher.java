/*
 * Reads the device's OAID by choosing a lookup strategy from the upper-cased build manufacturer. A
 * strategy either binds a vendor service and makes a raw binder transaction, queries or calls a
 * content provider, or invokes a system class by reflection. Each strategy keeps its result in the
 * local oaid and copies it into the shared static OaidManager.oaid. Exceptions are caught and
 * logged, so a failed lookup leaves an empty or null value instead of throwing out of run. After
 * the switch, the timing and result are logged, the value is stored under ks_oaid through
 * OaidManager.putValue, and the registered callback, if set, receives it.
 */
package oaid.vendor;

import oaid.sdk.core.vendor.helper.AsusIdHelper;
import oaid.sdk.core.vendor.helper.HuaweiIdHelper;
import oaid.sdk.core.vendor.helper.LenovoIdHelper;
import oaid.sdk.core.vendor.helper.OppoIdHelper;
import oaid.sdk.core.vendor.helper.SamsungIdHelper;
import oaid.sdk.core.vendor.helper.ZteIdHelper;
import oaid.sdk.core.vendor.service.HuaweiIdInterface;

import oaid.sdk.core.config.OaidManager;
import app.device.oaid.callback.OaidCallback;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Holds no state of its own besides the context, so each call to run performs a fresh lookup and
 * every result ends up only in OaidManager's static fields.
 */
public final class OaidFetcher implements Runnable {

    /**
     * Used for every service binding, every content resolver access and the final putValue; each
     * helper is also built from it.
     */
    public final Context context;

    public OaidFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Start time in milliseconds, read only by the timing log after the switch.
        long start = System.currentTimeMillis();
        // Starts as an empty string, so a branch whose service cannot be bound reports empty
        // rather than null; branches that bind but then fail can still end up with null, as traced
        // in the transaction branches below.
        String oaid = "";
        // Locale.ROOT keeps the upper-casing independent of the device language, so the all-caps
        // case labels match even under locales with special rules for letters such as i.
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ROOT);

        switch (manufacturer) {
            case "HUAWEI": {//华为
                HuaweiIdHelper huaweiIdHelper = new HuaweiIdHelper(context);
                try {
                    Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                    intent.setPackage("com.huawei.hwid");
                    // A false return from bindService skips the lookup and leaves oaid empty; only
                    // a true return reaches the take and the unbindService in finally, so every
                    // successful bind is paired with exactly one unbind.
                    if (huaweiIdHelper.context.bindService(intent, huaweiIdHelper.connection, Context.BIND_AUTO_CREATE)) {
                        try {
                            // The binder comes from the helper's queue, which is filled through
                            // the helper's connection; the lookup continues only once take
                            // returns.
                            IBinder iBinder = huaweiIdHelper.queue.take();
                            // Wraps the raw binder; both the OAID and the track-limited flag are
                            // read through this wrapper.
                            HuaweiIdInterface idInterface = new HuaweiIdInterface(iBinder);
                            oaid = idInterface.getOaid();
                            OaidManager.log("HWDeviceIDHelper", "getOAID oaid:" + oaid + "--boos:" + idInterface.isOaidTrackLimited());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Unbinding in finally releases the service whether the read succeeded
                            // or threw.
                            huaweiIdHelper.context.unbindService(huaweiIdHelper.connection);
                        }
                    }
                } catch (Exception e) {
                    OaidManager.log("HWDeviceIDHelper", "getOAID hw service not found");
                    e.printStackTrace();
                }
                // Written even when empty, so a failed lookup overwrites any earlier value held in
                // OaidManager.oaid.
                OaidManager.oaid = oaid;
                break;
            }
            case "SAMSUNG": { //三星
                SamsungIdHelper samsungIdHelper = new SamsungIdHelper(context);
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                    if (samsungIdHelper.context.bindService(intent, samsungIdHelper.connection, Context.BIND_AUTO_CREATE)) {
                        try {
                            IBinder iBinder = samsungIdHelper.queue.take();
                            String result = null;
                            // Parcels come from a shared pool; both are recycled in the inner
                            // finally so they go back even when transact throws.
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                // The interface token must be written first so the remote side can
                                // check that the call targets the expected interface.
                                data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                                // Transaction code 1 with flags 0 is a synchronous call, so the
                                // reply is filled before transact returns.
                                iBinder.transact(1, data, reply, 0);
                                // readException rethrows any exception the service wrote into the
                                // reply, sending a remote failure to the catch with result still
                                // null.
                                reply.readException();
                                result = reply.readString();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                reply.recycle();
                                data.recycle();
                            }
                            // Example: if the bind succeeds but transact throws, result stays null
                            // and oaid becomes null, whereas a failed bind leaves oaid as the
                            // initial empty string.
                            oaid = result;
                            OaidManager.log("SamsungDeviceIDHelper", "getOAID oaid:" + oaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            samsungIdHelper.context.unbindService(samsungIdHelper.connection);
                        }
                    }
                } catch (Exception e) {
                    OaidManager.log("SamsungDeviceIDHelper", "getOAID service not found");
                    e.printStackTrace();
                }
                OaidManager.oaid = oaid;
                break;
            }
            // These three manufacturer values share one strategy that is delegated entirely to the
            // helper's getOaid; the default branch reuses the same helper.
            case "ZTE":  //中兴
            case "FERRMEOS":
            case "SSUI": {
                ZteIdHelper zteIdHelper = new ZteIdHelper(context);
                oaid = zteIdHelper.getOaid();
                OaidManager.oaid = oaid;
                break;
            }
            case "MEIZU": { //魅族
                Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                Cursor cursor = null;
                try {
                    try {
                        // Projection, selection and sort order are null; the requested key travels
                        // only in the selection arguments.
                        cursor = context.getContentResolver().query(uri, null, null, new String[]{"oaid"}, null);
                        String result = "";
                        if (cursor != null && !cursor.isClosed()) {
                            // Positions the cursor on its first row before any column is read.
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex("value");
                            if (columnIndex > 0) {
                                result = cursor.getString(columnIndex);
                            }
                            int codeIndex = cursor.getColumnIndex("code");
                            if (codeIndex > 0) {
                                cursor.getInt(codeIndex);
                            }
                            int expiredIndex = cursor.getColumnIndex("expired");
                            if (expiredIndex > 0) {
                                cursor.getLong(expiredIndex);
                            }
                        }
                        // Because result starts empty, a null or already closed cursor yields an
                        // empty oaid rather than null.
                        oaid = result;
                        OaidManager.log("MeizuDeviceIDHelper", "getOAID oaid:" + oaid);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed in finally, and any error from close is swallowed
                        // so it cannot replace the lookup result.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception e) {
                    OaidManager.log("MeizuDeviceIDHelper", "getOAID service not found;");
                    e.printStackTrace();
                }
                OaidManager.oaid = oaid;
                break;
            }
            case "ASUS": {
                AsusIdHelper asusIdHelper = new AsusIdHelper(context);
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.asus.msa.action.ACCESS_DID");
                    ComponentName componentName = new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
                    intent.setComponent(componentName);
                    if (asusIdHelper.context.bindService(intent, asusIdHelper.connection, Context.BIND_AUTO_CREATE)) {
                        try {
                            IBinder iBinder = asusIdHelper.queue.take();


                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                                // 此处读取总会失败
                                throw new NullPointerException();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                data.recycle();
                                reply.recycle();
                            }
                            oaid = null;
                            OaidManager.log("ASUSDeviceIDHelper", "getOAID oaid:" + oaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // As in the other bound branches, unbinding happens in finally
                            // whenever bindService returned true.
                            asusIdHelper.context.unbindService(asusIdHelper.connection);
                        }
                    }
                } catch (Exception e) {
                    OaidManager.log("ASUSDeviceIDHelper", "getOAID asus service not found;");
                    e.printStackTrace();
                }
                OaidManager.oaid = oaid;
                break;
            }
            case "LENOVO":  // 联想
            case "MOTOLORA": { //摩托罗拉
                LenovoIdHelper lenovoIdHelper = new LenovoIdHelper(context);
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
                    if (lenovoIdHelper.context.bindService(intent, lenovoIdHelper.connection, Context.BIND_AUTO_CREATE)) {
                        try {
                            IBinder iBinder = lenovoIdHelper.queue.take();
                            String result = null;
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                                // Same pattern as the earlier transaction branch: interface token,
                                // code 1, readException, then a single string read from the reply.
                                iBinder.transact(1, data, reply, 0);
                                reply.readException();
                                result = reply.readString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                reply.recycle();
                                data.recycle();
                            }
                            oaid = result;
                            OaidManager.log("LenovoDeviceIDHelper", "getOAID oaid:" + oaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            lenovoIdHelper.context.unbindService(lenovoIdHelper.connection);
                        }
                    }
                } catch (Exception e) {
                    OaidManager.log("LenovoDeviceIDHelper", "getOAID Lenovo service not found");
                    e.printStackTrace();
                }
                OaidManager.oaid = oaid;
                break;
            }
            case "NUBIA": { //努比亚
                Uri uri = Uri.parse("content://cn.nubia.identity/identity");
                try {
                    Bundle bundle = null;
                    // Above API level 17 the call goes through an acquired ContentProviderClient
                    // that is let go afterwards; lower levels call straight through the
                    // ContentResolver.
                    if (Build.VERSION.SDK_INT > 17) {
                        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                        bundle = client.call("getOAID", null, null);
                        // ContentProviderClient.close exists from API 24 (N); on earlier levels
                        // release is the method that lets go of the client.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            client.close();
                        } else {
                            client.release();
                        }
                    } else {
                        bundle = context.getContentResolver().call(uri, "getOAID", null, null);
                    }
                    if (bundle != null) {
                        // Only a code of 0 accepts the id, and a missing code defaults to -1 and
                        // is rejected. Example: a bundle with code 1 only logs its message while
                        // oaid stays empty.
                        if (bundle.getInt("code", -1) == 0) {
                            oaid = bundle.getString("id");
                        }
                        OaidManager.log("NubiaDeviceIDHelper", "getOAID oaid:" + oaid + "faledMsg:" + bundle.getString("message"));
                    }
                } catch (Exception e) {
                    OaidManager.log("NubiaDeviceIDHelper", "getOAID fail");
                    e.printStackTrace();
                }
                OaidManager.oaid = oaid;
                break;
            }
            case "ONEPLUS": //一加
            case "OPPO": {
                OppoIdHelper oppoIdHelper = new OppoIdHelper(context);
                try {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService");
                    intent.setComponent(componentName);
                    intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                    // Unlike the other bound branches, the bind result is kept in a variable and
                    // logged before it is tested.
                    boolean isBin = oppoIdHelper.context.bindService(intent, oppoIdHelper.connection, Context.BIND_AUTO_CREATE);
                    OaidManager.log("OppoDeviceIDHelper", "getOAID isBin=" + isBin);
                    if (isBin) {
                        try {
                            IBinder iBinder = oppoIdHelper.queue.take();
                            String packageName = oppoIdHelper.context.getPackageName();
                            // Value from the helper that is sent to the service together with the
                            // caller's package name.
                            String sign = oppoIdHelper.getSign();
                            String result = null;
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.heytap.openid.IOpenID");
                                // Parcel contents are read positionally, so the order of these
                                // three string writes after the token is part of the request and
                                // must not change.
                                data.writeString(packageName);
                                data.writeString(sign);
                                data.writeString("OUID");
                                iBinder.transact(1, data, reply, 0);
                                reply.readException();
                                result = reply.readString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                data.recycle();
                                reply.recycle();
                            }
                            oaid = result;
                            OaidManager.log("OppoDeviceIDHelper", "getOAID oaid" + oaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            oppoIdHelper.context.unbindService(oppoIdHelper.connection);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OaidManager.log("OppoDeviceIDHelper", "getOAID service not found");
                }
                OaidManager.oaid = oaid;
                break;
            }
            case "VIVO": {//Vivo
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                    // On a fresh cursor moveToNext moves to the first row and returns false when
                    // there are none, so an empty result leaves oaid as the initial empty string.
                    if (cursor != null && cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex("value");
                        oaid = cursor.getString(columnIndex);
                        OaidManager.log("VivoDeviceIDHelper", "getOAID oaid:" + oaid);
                    }
                } catch (Exception e) {
                    OaidManager.log("VivoDeviceIDHelper", "getOAID fail");
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                OaidManager.oaid = oaid;
                break;
            }
            case "XIAOMI": //小米
            case "BLACKSHARK": { //黑鲨
                try {
                    // The implementation class is looked up by name; where it does not exist,
                    // Class.forName throws and the catch leaves oaid empty.
                    Class<?> idProviderImpl = Class.forName("com.android.id.impl.IdProviderImpl");
                    // newInstance needs an accessible no-argument constructor; getMethod then
                    // finds the public getOAID(Context) method that is invoked on this instance.
                    Object object = idProviderImpl.newInstance();
                    Method method = idProviderImpl.getMethod("getOAID", Context.class);
                    // The cast expects a String; any other return type throws ClassCastException,
                    // which the catch handles like any other failure.
                    oaid = (String) method.invoke(object, context);
                    OaidManager.log("XiaomiDeviceIDHelper", "getOAID oaid:" + oaid);
                } catch (Exception e) {
                    e.printStackTrace();
                    OaidManager.log("XiaomiDeviceIDHelper", "getOAID fail");
                }
                OaidManager.oaid = oaid;
                break;
            }

            default: {
                // Unmatched manufacturers use the helper only when OaidManager reports support;
                // otherwise OaidManager.oaid keeps whatever it held before, whereas every named
                // branch overwrites it.
                if (OaidManager.isSupportedSystem() || OaidManager.isSupportedVariant()) {
                    ZteIdHelper zteIdHelper = new ZteIdHelper(context);
                    oaid = zteIdHelper.getOaid();
                    OaidManager.oaid = oaid;
                }
            }
        }

        // Elapsed time covers the whole lookup, including any wait for a bound service's binder.
        OaidManager.log("OAIDHelper", "time:" + (System.currentTimeMillis() - start));
        // Logs the shared field rather than the local, so after an unsupported default case this
        // may show a value from an earlier run.
        OaidManager.log("OAIDHelper", "manufacturer:" + manufacturer + "--OAID:" + OaidManager.oaid);
        // The ready flag is cleared before the value is persisted and the callback is notified.
        OaidManager.setReady(false);
        // The value, which may be empty or null, is stored under ks_oaid through
        // OaidManager.putValue.
        OaidManager.putValue(context, "ks_oaid", OaidManager.oaid);
        try {
            // The callback is read into a local once, so the null check and the call use the same
            // reference; anything it throws is caught so it does not escape run.
            OaidCallback callback = OaidManager.callback;
            if (callback != null) {
                callback.onOaidReceived(OaidManager.oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
