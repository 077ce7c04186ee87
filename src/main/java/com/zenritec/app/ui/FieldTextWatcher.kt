package com.zenritec.app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Moves the focus on from a one-character field once it holds [length] characters (the OTP digits):
 * [field] to [next]; the last field has no next.
 */
class FieldTextWatcher(val field: EditText, val next: EditText?, val length: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length >= length) next?.requestFocus()
    }
}
