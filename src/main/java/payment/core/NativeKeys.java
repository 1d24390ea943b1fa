/*
 * Loads the plugin_phone native library once at class load and reads the RSAK value into rsaKey.
 * If loading or reading throws, rsaKey keeps its empty default.
 */
package payment.core;

import com.ipaynow.plugin.utils.NativeUtils;

public final class NativeKeys
{
    public final static String rsaKey;
    
    static
    {
        
        String key = "";
        try
        {
            System.loadLibrary("plugin_phone");
            NativeUtils.getContent("MK");
            key = NativeUtils.getContent("RSAK");
            
        }
        catch (Throwable e)
        {
        }
        finally
        {
            rsaKey = key;
        }
    }
    
}
