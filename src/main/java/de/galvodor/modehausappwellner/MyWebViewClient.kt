/*
 * Runs the live-shop WebView's loading UI and page cleanup. onPageStarted hides the WebLiveShop's
 * WebView and shows a modal progress dialog. onPageFinished dismisses the dialog, injects
 * JavaScript that removes header, section, video, footer and fixed-header elements, then shows the
 * WebView again, so the page only reappears after the removals are queued. Where supported, a Safe
 * Browsing hit sends the user back to safety with a toast. The dialog is built once in the
 * constructor through requireActivity, so the client must be created while the fragment is
 * attached.
 */
package de.galvodor.modehausappwellner

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature

private const val TAG = "@@@@"

class MyWebViewClient(val webLiveShop: WebLiveShop) : WebViewClientCompat() {
    /**
     * One dialog serves every page load of this client, shown on each start and dismissed on each
     * finish.
     */
    lateinit var progressDialog: ProgressDialog
    init {
        progressDialog = ProgressDialog(webLiveShop.requireActivity())
    }
    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponseCompat
    ) {
        // Without back-to-safety support nothing is called on the callback and no toast appears.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY)) {
            // The true argument asks for the hit to be reported to Safe Browsing.
            callback.backToSafety(true)
            Toast.makeText(view.context, "Unsafe web page blocked.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.d(TAG, "Page Started")
        // Hide the whole webview while the page loads
        webLiveShop.hideWebView()
        try {
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.show()
        } catch (e: Exception) {
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d(TAG, "Page Finished")

        try {
            progressDialog.dismiss()
        } catch (e: IllegalArgumentException) {
        }
        // All five removals run in order inside one function, taking the first match of each
        // class; if an element is absent, the error stops the removals after it.
        view?.loadUrl(
            "javascript:(function() { var tagToRemove= document.getElementsByClassName('page-header')[0];\n" +
                    "tagToRemove.parentNode.removeChild(tagToRemove);\n\n\n" +
                    "var tagToRemove= document.getElementsByClassName('sections')[0];\n" +
                    "tagToRemove.parentNode.removeChild(tagToRemove);\n\n\n\n" +
                    "var tagToRemove= document.getElementsByClassName('video_detail')[0];\n" +
                    "tagToRemove.parentNode.removeChild(tagToRemove);\n\n\n\n" +
                    "var tagToRemove= document.getElementsByClassName('page-footer')[0];\n" +
                    "tagToRemove.parentNode.removeChild(tagToRemove);\n\n\n\n" +
                    "var tagToRemove= document.getElementsByClassName('headertopfix')[0];\n" +
                    "tagToRemove.parentNode.removeChild(tagToRemove);\n\n" +
                    "})()"
        )
        view?.loadUrl("javascript:(function() { var head = document.getElementsByTagName('footer')[0];"
                + "head.parentNode.removeChild(head);"
                + "})()")

        webLiveShop.showWebView()
    }
}
