package app.sdk.bootstrap

import android.widget.TextView

/**
 * Reply to the uid request, handled as the phone-code reply: on success the commit button is
 * disabled (the uid was accepted); either way the server's message is shown.
 */
class UidCallback(btnCommit: TextView?) : PhoneCodeCallback(btnCommit)
