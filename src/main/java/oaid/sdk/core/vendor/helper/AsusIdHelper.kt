/*
 * Adds nothing to BinderIdHelper; context, queue and connection are all inherited.
 */
package oaid.sdk.core.vendor.helper

import android.content.Context

class AsusIdHelper(context: Context) : BinderIdHelper(context)
