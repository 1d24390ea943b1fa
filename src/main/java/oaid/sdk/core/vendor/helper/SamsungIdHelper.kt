/*
 * Inherits BinderIdHelper unchanged: the same context, one-slot queue and connection.
 */
package oaid.sdk.core.vendor.helper

import android.content.Context

class SamsungIdHelper(context: Context) : BinderIdHelper(context)
