/*
 * Holds one screen's views in lateinit properties: each must be assigned before it is first read,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.zenritec.app.ui

import android.widget.EditText
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of bottom_sheet_account_verification (AccountVerificationDialog fills it at inflation). */
class ViewBindingHolder {
    lateinit var backButton: MaterialButton
    lateinit var checkOtpButton: MaterialButton
    /**
     * The digit fields are six separate properties, numbered 1 to 6, not a list.
     */
    lateinit var otpDigit1: EditText
    lateinit var otpDigit2: EditText
    lateinit var otpDigit3: EditText
    lateinit var otpDigit4: EditText
    lateinit var otpDigit5: EditText
    lateinit var otpDigit6: EditText
    lateinit var resendOtpButton: BootstrapButton
    lateinit var subtitlePage: TextView
}
