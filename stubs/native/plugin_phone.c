/* Stand-in for the native library plugin_phone of the pay plugin: empty. The real one hides the
 * server addresses and key; com.ipaynow.plugin.utils.NativeUtils (stubs/java) reads those from
 * settings pointing at this machine instead. */
