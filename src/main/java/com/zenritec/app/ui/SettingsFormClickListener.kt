/*
 * Handles the two buttons of a CustomInputDialog. Variant 0 closes the dialog. Any other variant
 * walks the dialog's row layouts, validates each text field against its CustomInput definition and
 * collects the trimmed values. The values go to the dialog's listener, and the dialog closes, only
 * when no field failed.
 */
package com.zenritec.app.ui

import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenritec.app.models.CustomInput
import com.zenritec.app.screens.activities.home.ui.setting.CustomInputDialog

class SettingsFormClickListener(val owner: CustomInputDialog, val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            // Closes the dialog without reading or saving any field.
            0 -> { owner.dismiss() }
            else -> {
                val listForm = ArrayList<CustomInput>()
                // Counts failed fields rather than holding a flag; any value above zero blocks the
                // save.
                var isValid = 0
                val ct = owner.binding!!.secondView as LinearLayout
                (0 until ct.childCount).forEach {
                    // Children that are not LinearLayout rows are skipped, but the row index it
                    // still advances.
                    val layout = ct.getChildAt(it) as? LinearLayout ?: return@forEach
                    (0 until layout.childCount).forEach { i ->
                        val textInputLayout = layout.getChildAt(i) as? TextInputLayout
                            ?: return@forEach
                        // Clears the error left by a previous click, so only fields that fail this
                        // time show a message.
                        textInputLayout.error = null
                        val formInputLayout =
                            (textInputLayout.editText as? TextInputEditText)!!

                        val value = formInputLayout.text.toString().trim()
                        // The definition is looked up by row index, so the rows must line up with
                        // the order of owner.customInput.
                        val customInput = owner.customInput[it]

                        // Optional fields skip every check, even the format checks, and are still
                        // added to the result with their trimmed value.
                        if (customInput.required) {
                            if (value.isEmpty()) {
                                textInputLayout.error = customInput.validateMessage
                                isValid++
                            } else {
                                when (customInput.type) {
                                    "email" -> {
                                        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                                            textInputLayout.error =
                                                customInput.validateMessage
                                            isValid++
                                        }
                                    }

                                    "password" -> {
                                        // Six characters pass: "abcdef" is accepted, while "abcde"
                                        // gets the error.
                                        if (value.length < 6) {
                                            textInputLayout.error =
                                                "Password must be at least 6 characters"
                                            isValid++
                                        }
                                    }

                                    "phone" -> {
                                        // Needs "62" followed by 9 to 12 digits and nothing else:
                                        // "628123456789" passes, while "08123456789" fails.
                                        val regex = Regex("^62[0-9]{9,12}$")
                                        if (!regex.matches(value)) {
                                            textInputLayout.error =
                                                "Invalid phone format, use format ex(62xxxxxxxx)"
                                            isValid++
                                        }
                                    }
                                }
                            }
                        }

                        // Each field is added even when it failed, but the list is only used when
                        // the error count is zero.
                        listForm.add(
                            CustomInput(
                                customInput.id,
                                customInput.title,
                                value
                            )
                        )
                    }
                }

                // On any failure the dialog stays open with the errors shown; on success the
                // listener, if set, gets the label and a copy of the values before the dialog
                // closes.
                if (isValid == 0) {
                    owner.listener?.onSave(
                        owner.label,
                        listForm.toList()
                    )
                    owner.dismiss()
                }
            }
        }
    }
}
