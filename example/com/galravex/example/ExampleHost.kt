/*
 * Drives a full password login under Robolectric against a local HTTP backend and prints how each
 * stage turned out instead of asserting. run() points GameConfig at the backend, builds
 * GameActivity (whose onCreate starts SdkCore), registers an account through RegRequest, then
 * fills in and clicks the SDK's login screen and reports entering the game and creating a role.
 * Each step waits through waitFor on state the step before it leaves behind:
 * GameConfig.businessId, the registered flag, GameActivity.heard and backend.lastRequest. The
 * backend is stopped in finally.
 */
package com.galravex.example

import android.os.Looper
import android.view.View
import app.sdk.bootstrap.ProxyUtils
import app.sdk.bootstrap.SdkCore
import app.session.GameConfig
import app.session.SignedRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import com.umeng.commonsdk.UMConfigure
import kuaishou.analytics.sdk.core.KsSdk
import login.api.RegRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend

/**
 * Runs the example host under Robolectric against the stand-in backend and prints what came back:
 *   mvn -q test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    /**
     * Polls cond for up to 10 seconds and idles the main looper between checks, so callbacks
     * posted to it get run. A timeout only prints "timeout"; it does not fail the test.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // cond is checked once more here, so a condition that turns true on the last pass still
        // prints as ok.
        println((if (cond()) "ok      " else "timeout ") + what)
    }

    @Test
    fun run() {
        val backend = StandInBackend.start(0)
        try {
            // Set before the activity is built, so these values are in place when its onCreate
            // calls SdkCore.init.
            GameConfig.baseUrl = backend.baseUrl()
            GameConfig.gameId = "1001"
            GameConfig.promoteId = "7"
            // This device has no IMEI; the game gives the SDK its own device id instead.
            GameConfig.fallbackDeviceId = "example-device-1"
            println("stand-in backend at " + backend.baseUrl())

            // setup() takes the activity through create, start and resume, so onCreate installs
            // the login callback and starts SdkCore.init.
            val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
            // Init counts as done only when a businessId and a non-empty token are both present.
            waitFor("SDK init") { GameConfig.businessId.isNotEmpty() && SdkCore.token != "" }
            println("  businessId=" + GameConfig.businessId + " switch=" + GameConfig.switchValue + " token=" + SdkCore.token)
            // Prints the keys the analytics SDKs were given during init.
            println("  keys given: umeng=" + UMConfigure.inits.map { it.toList() } + " juliang=" + b.b.a.a_2.a?.b?.a +
                    " kuaishou=" + KsSdk.Holder.INSTANCE.instance.appKey)

            // A player who registered earlier (through the SDK's own register request).
            var registered = false
            // Registering through the SDK's own signed request makes the backend know
            // player1/secret1 before the login screen sends them; the callback sets registered,
            // which is polled below.
            RegRequest().apply {
                callback = object : SignedRequest.ResponseCallback<ResponseBean<LoginBean>?>() {
                    override fun onSuccess(data: ResponseBean<LoginBean>?) { registered = true }
                    override fun onFailure(bean: ResponseBean<*>?) { println("register failed: " + bean?.msg) }
                }
                request(mutableMapOf("account" to "player1", "password" to "secret1"))
            }
            waitFor("player registered") { registered }

            // showLogin only starts an intent, which Robolectric records instead of launching, so
            // the intent is read from the shadow and the login activity is built from it here.
            game.showLogin()
            val next = shadowOf(game).nextStartedActivity
            val login = Robolectric.buildActivity(PasswordLoginActivity::class.java, next).setup().get()
            login.accountField.setText("player1")
            login.passwordField.setText("secret1")
            login.agreementCheck.isChecked = true
            // The button is looked up by its resource name through ProxyUtils.idOf.
            login.findViewById<View>(ProxyUtils.idOf("btn_login")).performClick()
            // game.heard gets an entry when SdkCore calls the loginCallback that
            // GameActivity.onCreate installed.
            waitFor("password login") { game.heard.isNotEmpty() }
            game.heard.forEach { println("  game heard: $it") }

            // A record for "/api/user/user_play" in backend.lastRequest shows that the game report
            // reached the backend.
            game.enterGame("1001")
            waitFor("game report") { backend.lastRequest["/api/user/user_play"] != null }
            println("  backend got: " + backend.lastRequest["/api/user/user_play"])
            game.createRole("Hero")
            println("  auth header: " + SdkCore.getAuthHeaders())
        } finally {
            // Runs on every path, so the backend stops even when a step throws.
            backend.stop()
        }
    }
}
