/*
 * Keeps one shared IpaynowPlugin, created with a null argument at class load.
 */
package app.pay.core;

import com.ipaynow.plugin.api.IpaynowPlugin;

public final class PluginHolder {
    public static final IpaynowPlugin plugin = new IpaynowPlugin(null);
}
