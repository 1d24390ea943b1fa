package app.game.sdk.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.session.GameConfig
import com.galravex.gamesdk.login.view.PasswordLoginActivity

/**
 * The "other login" title under the one-tap screen: closes that screen and opens password login.
 */
class TitleClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        GameConfig.quickLogin.quitActivity()
        val intent = Intent(context, PasswordLoginActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
