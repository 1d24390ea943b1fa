package app.sdk.bootstrap

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the field at most max characters long by cutting what is typed or pasted past it.
 */
class TextLengthWatcher(private val max: Int, private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (s.length > max) {
            s.delete(max, s.length)
            editText.setSelection(max)
        }
    }
}
