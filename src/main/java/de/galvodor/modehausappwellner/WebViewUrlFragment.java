/*
 * Shows an arbitrary page from the "url" argument in a WebView, with the optional "titel" argument
 * as the action bar title. Unlike WebViewFragment it loads the URL unchanged, without customer
 * parameters, and enables file access. A WebViewClient keeps links that are followed inside the
 * same WebView.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentWebviewBinding;

public class WebViewUrlFragment extends Fragment {

    private static final String TAG = "WebViewUrlFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentWebviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);

        Bundle bundle = getArguments();

        // Bundle.getString may still set null, hence the null and empty checks before use.
        String url = "";
        String title = "";

        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("titel");
        }

        if (title != null && !title.isEmpty()) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
        }

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Lets the WebView load local file URLs in addition to the settings it shares with
        // WebViewFragment.
        webSettings.setAllowFileAccess(true);

        if (url != null && !url.isEmpty()) {

            binding.webView.loadUrl(url);
        }

        // Links innerhalb der WebView öffnen
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true marks the navigation as
                // handled by the app.
                view.loadUrl(url);
                return true;
            }
        });

        return binding.getRoot();

    }
}
