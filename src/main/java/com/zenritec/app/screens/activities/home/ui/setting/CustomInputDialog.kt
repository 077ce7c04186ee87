/*
 * Shows a bottom-sheet form whose fields are built at run time from a list of CustomInput entries.
 * newInstance serialises the list to JSON with Gson and stores it in the arguments with a label.
 * onCreateView checks the required views, then parses the JSON back and reads the label.
 * onViewCreated adds one title-and-field row per entry to the input container, sets each field's
 * keyboard type, and gives the two buttons a shared SettingsFormClickListener. OnInputSaveListener
 * defines the callback that takes a label and a CustomInput list.
 */
package com.zenritec.app.screens.activities.home.ui.setting

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.models.CustomInput
import com.zenritec.app.ui.BaseDialogFragment
import com.zenritec.app.ui.CustomInputListType
import com.zenritec.app.ui.ScreenEntryPoint
import com.zenritec.app.ui.BottomSheetInputDialogBinding as SettingsBinding
import com.zenritec.app.ui.SettingsFormClickListener
import com.zenritec.app.ui.ViewFinder
import com.zenritec.app.utils.widgets.BootstrapButton

@ScreenEntryPoint
class CustomInputDialog : BaseDialogFragment() {
    /**
     * The caller implements it and sets it on listener; onSave takes a label and a CustomInput
     * list.
     */
    interface OnInputSaveListener {
        fun onSave(label: String?, customInput: List<CustomInput>)
    }
    /**
     * Null unless the caller sets it after construction; it is not stored in the arguments, so a
     * recreated fragment does not get it back.
     */
    var listener: OnInputSaveListener? = null

    /**
     * Filled in onCreateView, before onViewCreated iterates it.
     */
    lateinit var customInput: List<CustomInput>
    lateinit var label: String

    var binding: SettingsBinding? = null

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.bottom_sheet_input_dialog, container, false)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each view must exist with the stated type, or inflation stops with an exception naming
        // the missing ID.
        val actionButton = ViewFinder.findChildViewById<View>(root, R.id.actionButton) as LinearLayout?
            ?: throw missingView(R.id.actionButton)
        val cancelButton = ViewFinder.findChildViewById<View>(root, R.id.cancelButton) as BootstrapButton?
            ?: throw missingView(R.id.cancelButton)
        val inputContainer = ViewFinder.findChildViewById<View>(root, R.id.inputContainer) as LinearLayout?
            ?: throw missingView(R.id.inputContainer)
        val inputTitle = ViewFinder.findChildViewById<View>(root, R.id.inputLabel) as TextView?
            ?: throw missingView(R.id.inputLabel)
        val labelContainer = ViewFinder.findChildViewById<View>(root, R.id.labelContainer) as LinearLayout?
            ?: throw missingView(R.id.labelContainer)
        val saveButton = ViewFinder.findChildViewById<View>(root, R.id.saveButton) as BootstrapButton?
            ?: throw missingView(R.id.saveButton)
        val layout = root as ConstraintLayout
        binding = SettingsBinding(layout, cancelButton, inputContainer, saveButton)


        // Retrieve it from arguments
        val customInputJson = arguments?.getString("CustomInput")

        // With no argument the list is empty and the form has no rows; malformed JSON makes Gson
        // throw.
        customInput = customInputJson?.let {
            // Gson needs the full generic list Type here because a plain class cannot express
            // List<CustomInput> after erasure.
            val type = CustomInputListType().type
            return@let Gson().fromJson<List<CustomInput>>(it, type)
        } ?: emptyList()

        label = arguments?.getString("Label") ?: ""

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows are appended in list order, so the first entry appears at the top.
        customInput.forEach { customInput ->
            val title = customInput.title
            val value = customInput.value
            val type = customInput.type

            // The container is used only for layout parameters and is not attached here; the row
            // is added at the end of the loop.
            val inputContainer = LayoutInflater.from(context)
                .inflate(R.layout.layout_single_input_field, binding!!.secondView as LinearLayout, false) as LinearLayout

            // All rows come from one layout with the same IDs, so fresh IDs keep them apart; the
            // field is looked up by its original ID before that ID is replaced.
            inputContainer.id = View.generateViewId()

            val inputTitle = inputContainer.findViewById<TextView>(R.id.inputTitle)
            inputTitle.text = title

            val newInputLayout = inputContainer.findViewById<TextInputLayout>(R.id.newInputLayout)
            val newEditText = newInputLayout.findViewById<TextInputEditText>(R.id.newEditText)

            newInputLayout.id = View.generateViewId()
            newEditText.id = View.generateViewId()
            inputTitle.id = View.generateViewId()

            // A null value leaves the field empty.
            value?.let {
                newEditText.setText(it)
            }

            // Apply input type based on 'type' parameter
            when (type) {
                "text" -> {
                    // Type strings other than the six handled here keep the input type set by the
                    // layout.
                    newEditText.inputType = InputType.TYPE_CLASS_TEXT
                }
                "textArea" -> {
                    // The later setLines(5) sets both the minimum and the maximum to five, so the
                    // field always shows five lines.
                    newEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    newEditText.isSingleLine = false
                    newEditText.minLines = 1
                    newEditText.maxLines = 5
                    newEditText.height = 200
                    newEditText.setLines(5)
                    newEditText.gravity = 2
                }

                "password" -> {
                    // The end icon lets the user show or hide the masked password text.
                    newInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                    newEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                "email" -> {
                    newEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }

                "phone" -> {
                    newEditText.inputType = InputType.TYPE_CLASS_PHONE
                }

                "number" -> {
                    newEditText.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }

            (binding!!.secondView as LinearLayout).addView(inputContainer)
        }

        (binding!!.firstView as BootstrapButton).setOnClickListener(SettingsFormClickListener(this, 0))
        (binding!!.thirdView as BootstrapButton).setOnClickListener(SettingsFormClickListener(this, 1))
    }

    companion object {
        /**
         * Puts the data in the arguments so it survives fragment recreation; the listener must
         * still be set separately.
         */
        fun newInstance(label: String?,customInput: List<CustomInput>): CustomInputDialog {
            return CustomInputDialog().apply {
                arguments = Bundle().apply {
                    // Store complex data in arguments using Gson
                    val listJson = Gson().toJson(customInput)
                    // For example, an empty list is stored as "[]" and parses back to an empty
                    // list in onCreateView.
                    putString("CustomInput", listJson)
                    putString("Label", label)
                }
            }
        }
    }
}
