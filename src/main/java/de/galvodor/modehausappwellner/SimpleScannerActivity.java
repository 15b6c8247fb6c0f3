package de.galvodor.modehausappwellner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Full-screen scanner that returns the first decoded code as "eanScanned" with RESULT_OK.
 */
public class SimpleScannerActivity extends Activity implements ZBarScannerView.ResultHandler {
    private ZBarScannerView mScannerView;
    private final String TAG = "SimpleScannerFrag";

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Log.d(TAG,"onCreate");
        mScannerView = new ZBarScannerView(this);    // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler and camera are started on every resume and paired with stopCamera in
        // onPause, so the camera is released whenever the activity leaves the foreground.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        // Do something with the result here
        Log.v(TAG, rawResult.getContents()); // Prints scan results
        Log.v(TAG, rawResult.getBarcodeFormat().getName()); // Prints the scan format (qrcode, pdf417 etc.)

        Intent returnIntent = new Intent();
        // Codes of any format are returned under this key, not only EAN.
        returnIntent.putExtra("eanScanned",rawResult.getContents());
        setResult(Activity.RESULT_OK,returnIntent);
        // Finishing after the first result allows one scan per launch.
        finish();

    }
}
