package app.sdk.bootstrap

import com.galravex.gamesdk.callback.OnPermission
import login.api.AppParamRequest
import login.api.InitYidunRequest
import login.api.PromoteAmountRequest
import app.net.ssl.SdkUtils

/**
 * Permission callback shared by both grant and deny paths.
 * On either outcome, registers the OAID callback, pulls the YiDun config,
 * then sends the init request handled by InitHandler and the anti-cheat key request handled by
 * AliAntiHookHandler.
 */
class PermissionCallback : OnPermission {

    /**
     * Granted and denied permissions run the same steps, so init never depends on the user's
     * choice.
     */
    override fun hasPermission(permissions: MutableList<String>?, all: Boolean) {
        // The OAID listener is registered before the requests so the identifier can arrive while
        // they are in flight.
        SdkUtils.registerOaidListener(SdkCore.getContext(), KuaiShouOaidCallback.instance)
        InitYidunRequest().apply {
            callback = YiDunConfigHandler()
            sendDefault()
        }
        // The two requests are independent; InitHandler does not wait for the YiDun config.
        PromoteAmountRequest().apply {
            callback = InitHandler()
            sendDefault()
        }
        AppParamRequest().apply {
            callback = AliAntiHookHandler()
            sendDefault()
        }
    }

    /**
     * Same sequence as hasPermission; a change to one must be made in both.
     */
    override fun noPermission(permissions: MutableList<String>?, all: Boolean) {
        SdkUtils.registerOaidListener(SdkCore.getContext(), KuaiShouOaidCallback.instance)
        InitYidunRequest().apply {
            callback = YiDunConfigHandler()
            sendDefault()
        }
        PromoteAmountRequest().apply {
            callback = InitHandler()
            sendDefault()
        }
        AppParamRequest().apply {
            callback = AliAntiHookHandler()
            sendDefault()
        }
    }
}
