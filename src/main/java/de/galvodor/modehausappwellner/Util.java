/*
 * Converts the server's JSON replies into app objects and stored settings, sends small
 * authenticated requests, and bundles helpers for dialogs, barcodes, date text and a server
 * reachability check. Every parser reads fields through the getJson* readers, which return a
 * neutral default (empty string, 0, 0.0 or false) instead of failing on missing or null fields.
 * toJsonArray and toJsonObject accept a reply as either a single object or an array.
 * parseLoginJson and parseKundenJson write into Daten, parseStandortJson also refills the shared
 * Daten.filialen list, and parseGroessenJson hands its sizes to DBHandler. The fetchdata helpers
 * read uid and hash from Daten, so they only authenticate after a login has stored them.
 */
package de.galvodor.modehausappwellner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Statische Hilfsfunktionen: JSON lesen und die Serverantworten parsen, kleine Serveraufrufe,
 * Dialoge, Barcodes, Datumsformate und die Erreichbarkeit des Servers.
 */
public class Util {

    private static final String TAG = "Util";

    /**
     * Zeit fuer den Verbindungstest in isHostReachable (ms).
     */
    private static final int HOST_TIMEOUT = 3000;

    /**
     * Size categories: parseKundenJson reads each one as the key "groesse_" + art and passes the
     * bare category name to Daten.setGroesse.
     */
    private static final String[] GROESSEN_ARTEN =
            {"bh", "oberteile", "oberhemden", "sakkos", "hosen", "jeans", "jacken", "schuhe"};

    // ---------------------------------------------------------------- JSON lesen

    /**
     * @return Wert als String, "" wenn der Schluessel fehlt oder null ist
     */
    public static String getJsonString(JSONObject json, String key) {
        // isNull also catches an explicit JSON null, which optString would otherwise turn into the
        // text "null".
        if (json == null || key == null || json.isNull(key)) {
            return "";
        }
        // Numbers and booleans come back as text, e.g. 42 becomes "42".
        return json.optString(key, "");
    }

