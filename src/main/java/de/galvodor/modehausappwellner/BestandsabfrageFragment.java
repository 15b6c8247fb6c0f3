/*
 * Barcode scan screen that sets the action bar title, optionally from a titel argument, and starts
 * SimpleScannerActivity when the scan button is tapped. If camera permission is missing, the tap
 * only requests permissions and does not scan. When a scan returns RESULT_OK, onActivityResult
 * writes the eanScanned extra into the EAN field and prepares the web view with JavaScript and a
 * link-handling client.
 */
package de.galvodor.modehausappwellner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentBestandsabfrageBinding;

public class BestandsabfrageFragment extends Fragment {

    private static final String TAG = "BestandsabfrageFrag";
    /**
     * The request codes tell the callbacks apart; onActivityResult reacts only to SCAN_REQUEST.
     */
    private final int MY_PERMISSIONS_REQUEST = 1234;
    private final int SCAN_REQUEST = 2345;
    private FragmentBestandsabfrageBinding binding;
    private String eanScanned;
    private String outfitCatId;
    private int customer_check = 0;

    public BestandsabfrageFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bestandsabfrage, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.bestandsabfrage));

        Bundle bundle = getArguments();
        if (bundle != null) {
            String titel = bundle.getString("titel");
            if ((titel != null) && (!titel.isEmpty()))
                ((MainActivity) getActivity()).getSupportActionBar().setTitle(titel);
            String outfit = bundle.getString("outfit");
            if (outfit != null) outfitCatId = outfit;
            // getInt yields 0 when the key is absent.
            customer_check = bundle.getInt("customer_check");
        }

        binding.buttonScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "buttonScan clicked");
                // Only CAMERA decides whether the scanner starts, although three permissions are
                // requested together.
                if (!checkPermissions()) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    requestPermissions(permissions, MY_PERMISSIONS_REQUEST);
                } else {
                    startScanIntent();
                }
            }
        });

        return binding.getRoot();
    }

    private void startScanIntent() {
        Intent intentScan = new Intent(getActivity(), SimpleScannerActivity.class);
        startActivityForResult(intentScan, SCAN_REQUEST);
    }

    private boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other request code is ignored. On RESULT_OK the result intent
        // and its eanScanned extra are expected to be present.
        if ((requestCode == SCAN_REQUEST) && (resultCode == Activity.RESULT_OK)) {
            eanScanned = data.getStringExtra("eanScanned");
            binding.etEan.setText(eanScanned);
            binding.webView.invalidate();
            WebSettings webSettings = binding.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // eingebettete URL: URL laden statt URL-Clicked
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d(TAG, "Clicked URL: "+url);
                    // Returning false lets the WebView load scan-prefixed URLs itself. Every other
                    // URL is loaded explicitly into the same view and reported as handled, so
                    // links stay inside the app.
                    if (url.startsWith("scan")) return false;
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }
}
