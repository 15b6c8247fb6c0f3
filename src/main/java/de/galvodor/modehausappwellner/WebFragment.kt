/*
 * Shows one web page whose URL and action-bar title come from the fragment's "url" and "titel"
 * arguments. On each resume loadWeb sets MainActivity's action-bar title and enables JavaScript
 * and DOM storage. It also exposes WebAppInterface to page scripts as "Android", loads the URL
 * and, where supported, starts Safe Browsing. Unlike WebLiveShop it installs no custom
 * WebViewClient, so nothing here hides the view during loads. onBackPressed steps back through the
 * WebView's history and returns false only when no earlier page exists.
 */
package de.galvodor.modehausappwellner

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

class WebFragment : Fragment() {
    private var url: String? = null
    private var titel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "url" argument leaves url null, and loadWeb's url!! then throws.
            url = it.getString("url")
            titel = it.getString("titel")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web_live_shop, container, false)
    }

    override fun onResume() {
        // Because this runs on every resume, coming back to the fragment reloads the page from the
        // start.
        loadWeb()
        super.onResume()
    }


    fun loadWeb() {
        (activity as MainActivity?)!!.supportActionBar!!.title = titel

        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webView)
            .addJavascriptInterface(WebAppInterface(requireActivity()), "Android")
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url!!)
        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            WebViewCompat.startSafeBrowsing(requireActivity()) { success: Boolean ->
                if (!success) {
                    Log.e("MY_APP_TAG", "Unable to initialize Safe Browsing!")
                }
            }
        }
    }

    fun hideWebView() {
        requireView().findViewById<WebView>(R.id.webView).visibility = View.INVISIBLE
    }

    fun showWebView() {
        requireView().findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
    }
    fun onBackPressed(): Boolean {
        return if (requireView().findViewById<WebView>(R.id.webView).canGoBack()) {
            requireView().findViewById<WebView>(R.id.webView).goBack()
            true
        } else false
    }
}
