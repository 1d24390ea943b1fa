package app.session

import com.netease.nis.quicklogin.QuickLogin

/**
 * Settings and values the SDK shares. The backend address and the signing key are settings
 * (system properties gamesdk.baseUrl, gamesdk.signKey); the ids are set by the game.
 */
object GameConfig {
    @JvmField
    var baseUrl: String = System.getProperty("gamesdk.baseUrl", "http://127.0.0.1:18080")
    @JvmField
    var signKey: String = System.getProperty("gamesdk.signKey", "gamesdk-dev-key")

    @JvmField
    var gameId: String = ""
    @JvmField
    var appId: String = ""
    @JvmField
    var promoteId: String = ""

    @JvmField
    var businessId: String = ""
    @JvmField
    var switchValue: Int = 0
    @JvmField
    var KuaiShouOaid: String? = ""
    @JvmField
    var protocol: String? = ""
    @JvmField
    var userAgreements: String = ""
    @JvmField
    var fallbackDeviceId: String? = null

    /** The one-tap login client, made for the businessId the backend gave. */
    val quickLogin: QuickLogin
        get() = QuickLogin.getInstance(app.sdk.bootstrap.SdkCore.getContext(), businessId)
}
