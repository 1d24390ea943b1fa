package sdk.game.app.pages.forgetpassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText
import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity

/**
 * Shows the field's text while checked and masks it otherwise, keeping the cursor at the end.
 */
private fun toggle(field: EditText, isChecked: Boolean) {
    field.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance()
    else PasswordTransformationMethod.getInstance()
    field.setSelection(field.text.length)
}

/** Show/hide box of the new password. */
class NewPwdCheckListener(private val activity: SetNewTwoPasswordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = toggle(activity.editNewPwd, isChecked)
}

/** Show/hide box of the repeated password. */
class AgainPwdCheckListener(private val activity: SetNewTwoPasswordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = toggle(activity.editAgainPwd, isChecked)
}
