/*
 * Only stores the context, app id and signature-check flag.
 */
package app.wechat.open.sdk.api

import android.content.Context

class WxApiImpl(val context: Context, val appId: String?, val checkSignature: Boolean) : WxApi
