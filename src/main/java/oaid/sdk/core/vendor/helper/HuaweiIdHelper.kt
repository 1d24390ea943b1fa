/*
 * A plain BinderIdHelper subclass with no members of its own.
 */
package oaid.sdk.core.vendor.helper

import android.content.Context

class HuaweiIdHelper(context: Context) : BinderIdHelper(context)
