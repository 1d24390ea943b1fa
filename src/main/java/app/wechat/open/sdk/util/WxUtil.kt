/*
 * Returns true for null or zero-length text; whitespace counts as content.
 */
package app.wechat.open.sdk.util

object WxUtil {
    fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty()
}
