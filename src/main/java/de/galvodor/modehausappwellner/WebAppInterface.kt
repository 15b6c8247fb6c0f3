package de.galvodor.modehausappwellner

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

/** Instantiate the interface and set the context  */
class WebAppInterface(private val mContext: Context) {
    /** Show a toast from the web page  */
    @JavascriptInterface
    fun showToast(toast: String) {
        // Reachable from page scripts as Android.showToast, the name given to
        // addJavascriptInterface.
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show()
    }
}
