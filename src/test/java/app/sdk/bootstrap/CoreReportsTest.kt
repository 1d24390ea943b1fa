/*
 * Checks that SdkCore builds its auth header and its game-play report from the login saved through
 * LoginStore and the promote id in GameConfig. It also checks that a create-role report reaches
 * both the MobclickAgent and KsSdk recorders with the role name. The backend keeps only the last
 * request per path, so the play report is read only after polling shows it has arrived.
 */
package app.sdk.bootstrap

import app.login.LoginTestSupport
import app.payment.LoginStore
import app.session.GameConfig
import com.galravex.gamesdk.utils.bean.RoleBean
import com.umeng.analytics.MobclickAgent
import kuaishou.analytics.sdk.core.KsSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Game and role reports with the saved login, and the auth header. */
@RunWith(RobolectricTestRunner::class)
class CoreReportsTest {

    @Test
    fun reportsCarryTheSavedLoginAndTheRoleName() {
        val backend = LoginTestSupport.startBackend(RuntimeEnvironment.getApplication())
        try {
            GameConfig.promoteId = "7"
            LoginStore.saveLogin("10001", "tok-1", "player1", "", 1, 0, "")
            assertEquals("tok-1", SdkCore.getAuthHeaders()["X-Token"])

            SdkCore.reportGameInfo("1001")
            // reportGameInfo returns before its request lands, so the test waits on the backend's
            // record for that path instead of reading it at once.
            LoginTestSupport.until { backend.lastRequest["/api/user/user_play"] != null }
            val sent = backend.lastRequest["/api/user/user_play"]!!
            assertEquals(listOf("10001", "player1", "1001", "7", "tok-1"),
                    listOf(sent["user_id"], sent["user_account"], sent["game_id"], sent["promote_id"], sent["X-Token"]))

            SdkCore.reportCreateRole(RoleBean().apply { roleName = "Hero" })
            assertEquals("Hero", MobclickAgent.lastParams["__create_role"]!!["role"])
            val ks = KsSdk.Holder.INSTANCE.instance.events.last()
            assertEquals("EVENT_GAME_CREATE_ROLE" to "Hero", ks.name to ks.params["role_name"])
        } finally {
            backend.stop()
        }
    }
}
