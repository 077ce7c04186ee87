/*
 * Shows a full-height bottom sheet that loads a disclaimer web page into a WebView. onCreateView
 * checks that the required views exist and keeps them in a binding, which onDestroyView clears.
 * onStart forces the sheet to full height, expanded and not draggable. onViewCreated configures
 * the WebView, hands page events to SettingsWebViewClient and makes the back button dismiss the
 * dialog.
 */
package com.zenritec.app.screens.activities.home.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.vibox.play.R
import com.zenritec.app.ui.BaseDialogFragment
import com.zenritec.app.ui.ScreenEntryPoint
import com.zenritec.app.ui.BottomSheetDisclaimerBinding as SettingsBinding
import com.zenritec.app.ui.SettingsWebViewClient
import com.zenritec.app.ui.ViewFinder

@ScreenEntryPoint
class DisclaimerDialog : BaseDialogFragment() {

    var binding: SettingsBinding? = null

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.bottom_sheet_disclaimer, container, false)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every view looked up here must exist with its type, or the dialog throws while
        // inflating.
        val appToolbar = ViewFinder.findChildViewById<View>(root, R.id.app_toolbar) as Toolbar?
            ?: throw missingView(R.id.app_toolbar)
        val backButton = ViewFinder.findChildViewById<View>(root, R.id.backButton) as MaterialButton?
            ?: throw missingView(R.id.backButton)
        val loadingProgress = ViewFinder.findChildViewById<View>(root, R.id.loading_progress) as ProgressBar?
            ?: throw missingView(R.id.loading_progress)
        val webView = ViewFinder.findChildViewById<View>(root, R.id.webView) as WebView?
            ?: throw missingView(R.id.webView)
        val layout = root as ConstraintLayout
        // onViewCreated reads the WebView and the back button back from this binding through
        // casts, so it must be built here first.
        binding = SettingsBinding(layout, backButton, loadingProgress, webView)

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is gone stops the fragment from holding on to the
        // old views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then the sheet is left as
        // it is.
        dialog?.let { dialog ->
            val bottomSheet: View = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            // MATCH_PARENT lets the sheet fill the screen instead of wrapping its content.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            BottomSheetBehavior.from(bottomSheet).apply {
                // The sheet opens fully expanded, and skipCollapsed means that hiding it never
                // stops at the collapsed state.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                // With dragging off, gestures inside the page cannot drag the sheet down; the back
                // button is the way out.
                isDraggable = false
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.thirdView as WebView).settings.apply {
            // JavaScript and DOM storage are turned on for the page's scripts, and the lint
            // warning about JavaScript is suppressed on this method.
            javaScriptEnabled = true
            domStorageEnabled = true
            // A wide viewport with overview mode scales the page to fit the sheet's width.
            useWideViewPort = true
            loadWithOverviewMode = true

            // The page may not load any resource over plain HTTP.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        (binding!!.thirdView as WebView).webViewClient = SettingsWebViewClient(this)
        (binding!!.thirdView as WebView).loadUrl("https://service.streamhub.example/utils/disclaimer")

        (binding!!.firstView as MaterialButton).setOnClickListener { dismiss() }
    }

    companion object
}
