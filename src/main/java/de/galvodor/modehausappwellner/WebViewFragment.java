/*
 * Opens a page in a WebView with the customer identified through two query parameters. The URL and
 * action bar title come from the "url" and "titel" arguments. A SHA-256 hex string is built from
 * the customer number from Daten plus a fixed suffix, then kdnr and hash are appended to the URL
 * before it loads with JavaScript and DOM storage on.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentWebviewBinding;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WebViewFragment extends Fragment {

    private static final String TAG = "WebViewFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentWebviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);

        Bundle bundle = getArguments();

        // Start empty, but Bundle.getString can still set null, which is why both values are
        // checked for null and emptiness later.
        String url = "";
        String title = "";

        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("titel");
        }

        if (title != null && !title.isEmpty()) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
        }

        // Kundennummer holen
        String sKundennummer = Daten.getKundennummer(getActivity());
        // Stays empty if hashing throws, so the URL then carries an empty hash parameter.
        String sHash = "";

        // Hash erzeugen: SHA-256 über Kundennummer + Salt

        String sToBeHashed = sKundennummer + "HASH_SALT_PLACEHOLDER";

        try {

            // Encoding is fixed to UTF-8 so the same customer number always yields the same bytes
            // and the same hash.
            byte[] bytesOfMessage = sToBeHashed.getBytes("UTF-8");

            MessageDigest md = MessageDigest.getInstance("SHA-256");

            byte[] digest = md.digest(bytesOfMessage);

            // Signum 1 reads the digest as a positive number, so a first byte at or above 0x80
            // does not produce a minus sign.
            BigInteger bigInt = new BigInteger(1,digest);

            // Zero padding keeps the length at 64 even when the digest starts with zero bytes;
            // without it a leading 0x00 byte would give only 62 characters.
            sHash = String.format("%064x", bigInt);   //[32 byte = 256 bit = 64 Zeichen hex]

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        if (url != null && !url.isEmpty()) {

            // Picks the separator by whether a query exists: "page?x=1" becomes
            // "page?x=1&kdnr=…&hash=…", while "page" becomes "page?kdnr=…&hash=…".
            if (url.contains("?")) {
                url = url + "&kdnr=" + sKundennummer + "&hash=" + sHash;
            } else {
                url = url + "?kdnr=" + sKundennummer + "&hash=" + sHash;
            }

            // The log is cut just before "&hash=", which is always present after the append, so
            // the hash value is not written to the log.
            Log.d(TAG, "URL: " + url.substring(0, url.indexOf("&hash=")));
            binding.webView.loadUrl(url);
        }


        return binding.getRoot();

    }
}
