/*
 * Reads six address strings from the plugin_phone native library once at class load and publishes
 * them as static final fields.
 */
package payment.core;

import android.util.Log;

import com.ipaynow.plugin.utils.NativeUtils;

public final class ServerAddresses
{
    public final static String urlIsu;
    public final static String urlIstu;
    public final static String urlIspu;
    public final static String urlIsvztu;
    public final static String urlIu;
    public final static String urlItu;
    
    static
    {
        String isu = "";

        String istu = "";

        String ispu = "";

        String isvztu = "";
        
        String iu="";
        
        String itu="";
        
        // The reads run in order ISU, ISPU, ISTU, ISVZTU, IU, ITU. If one throws, it and every
        // later value keep the empty default, while earlier ones keep what was read. For example,
        // a failure on ISTU still leaves urlIsu and urlIspu set.
        try
        {
            System.loadLibrary("plugin_phone");
            isu = NativeUtils.getContent("ISU");
            ispu = NativeUtils.getContent("ISPU");
            istu = NativeUtils.getContent("ISTU");
            isvztu = NativeUtils.getContent("ISVZTU");
            iu = NativeUtils.getContent("IU");
            itu = NativeUtils.getContent("ITU");
        }
        catch (Throwable e)
        {
            Log.e("ipaynow error", "获取服务器地址失败");
        }
        finally
        {
            urlIsu = isu;
            urlIstu = istu;
            urlIspu = ispu;
            urlIsvztu = isvztu;
            urlIu=iu;
            urlItu=itu;
        }
    }
}
