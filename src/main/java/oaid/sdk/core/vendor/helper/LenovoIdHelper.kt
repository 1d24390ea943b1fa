/*
 * Declares no members; everything comes from BinderIdHelper's binding queue and connection.
 */
package oaid.sdk.core.vendor.helper

import android.content.Context

class LenovoIdHelper(context: Context) : BinderIdHelper(context)
