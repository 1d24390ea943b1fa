package app.sdk.bootstrap

import android.content.Context

/**
 * Looks resources up by type and name in the SDK's package (the SDK ships as a library, so its
 * callers resolve ids by name).
 */
object ProxyUtils {

    @JvmStatic
    fun resourceId(context: Context, type: String, name: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun getResource(context: Context, type: String, name: String): Int = resourceId(context, type, name)

    private fun id(type: String, name: String): Int = resourceId(SdkCore.getContext(), type, name)

    @JvmStatic
    fun idOf(name: String): Int = id("id", name)

    @JvmStatic
    fun getControl(name: String): Int = idOf(name)

    @JvmStatic
    fun layoutId(name: String): Int = id("layout", name)

    @JvmStatic
    fun getLayout(name: String): Int = layoutId(name)

    @JvmStatic
    fun getStringId(name: String): Int = id("string", name)

    @JvmStatic
    fun getString(name: String): String = SdkCore.getContext().getString(getStringId(name))

    @JvmStatic
    fun getDrawable(context: Context, name: String): Int = resourceId(context, "drawable", name)
}
