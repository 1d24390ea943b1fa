/*
 * Checks and submits the password login form when invoked. The checks run in order (account,
 * password, agreement box), and the first one that fails shows a toast and stops. Once all pass,
 * the agreement acceptance is saved, the network is checked, and a device identifier is chosen
 * before the presenter's login is called with the entered name and password.
 */
package app.login.listener

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import app.sdk.bootstrap.NetworkUtil
import app.sdk.bootstrap.ProxyUtils
import app.session.GameConfig
import app.net.ssl.SdkUtils
import com.galravex.gamesdk.login.view.PasswordLoginActivity

internal class LoginSubmitAction(
        private val activity: PasswordLoginActivity
) : () -> Unit {

    override fun invoke() {
        val userName = activity.accountField.text.toString()
        val password = activity.passwordField.text.toString()
        var isPhonePermissionGranted = false

        // The order matters: with both fields empty only the account prompt appears, taken from
        // the "input_account" string.
        when {
            userName.isEmpty() -> {
                SdkUtils.showToast(ProxyUtils.getString("input_account"))
            }
            password.isEmpty() -> {
                SdkUtils.showToast(ProxyUtils.getString("input_password"))
            }
            !activity.agreementCheck.isChecked -> {
                // The wording depends on GameConfig.userAgreements. A non-empty value gives a
                // prompt naming one agreement; an empty one lists three.
                if (GameConfig.userAgreements != "") {
                    SdkUtils.showToast("请勾选同意《用户隐私协议》")
                } else {
                    SdkUtils.showToast("请勾选同意《用户协议》《隐私协议》《儿童隐私保护协议》")
                }
            }
            else -> {
                // Records the accepted agreement in the "isCheck" preferences under key "check".
                // commit writes it synchronously before the login goes on.
                activity.getSharedPreferences("isCheck", Context.MODE_PRIVATE)
                        .edit().putString("check", "true").commit()

                // The permission result only decides which device id source is tried; login goes
                // ahead either way.
                if (activity.packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE,
                                "com.galravex.gamesdk") == PackageManager.PERMISSION_GRANTED) {
                    isPhonePermissionGranted = true
                }

                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // The device id comes from the IMEI, the configured fallback, or the Android id
                    if (isPhonePermissionGranted) {
                        // The cast is nullable, so a missing telephony service falls to the
                        // fallback branch just like a null id.
                        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                        val deviceId = telephonyManager?.deviceId
                        if (deviceId != null) {
                            activity.presenter.login(userName, password, deviceId)
                            Log.e(activity.TAG, deviceId)
                        } else {
                            // With permission but no IMEI, the configured fallback id is used, else
                            // the Android id.
                            val fallbackId = GameConfig.fallbackDeviceId
                                    ?: Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                            // If both the configured fallback and the Android id are null, no
                            // login call is made.
                            if (fallbackId != null) {
                                activity.presenter.login(userName, password, fallbackId)
                            }
                            Log.e(activity.TAG, fallbackId)
                            SdkUtils.showToast("" + fallbackId)
                        }
                    } else {
                        val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                        // Without the phone permission only the Android id is used; if it is null
                        // the login is skipped, though the log line still runs.
                        if (androidId != null) {
                            activity.presenter.login(userName, password, androidId)
                        }
                        Log.e(activity.TAG, "PassWordActivityAndroidId" +
                                Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID))
                    }
                } else {
                    // With no network no login call is made and an error dialog appears, but the
                    // agreement flag above has already been saved.
                    SdkUtils.showNetworkErrorDialog(activity)
                }
            }
        }
    }
}