    /**
     * @return Wert als int, 0 wenn der Schluessel fehlt, null oder keine Zahl ist
     */
    public static int getJsonInt(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) {
            return 0;
        }
        // optInt also accepts numeric text and truncates fractions, e.g. "7" gives 7 and 3.9 gives
        // 3; any other text falls back to 0.
        return json.optInt(key, 0);
    }

    /**
     * @return Wert als double, 0.0 wenn der Schluessel fehlt, null oder keine Zahl ist
     */
    public static double getJsonDouble(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) {
            return 0.0;
        }
        double wert = json.optDouble(key, 0.0);
        // A text value such as "NaN" parses as a number and yields NaN, so it is mapped to 0.0
        // here, which keeps values like lat and lng finite.
        return Double.isNaN(wert) ? 0.0 : wert;
    }

    /**
     * Same defaults as the readers above, used for the long ids and counts of outfits.
     */
    private static long getJsonLong(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) {
            return 0L;
        }
        return json.optLong(key, 0L);
    }

    /**
     * Ja/Nein-Feld: true bei true, einer Zahl ungleich 0 oder "1"/"true"/"ja".
     */
    private static boolean getJsonFlag(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) {
            return false;
        }
        // After the null check the raw value is never null, so the toString below only sees
        // strings, nested objects or arrays.
        Object wert = json.opt(key);
        if (wert instanceof Boolean) {
            return (Boolean) wert;
        }
        if (wert instanceof Number) {
            // Any nonzero number counts as yes, e.g. 2 or 0.5; only 0 gives false.
            return ((Number) wert).doubleValue() != 0;
        }
        String s = wert.toString().trim();
        // Surrounding spaces are removed and case is ignored, so " Ja " is true; "0", "false",
        // "nein" and every other text are false.
        return s.equals("1") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("ja");
    }

    /**
     * Antwort als Liste von Objekten: ein JSON-Array bleibt ein Array, ein einzelnes Objekt wird zum
     * Array mit einem Element.
     */
    private static JSONArray toJsonArray(String json) throws JSONException {
        if (json == null) {
            // A missing reply throws the same exception as malformed text, so each parser needs
            // only one catch path.
            throw new JSONException("keine Antwort");
        }
        String s = json.trim();
        // Only the first non-blank character decides, e.g. {"a":1} becomes an array holding that
        // one object.
        if (s.startsWith("{")) {
            JSONArray array = new JSONArray();
            array.put(new JSONObject(s));
            return array;
        }
        // Any other text goes to the array parser, which throws a JSONException when it is not a
        // valid array.
        return new JSONArray(s);
    }

    /**
     * Antwort als einzelnes Objekt: ein Array liefert sein erstes Element.
     */
    private static JSONObject toJsonObject(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("keine Antwort");
        }
        String s = json.trim();
        if (s.startsWith("[")) {
            // Elements after the first are ignored; an empty array or a first element that is not
            // an object throws, which callers handle like a parse error.
            return new JSONArray(s).getJSONObject(0);
        }
        return new JSONObject(s);
    }

    // ---------------------------------------------------------------- Parser

    /**
     * Login-Antwort von logincheck/ speichern, Navigation umschalten und die Startseite zeigen.
     * Ohne uid, hash oder Login-Kennzeichen bleibt alles unveraendert.
     */
    public static void parseLoginJson(String json, Activity activity, FragmentManager fragmentManager) {
        JSONObject obj;
        try {
            // On unreadable JSON nothing is stored and the navigation stays as it is.
            obj = toJsonObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "parseLoginJson: " + e.getMessage());
            return;
        }

        String uid = getJsonString(obj, "uid");
        String hash = getJsonString(obj, "hash");
        // All three checks must pass; the login flag accepts true, a nonzero number, "1", "true"
        // or "ja".
        if (uid.isEmpty() || hash.isEmpty() || !getJsonFlag(obj, "login")) {
            Log.d(TAG, "Login fehlgeschlagen: " + json);
            return;
        }

        // uid and hash are stored first because fetchdata sends them with every later request.
        Daten.setUid(uid, activity);
        Daten.setPwHash(hash, activity);
        Daten.setVorname(getJsonString(obj, "vorname"), activity);
        Daten.setNachname(getJsonString(obj, "nachname"), activity);
        Daten.setKundennummer(getJsonString(obj, "kundennummer"), activity);
        Daten.setIstMitarbeiter(getJsonFlag(obj, "ist_mitarbeiter"), activity);
        Daten.setIstBerater(getJsonFlag(obj, "ist_berater"), activity);
        Daten.setGeschlechtId(getJsonInt(obj, "geschlecht_id"), activity);
        // Written only when the key is present, so a reply without it keeps the stored value that
        // showEmailWarning checks.
        if (obj.has("email_bestaetigt")) {
            Daten.setIntVar(activity, "email_bestaetigt", getJsonInt(obj, "email_bestaetigt"));
        }
        // The logged-in flag is set only after all profile fields are stored.
        Daten.setLoggedIn(true, activity);

        // Navigation wie beim App-Start waehlen
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // Reads back the flag stored a few lines above to choose the staff or the customer
            // navigation.
            if (Daten.istMitarbeiter(activity)) {
                mainActivity.setMitarbeiterLoggedInNav();
            } else {
                mainActivity.setLoggedInNav();
            }
        }

        // The navigation is already switched; the page change is skipped without a manager or
        // after its state was saved, since a commit then throws IllegalStateException.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }

        // Login- und Registrierungsseiten vom BackStack nehmen; popBackStack reiht nur ein, daher
        // bleibt die Anzahl in der Schleife gleich
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }

        // The start page is opened with campaign id and type 0.
        Fragment fragment = new StartFragment();
        Bundle args = new Bundle();
        args.putInt("kampagne_id", 0);
        args.putInt("kampagne_typ", 0);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Kundendatensatz (q=kunde, enthaelt "feuserid") in Daten uebernehmen. Fehlende Schluessel
     * lassen die lokalen Werte unveraendert.
     */
    public static void parseKundenJson(String json, Context context) {
        JSONObject obj;
        try {
            // Same handling as the login parser: on unreadable JSON no local value changes.
            obj = toJsonObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "parseKundenJson: " + e.getMessage());
            return;
        }

        // has() only checks presence: a present key holding JSON null still overwrites the local
        // value with "" or 0.
        if (obj.has("vorname")) Daten.setVorname(getJsonString(obj, "vorname"), context);
        if (obj.has("nachname")) Daten.setNachname(getJsonString(obj, "nachname"), context);
        if (obj.has("kundennummer")) Daten.setKundennummer(getJsonString(obj, "kundennummer"), context);
        if (obj.has("geschlecht_id")) Daten.setGeschlechtId(getJsonInt(obj, "geschlecht_id"), context);

        // Benutzername = E-Mail-Adresse
        String username = getJsonString(obj, "username");
        // Falls back to the email field; when both are empty nothing is written and a stored
        // username stays.
        if (username.isEmpty()) {
            username = getJsonString(obj, "email");
        }
        if (!username.isEmpty()) {
            Daten.setStringVar(context, "username", username);
        }

        // Each present key is stored in Daten under the same name, as text.
        String[] stringVars = {"stammfiliale", "bonusscheck_versand", "titel", "strasse", "hausnummer",
                "plz", "ort", "telefon", "mobil", "geburtsdatum", "foto"};
        for (String key : stringVars) {
            if (obj.has(key)) {
                Daten.setStringVar(context, key, getJsonString(obj, key));
            }
        }

        // Same as above but stored as int, so values that are not numbers become 0.
        String[] intVars = {"email_bestaetigt", "werbung_post", "werbung_telefon", "werbung_newsletter",
                "berater_lieblingsberater_id", "kunden_anrede_id", "land_id"};
        for (String key : intVars) {
            if (obj.has(key)) {
                Daten.setIntVar(context, key, getJsonInt(obj, key));
            }
        }

        // For example "hosen" reads "groesse_hosen" and stores it under "hosen".
        for (String art : GROESSEN_ARTEN) {
            if (obj.has("groesse_" + art)) {
                Daten.setGroesse(getJsonInt(obj, "groesse_" + art), context, art);
            }
        }
    }

    /**
     * Ergebnis der Mitarbeiter-Kundensuche (q=kundensuche).
     */
    public static ArrayList<KundeBasisdaten> parseJsonKundendaten(String json) {
        // The result is never null; it stays empty when the reply cannot be parsed.
        ArrayList<KundeBasisdaten> kunden = new ArrayList<>();
        try {
            JSONArray array = toJsonArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not objects are skipped instead of ending the loop.
                JSONObject k = array.optJSONObject(i);
                if (k == null) continue;

                // Missing fields become "" or 0 through the readers, so every object yields a
                // customer.
                KundeBasisdaten kunde = new KundeBasisdaten(
                        getJsonString(k, "kundennummer"),
                        getJsonString(k, "kundenname"),
                        getJsonString(k, "kundenvorname"),
                        getJsonString(k, "registrierungscode"),
                        getJsonString(k, "username"));
                kunde.setAnredeId(getJsonInt(k, "anrede_id"));
                kunde.setGeschlechtId(getJsonInt(k, "geschlecht_id"));
                kunde.setStrasse(getJsonString(k, "strasse"));
                kunde.setHausnummer(getJsonString(k, "hausnummer"));
                kunde.setPlz(getJsonString(k, "plz"));
                kunde.setOrt(getJsonString(k, "ort"));
                kunde.setLandId(getJsonInt(k, "land_id"));
                kunde.setGeburtsdatum(getJsonString(k, "geburtsdatum"));
                kunde.setTelefon(getJsonString(k, "telefon"));
                kunde.setMobiltelefon(getJsonString(k, "mobil"));
                kunde.setGroessenBHId(getJsonInt(k, "groesse_bh"));
                kunde.setGroessenOberteileId(getJsonInt(k, "groesse_oberteile"));
                kunde.setGroessenOberhemdenId(getJsonInt(k, "groesse_oberhemden"));
                kunde.setGroessenSakkosId(getJsonInt(k, "groesse_sakkos"));
                kunde.setGroessenHosenId(getJsonInt(k, "groesse_hosen"));
                kunde.setGroessenJeansId(getJsonInt(k, "groesse_jeans"));
                kunde.setGroessenJackenId(getJsonInt(k, "groesse_jacken"));
                kunde.setGroessenSchuheId(getJsonInt(k, "groesse_schuhe"));
                kunden.add(kunde);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseJsonKundendaten: " + e.getMessage());
        }
        return kunden;
    }

    /**
     * Laenderliste (q=laender / q=laenderohneauth).
     */
    public static ArrayList<Land> parseLaenderJson(String json) {
        // Same pattern as above: one Land per object from laender_id, land and land_code, and an
        // empty list on unreadable JSON.
        ArrayList<Land> laender = new ArrayList<>();
        try {
            JSONArray array = toJsonArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject l = array.optJSONObject(i);
                if (l == null) continue;
                laender.add(new Land(getJsonInt(l, "laender_id"), getJsonString(l, "land"),
                        getJsonString(l, "land_code")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseLaenderJson: " + e.getMessage());
        }
        return laender;
    }

    /**
     * Filialen (q=standorte, standortepersonalshopping, stammstandort). Fuellt ausserdem
     * Daten.filialen mit den Filialnamen.
     */
    public static ArrayList<Standort> parseStandortJson(String json) {
        // An unreadable reply gives an empty list; lat and lng default to 0.0 when absent.
        ArrayList<Standort> standorte = new ArrayList<>();
        try {
            JSONArray array = toJsonArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject s = array.optJSONObject(i);
                if (s == null) continue;
                standorte.add(new Standort(
                        getJsonInt(s, "standorte_id"),
                        getJsonInt(s, "aktiviert"),
                        getJsonInt(s, "filialnummer"),
                        getJsonString(s, "filialname"),
                        getJsonString(s, "ort"),
                        getJsonString(s, "telefon"),
                        getJsonString(s, "email"),
                        getJsonString(s, "strasse"),
                        getJsonString(s, "hausnummer"),
                        getJsonString(s, "plz"),
                        getJsonDouble(s, "lat"),
                        getJsonDouble(s, "lng"),
                        getJsonString(s, "oeffnungszeiten"),
                        getJsonString(s, "kontakt"),
                        getJsonString(s, "ueber_uns"),
                        getJsonString(s, "foto_datei"),
                        getJsonString(s, "foto_slider"),
                        getJsonString(s, "anfahrt"),
                        getJsonString(s, "parken"),
                        getJsonString(s, "serviceleistungen"),
                        getJsonString(s, "socialmedia"),
                        getJsonString(s, "sortiment"),
                        getJsonString(s, "markenlinks"),
                        getJsonString(s, "personal_shopping_link"),
                        getJsonString(s, "beauty_behandlung_link")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseStandortJson: " + e.getMessage());
        }

        // Runs even after a parse error, so a failed reply also empties Daten.filialen; empty
        // names are skipped and duplicates are kept.
        Daten.filialen.clear();
        for (Standort standort : standorte) {
            if (!standort.getFilialname().isEmpty()) {
                Daten.filialen.add(standort.getFilialname());
            }
        }
        return standorte;
    }

    /**
     * Berater (q=berater, q=alleberater).
     */
    public static ArrayList<Berater> parseBeraterJson(String json) {
        // One Berater per object; missing fields become "" or 0 and an unreadable reply gives an
        // empty list.
        ArrayList<Berater> beraterListe = new ArrayList<>();
        try {
            JSONArray array = toJsonArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject b = array.optJSONObject(i);
                if (b == null) continue;
                beraterListe.add(new Berater(
                        getJsonInt(b, "berater_id"),
                        getJsonInt(b, "mitarbeiter_nummer"),
                        getJsonString(b, "email"),
                        getJsonString(b, "vorname"),
                        getJsonString(b, "nachname"),
                        getJsonString(b, "mobil_tel"),
                        getJsonInt(b, "abteilung_id"),
                        getJsonString(b, "abteilung_name"),
                        getJsonString(b, "statement"),
                        getJsonInt(b, "standort_id"),
                        getJsonInt(b, "aktiviert"),
                        getJsonString(b, "bild_url")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseBeraterJson: " + e.getMessage());
        }
        return beraterListe;
    }

    /**
     * Groessenkatalog (q=groessen) lesen und in die Tabelle groessen schreiben. Der Aufrufer hat
     * die Tabelle vorher geleert.
     */
    public static ArrayList<Groesse> parseGroessenJson(String json, DBHandler db) {
        ArrayList<Groesse> groessen = new ArrayList<>();
        try {
            JSONArray array = toJsonArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject g = array.optJSONObject(i);
                if (g == null) continue;
                groessen.add(new Groesse(
                        getJsonString(g, "art"),
                        getJsonInt(g, "groessen_id"),
                        getJsonString(g, "groessen_name"),
                        getJsonInt(g, "geschlecht_id"),
                        getJsonInt(g, "sortierung")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseGroessenJson: " + e.getMessage());
        }
        // With an empty or unreadable reply nothing is written, so the table stays as the caller
        // left it.
        if (db != null && !groessen.isEmpty()) {
            db.groessenSpeichern(groessen);
        }
        return groessen;
    }

    /**
     * Outfits (GET &lt;Basis-URL&gt;outfits/).
     */
    public static ArrayList<Outfit> parseOutfitsJson(String json) {
        ArrayList<Outfit> outfits = new ArrayList<>();
        try {
            JSONArray array = toJsonArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) continue;
                // catid and count are read as long; missing values become 0.
                outfits.add(new Outfit(getJsonString(o, "label"), getJsonLong(o, "catid"),
                        getJsonLong(o, "count")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseOutfitsJson: " + e.getMessage());
        }
        return outfits;
    }

    // ---------------------------------------------------------------- Serveraufrufe

    /**
     * Das Firebase-Token dieses Geraetes, null wenn Firebase nicht bereit ist.
     */
    private static String getFirebaseToken() {
        try {
            // Any runtime exception, e.g. when Firebase is not set up, gives null, which is then
            // sent as the token value.
            return FirebaseInstanceId.getInstance().getToken();
        } catch (RuntimeException e) {
            Log.e(TAG, "Kein Firebase-Token: " + e.getMessage());
            return null;
        }
    }

    /**
     * Sendet das Firebase-Token (q=sendtoken) wie MainActivity beim Start.
     */
    public static void sendMobileToken(Context context, AsyncResponse delegate) {
        // Name/value pairs: mobile_os=android and token=<token>.
        fetchdata(context, delegate, "sendtoken", "mobile_os", "android", "token", getFirebaseToken());
    }

    /**
     * Meldet dem Server, dass die Kampagne geoeffnet wurde (q=kampagnegeoeffnet).
     */
    public static void setKampagneGeoeffnet(Context context, int kampagneId, AsyncResponse delegate) {
        // The id is sent as decimal text.
        fetchdata(context, delegate, "kampagnegeoeffnet", "kid", "" + kampagneId);
    }

    /**
     * Zu- (1) oder Absage (0) zu einer Einladung senden (q=einladungantwort).
     */
    public static void setEinladungAngenommen(Context context, int kampagneId, AsyncResponse delegate, int zusage) {
        // zusage is sent as given, 1 for yes and 0 for no.
        fetchdata(context, delegate, "einladungantwort", "kid", "" + kampagneId, "zusage", "" + zusage);
    }

    /**
     * Sendet query mit uid, hash und den weiteren Feldpaaren (Name, Wert) ohne Fortschrittsdialog
     * an fetchdata/.
     */
    private static void fetchdata(Context context, AsyncResponse delegate, String query, String... felder) {
        // Parameter order: query, uid, hash, then the extra pairs.
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("query", query));
        params.add(new Pair<String, String>("uid", Daten.getUid(context)));
        params.add(new Pair<String, String>("hash", Daten.getPwHash(context)));
        // felder must hold an even number of entries; an odd count makes felder[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < felder.length; i += 2) {
            params.add(new Pair<String, String>(felder[i], felder[i + 1]));
        }
        FetchJSONTask task = new FetchJSONTask(context, params, "fetchdata/", false);
        // The delegate is set before execute so the reply reaches the caller.
        task.delegate = delegate;
        task.execute();
    }

    /**
     * Prueft, ob Host und Port der API-Adresse eine Verbindung annehmen. Laeuft im Hintergrund
     * (FetchJSONTask.doInBackground).
     */
    public static boolean isHostReachable() {
        URL url;
        try {
            url = new URL(FetchJSONTask.getBaseUrl());
        } catch (MalformedURLException e) {
            Log.e(TAG, "Ungueltige API-Adresse: " + e.getMessage());
            return false;
        }
        // Without an explicit port the scheme's default is used, e.g. 443 for https and 80 for
        // http; an explicit :8080 is kept.
        int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
        Socket socket = new Socket();
        try {
            // A blocking connect that waits at most HOST_TIMEOUT (3000 ms); success only means a
            // TCP connection was accepted.
            socket.connect(new InetSocketAddress(url.getHost(), port), HOST_TIMEOUT);
            return true;
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            Log.d(TAG, "Host nicht erreichbar: " + url.getHost() + ":" + port);
            return false;
        } finally {
            // Pure connectivity test: the socket is closed on every path, including success.
            try {
                socket.close();
            } catch (IOException e) {
                // ignorieren
            }
        }
    }

    /**
     * Adresse (Schema und Host) des Servers der Kundenfotos (load_image.php): die Systemeigenschaft
     * modehaus.fotos, sonst die feste Adresse des Aufrufers.
     */
    public static String fotoServer(String festeAdresse) {
        // Returns the property when set, otherwise the given address unchanged.
        return System.getProperty("modehaus.fotos", festeAdresse);
    }

    // ---------------------------------------------------------------- Oberflaeche

    /**
     * Einfacher Hinweisdialog mit OK-Button.
     */
    public static void showMessage(Activity activity, String title, String message) {
        // No dialog for a missing or finishing activity, since it would attach to a window that is
        // being torn down.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The null listener means OK only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Zeigt einen Hinweis, solange die E-Mail-Adresse nicht bestaetigt ist (Daten-Int
     * "email_bestaetigt" == 0).
     */
    public static void showEmailWarning(Activity activity, Fragment fragment) {
        // An explicit activity takes precedence; the fragment's activity is used only as a
        // fallback, and a detached fragment yields null so nothing is shown.
        if (activity == null && fragment != null) {
            activity = fragment.getActivity();
        }
        if (activity == null) {
            return;
        }
        // The value comes from parseLoginJson or parseKundenJson.
        if (Daten.getIntVar(activity, "email_bestaetigt") == 0) {
            showMessage(activity, activity.getString(R.string.hinweis),
                    activity.getString(R.string.bitte_bestaetigen_sie_ihre_email_adresse));
        }
    }

    /**
     * Only takes effect for an AppCompatActivity with a support action bar; otherwise the call is
     * silently ignored.
     */
    public static void setActionbarTitle(Activity activity, String title) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * @return Bildschirmbreite in Pixeln
     */
    public static int getImageWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width in physical pixels for the current orientation.
        return metrics.widthPixels;
    }

    // ---------------------------------------------------------------- Bilder und Barcodes

    /**
     * Strichcode (CODE_128) als Bitmap von genau breite x hoehe Pixeln.
     */
    public static Bitmap encodeAsBitmap(String contents, int breite, int hoehe) throws WriterException {
        // CODE_128 is a one-dimensional barcode; the requested height only stretches the bars.
        return encode(contents, BarcodeFormat.CODE_128, breite, hoehe);
    }

    /**
     * QR-Code als Bitmap von genau breite x hoehe Pixeln.
     */
    public static Bitmap encodeAsQRBitmap(String contents, int breite, int hoehe) throws WriterException {
        return encode(contents, BarcodeFormat.QR_CODE, breite, hoehe);
    }

    private static Bitmap encode(String contents, BarcodeFormat format, int breite, int hoehe) throws WriterException {
        // Empty content and non-positive sizes are rejected with WriterException, so callers
        // handle a single exception type.
        if (contents == null || contents.isEmpty()) {
            throw new WriterException("Kein Inhalt fuer den Code");
        }
        if (breite <= 0 || hoehe <= 0) {
            throw new WriterException("Ungueltige Groesse " + breite + "x" + hoehe);
        }
        BitMatrix matrix;
        try {
            // MultiFormatWriter selects the matching writer for the requested format.
            matrix = new MultiFormatWriter().encode(contents, format, breite, hoehe);
        } catch (IllegalArgumentException e) {
            // z. B. Zeichen, die CODE_128 nicht darstellen kann
            throw new WriterException(e.getMessage());
        }
        // Die Matrix kann groesser als gewuenscht sein; auf genau breite x hoehe abtasten
        int mBreite = matrix.getWidth();
        // Together with mBreite, the size ZXing actually produced.
        int mHoehe = matrix.getHeight();
        // One color per pixel, row by row.
        int[] pixels = new int[breite * hoehe];
        for (int y = 0; y < hoehe; y++) {
            // Nearest-neighbour sampling: with hoehe 100 and mHoehe 200, y = 50 maps to my = 100;
            // the long cast keeps y * mHoehe from overflowing for large sizes.
            int my = (int) ((long) y * mHoehe / hoehe);
            int offset = y * breite;
            for (int x = 0; x < breite; x++) {
                int mx = (int) ((long) x * mBreite / breite);
                // Every pixel becomes opaque black or white.
                pixels[offset + x] = matrix.get(mx, my) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(breite, hoehe, Bitmap.Config.ARGB_8888);
        // The stride equals breite because rows lie back to back in the array.
        bitmap.setPixels(pixels, 0, breite, 0, 0, breite, hoehe);
        return bitmap;
    }

    /**
     * Dreht das Bild um die angegebenen Grad (90, 180, 270).
     */
    public static Bitmap rotateImage(Bitmap source, float grad) {
        Matrix matrix = new Matrix();
        matrix.postRotate(grad);
        // With filtering on, rotated edges are smoothed; at 90 or 270 degrees width and height
        // swap.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // ---------------------------------------------------------------- Datum

    private static final Pattern ISO_DATUM = Pattern.compile(
            "^\\s*(\\d{4})-(\\d{2})-(\\d{2})(?:[ T](\\d{2}):(\\d{2})(?::(\\d{2}))?)?");

    /**
     * Prueft Monat und Tag; null, wenn das Datum nicht passt.
     */
    private static Matcher isoDatum(String iso) {
        if (iso == null) {
            return null;
        }
        Matcher m = ISO_DATUM.matcher(iso);
        // find with ^ anchors at the start but not the end, so leading spaces and trailing text
        // such as fractional seconds are allowed.
        if (!m.find()) {
            return null;
        }
        // The groups contain only digits, so parseInt cannot fail here.
        int jahr = Integer.parseInt(m.group(1));
        int monat = Integer.parseInt(m.group(2));
        int tag = Integer.parseInt(m.group(3));
        // Only ranges are checked, not the calendar: day 31 in month 02 passes.
        if (jahr < 1 || monat < 1 || monat > 12 || tag < 1 || tag > 31) {
            return null;
        }
        return m;
    }

    /**
     * "yyyy-MM-dd[ HH:mm:ss]" nach "dd.MM.yyyy"; nicht lesbare Werte bleiben unveraendert.
     */
    public static String isoDateToGerman(String iso) {
        Matcher m = isoDatum(iso);
        if (m == null) {
            // null becomes ""; any other unreadable text is returned unchanged.
            return iso == null ? "" : iso;
        }
        // The raw group text is reused, so leading zeros stay, e.g. month 05 stays 05.
        return m.group(3) + "." + m.group(2) + "." + m.group(1);
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" nach "dd.MM.yyyy HH:mm"; ohne Uhrzeit nur das Datum; nicht lesbare
     * Werte bleiben unveraendert.
     */
    public static String isoDateTimeToGerman(String iso) {
        Matcher m = isoDatum(iso);
        if (m == null) {
            return iso == null ? "" : iso;
        }
        String datum = m.group(3) + "." + m.group(2) + "." + m.group(1);
        // Group 4 is null when there is no time part; seconds (group 6) are always dropped.
        if (m.group(4) == null) {
            return datum;
        }
        return datum + " " + m.group(4) + ":" + m.group(5);
    }
}
