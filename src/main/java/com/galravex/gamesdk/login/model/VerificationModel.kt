package com.galravex.gamesdk.login.model

import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * Holds the listener that the code check's outcome is reported to.
 */
class VerificationModel {

    var callback: Listener? = null

    interface Listener {
        fun onSuccess()

        fun onError(data: ResponseBean<*>)
    }
}
