/*
 * Posts key/value pairs as a multipart form to the server in the background and hands the response
 * body to a caller. onPreExecute may show a progress dialog. doInBackground builds the form and
 * sends it with OkHttp to getBaseUrl() plus the given path. onPostExecute closes the dialog and
 * passes the body, or null on any failure, to delegate.processFinish, so delegate must be set
 * before the task finishes.
 */
package de.galvodor.modehausappwellner;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class FetchJSONTask extends AsyncTask<Integer, Integer, String> {

    private final String TAG = "FetchJSONTask";
    private Context context;
    private List<? extends Pair> parameter;
    private String url;
    private ProgressDialog progressDialog;

    private String infoText;

    private boolean showProgressDialog = true;

    /**
     * Neither constructor assigns this, so the caller sets it directly after construction.
     */
    AsyncResponse delegate = null; // Rückgabe-Interface

    /**
     * Leaves showProgressDialog at its default of true.
     */
    FetchJSONTask(Context context, List<? extends Pair> parameter, String url) {
        this.context = context;
        this.parameter = parameter;
        this.url = url;
    }

    public FetchJSONTask(Context context, List<? extends Pair> parameter, String url, boolean showProgressDialog) {
        this.context = context;
        this.parameter = parameter;
        this.url = url;
        this.showProgressDialog = showProgressDialog;
    }

    /**
     * Sendet die Parameter als Multipart-Formular an den Server.
     *
     * @return Rueckgabe des Servers als String (z. B. im JSON-Format)
     */
    @Override
    protected String doInBackground(Integer... params) {
        // When the host check fails, no request is built and the method falls through to return
        // null.
        if (Util.isHostReachable()) {

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

            multipartBuilder.setType(MultipartBody.FORM);

            // Parameter aus der uebergebenen Liste hinzufuegen
            if (parameter != null) {
                for (Pair pair : parameter) {

                    String key = pair.getKey();

                    String value = pair.getValue();

                    // Pairs with a null key or value are skipped and never reach the form.
                    if (key != null && value != null) {

                        // A key starting with file_ marks a photo whose value holds a path; every
                        // other pair becomes a plain text field.
                        if (!key.startsWith("file_")) {
                            // Kein Foto

                            multipartBuilder.addFormDataPart(key, value);

                        } else {
                            // Foto

                            String path = value.substring(8);

                            Log.d(TAG, "Foto gefunden: " + path);

                            // The path is the value minus its first eight characters; a value
                            // shorter than that throws StringIndexOutOfBoundsException, which
                            // nothing here catches.
                            File file = new File(path);

                            if (file.exists()) {
                                // Every file part goes out under the field name file_foto whatever
                                // its original key, with the file's own name as filename.
                                multipartBuilder.addFormDataPart(
                                        "file_foto",
                                        file.getName(),
                                        RequestBody.create(MediaType.parse("text/plain"), file));
                                Log.d(TAG, "Datei wird versendet: " + file.getName() + " / " + file.getAbsolutePath());
                            } else {
                                // A missing file is only logged; the request is still sent with
                                // the remaining fields.
                                Log.e(TAG, "Datei existiert nicht: " + value);
                            }
                        }
                    }
                }
            }

            RequestBody requestBody = multipartBuilder.build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connecting and writing give up after 10 seconds, reading the response after 60.
            builder.connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            // url is appended unchanged to the base address.
            String fullUrl = getBaseUrl() + url;

            Log.d(TAG, "fullUrl: " + fullUrl);

            Request request = new Request.Builder()
                    .url(fullUrl)
                    .post(requestBody)
                    .build();

            // The response is closed on every path, so no connection is left open.
            try (Response response = client.newCall(request).execute()) {

                // A non-2xx status leaves the try block without returning, so the method ends with
                // null; body().string() reads the whole body into memory.
                if (response.isSuccessful()) {

                    return response.body().string();
                }
            } catch (IOException e) {
                // Network and read errors are printed and also lead to null.
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "Keine Internetverbindung!");
        }

        return null;
    }

    /**
     * The server's base address; the system property modehaus.api points it elsewhere.
     */
    static String getBaseUrl() {
        return System.getProperty("modehaus.api", "https://api.fashion-store.example/");
    }

    @Override
    protected void onPreExecute() {

        // The dialog title defaults to the daten_werden_uebertragen string and is replaced only by
        // a non-empty infoText.
        String info = context.getString(R.string.daten_werden_uebertragen);
        // Infotext aktuallisieren, falls einer uebergeben wurde
        if (infoText != null && !infoText.isEmpty()) {
            info = infoText;
        }
        if (showProgressDialog) {
            progressDialog = ProgressDialog.show(context, info, null, true);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Checks the same flag as onPreExecute, so progressDialog is dismissed only when it was
        // created.
        if (showProgressDialog) {
            progressDialog.dismiss();
        }

        delegate.processFinish(result); // Ergebnis an den Aufrufer senden
    }
}
