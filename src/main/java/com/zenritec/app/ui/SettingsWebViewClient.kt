/*
 * Drives the DisclaimerDialog's progress bar from the WebView's page lifecycle. It shows the bar
 * when a page starts and hides it when the page finishes or loading fails. Every URL loads inside
 * the same WebView, and SSL errors cancel the load. Each callback dereferences binding with !!, so
 * it throws if the binding is null when the WebView reports an event.
 */
package com.zenritec.app.ui

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.zenritec.app.screens.activities.home.ui.setting.DisclaimerDialog

class SettingsWebViewClient(private val settingsFragment: DisclaimerDialog) : WebViewClient() {
    /**
     * Returning false lets the WebView load every navigation itself instead of handing it to
     * another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only main-frame failures hide the bar. Errors from images or scripts leave it as it is.
        if (request?.isForMainFrame == true) {
            (settingsFragment.binding!!.progressBar as ProgressBar).visibility = View.GONE
        }
    }

    /**
     * This older overload has no frame information, so any reported error hides the bar.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        (settingsFragment.binding!!.progressBar as ProgressBar).visibility = View.GONE
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling makes the WebView refuse a page whose certificate failed instead of loading
        // it.
        handler?.cancel()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (settingsFragment.binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (settingsFragment.binding!!.progressBar as ProgressBar).visibility = View.GONE
    }
}
