/*
 * Tests the staff mode of "My data": an employee looks up a customer by number and changes that
 * customer's address, sizes, brands, styles and notes, or shows the registration code. The profil
 * helper does the login, the search and the tap on the first hit, and returns the activity on
 * MeineDatenFragment. Each change is then checked in the backend record of the searched customer.
 * Several tests also check that record 0000000 kept its values.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

/** Staff mode of "My data": a customer found by the search, changed by an employee. */
public class KundenbetreuungTest extends AppTestBase {

    @Test
    public void adresseDesKundenAendern() throws Exception {
        MainActivity activity = profil("1000124");
        // saved before the country list has come: the customer keeps the stored country
        shown(activity).getView().findViewById(R.id.tvFotoUndAdresse).performClick();
        // Runs the fragment switch at once, so the save button is pressed on the address form
        // before the country list has arrived.
        activity.getSupportFragmentManager().executePendingTransactions();
        shown(activity).getView().findViewById(R.id.buttonSpeichern).performClick();
        idle();
        assertEquals(1, server.kunde("1000124").getInt("land_id"));
        // Back to "My data", so the form is opened again with the country list this time.
        activity.onBackPressed();
        idle();

        oeffne(activity, R.id.tvFotoUndAdresse);
        View adresse = shown(activity).getView();
        Spinner land = adresse.findViewById(R.id.spinnerLand);
        // Waits for the country list, so this second save goes out with a filled spinner.
        waitFor(() -> land.getAdapter() != null && land.getAdapter().getCount() > 0);
        assertEquals("Jan", ((EditText) adresse.findViewById(R.id.etVorname)).getText().toString());
        ((EditText) adresse.findViewById(R.id.etStrasse)).setText("Deichweg");
        ((EditText) adresse.findViewById(R.id.etOrt)).setText("Emden");
        adresse.findViewById(R.id.buttonSpeichern).performClick();
        idle();
        JSONObject kunde = server.kunde("1000124");
        assertEquals("Deichweg", kunde.getString("strasse"));
        assertEquals("Emden", kunde.getString("ort"));
        // Only street and town were edited; country 1 and salutation 2 must stay as they were.
        assertEquals(1, kunde.getInt("land_id"));
        assertEquals(2, kunde.getInt("kunden_anrede_id"));
        // The other record keeps its street, so the change landed only on 1000124.
        assertEquals("Lange Straße", server.kunde("0000000").getString("strasse"));
    }

    @Test
    public void groessenDesKundenAendern() throws Exception {
        MainActivity activity = profil("1000124");
        oeffne(activity, R.id.tvGroessenangaben);
        View groessen = shown(activity).getView();
        Spinner oberhemden = groessen.findViewById(R.id.spinnerOberhemden);
        // More than one entry is needed because entry 1 is chosen below.
        waitFor(() -> oberhemden.getAdapter() != null && oberhemden.getAdapter().getCount() > 1);
        assertEquals(View.GONE, groessen.findViewById(R.id.llBhs).getVisibility());
        // Preselected from the stored shirt size 303.
        assertEquals(303, ((Groesse) oberhemden.getSelectedItem()).getId());

        int neu = ((Groesse) oberhemden.getAdapter().getItem(1)).getId();
        long t = SystemClock.uptimeMillis();
        oberhemden.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        oberhemden.setSelection(1);
        idle();
        assertEquals(neu, server.kunde("1000124").getInt("groesse_oberhemden"));
        // Besides the server, the selected customer held in Daten also carries the new id.
        assertEquals(neu, Daten.getAusgewaehlterKunde().getGroessenOberhemdenId());
    }

    @Test
    public void markenUndStilDesKundenAendern() throws Exception {
        MainActivity activity = profil("1000124");
        oeffne(activity, R.id.tvLieblingsmarken);
        tippeErstes(activity);
        // 1 is the stub backend's value for a liked entry, stored under the brand id.
        assertEquals(1, server.kunde("1000124").getJSONObject("marken_status").getInt("1"));

        activity.onBackPressed();
        idle();
        oeffne(activity, R.id.tvPersoenlicherStyle);
        tippeErstes(activity);
        assertEquals(1, server.kunde("1000124").getJSONObject("styles_status").getInt("1"));
        // The status objects of record 0000000 stay empty, so the choices went only to the
        // searched customer.
        assertEquals(0, server.kunde("0000000").getJSONObject("marken_status").length());
        assertEquals(0, server.kunde("0000000").getJSONObject("styles_status").length());
    }

    @Test
    public void notizenZumKundenEintragen() throws Exception {
        MainActivity activity = profil("1000123");
        zurueckVorDerAntwort(activity, () -> shown(activity).getView().findViewById(R.id.tvNotizen).performClick());
        oeffne(activity, R.id.tvNotizen);
        View notizen = shown(activity).getView();
        LinearLayout zeilen = notizen.findViewById(R.id.llNotizen);
        // The record starts with two notes.
        waitFor(() -> zeilen.getChildCount() == 2);
        assertEquals("Anna Meyer", ((TextView) notizen.findViewById(R.id.tvName)).getText().toString());
        assertTrue(texts(zeilen).contains("Mag Erdtöne, trägt gern Leinen."));

        EditText eingabe = notizen.findViewById(R.id.etNotiz);
        eingabe.setText("Hose zur Änderung gebracht.");
        notizen.findViewById(R.id.buttonSpeichern).performClick();
        // The new note is shown first, matching the stub backend's newest-first order. The input
        // is cleared and the server then holds 3 notes.
        waitFor(() -> zeilen.getChildCount() == 3);
        assertTrue(texts(zeilen.getChildAt(0)).contains("Hose zur Änderung gebracht."));
        assertEquals("", eingabe.getText().toString());
        assertEquals(3, server.kunde("1000123").getJSONArray("notizen").length());

        // the list could not be loaded: a note saved then still reloads it
        activity.onBackPressed();
        idle();
        // Port 1 on the local host does not answer, so the note list of this opening cannot load.
        // zeigeAuf(server) is called after the screen has opened, before the save.
        System.setProperty("modehaus.api", "http://127.0.0.1:1/");
        oeffne(activity, R.id.tvNotizen);
        zeigeAuf(server);
        View neu = shown(activity).getView();
        LinearLayout leer = neu.findViewById(R.id.llNotizen);
        assertEquals(0, leer.getChildCount());
        ((EditText) neu.findViewById(R.id.etNotiz)).setText("Gürtel gekürzt.");
        neu.findViewById(R.id.buttonSpeichern).performClick();
        // 4 rows are the 3 earlier notes plus this one, so the save reloaded the whole list even
        // though the first load failed.
        waitFor(() -> leer.getChildCount() == 4);
    }

    @Test
    public void registrierungscodeAlsQrCode() {
        MainActivity activity = profil("1000123");
        oeffne(activity, R.id.tvRegistrierungscode);
        View code = shown(activity).getView();
        assertTrue(shown(activity) instanceof RegistrierungscodeFragment);
        // The code shown as text is the customer's registration code. The QR image must be drawn
        // as well.
        assertEquals("A7K2Q9", ((TextView) code.findViewById(R.id.tvCodeText)).getText().toString());
        assertNotNull(((ImageView) code.findViewById(R.id.ivQRCode)).getDrawable());
    }

    /** Staff login, search by customer number, tap the hit: My data of that customer in staff mode. */
    private MainActivity profil(String kundennummer) {
        MainActivity activity = mitarbeiter();
        // Bottom bar index 1 leads to the customer search.
        bottomBar(activity, 1);
        View suche = shown(activity).getView();
        ((EditText) suche.findViewById(R.id.etKundennummer)).setText(kundennummer);
        suche.findViewById(R.id.buttonSuchen).performClick();
        idle();
        ListView liste = shown(activity).getView().findViewById(R.id.lvSuchergebnis);
        waitFor(() -> liste.getAdapter() != null);
        // performItemClick needs a row view, so the adapter builds one for position 0, the first
        // hit.
        liste.performItemClick(liste.getAdapter().getView(0, null, liste), 0, 0);
        idle();
        assertTrue(shown(activity) instanceof MeineDatenFragment);
        return activity;
    }

    private static void oeffne(MainActivity activity, int zeile) {
        shown(activity).getView().findViewById(zeile).performClick();
        idle();
    }

    /** Taps the first tile of the brand / style grid once it is loaded. */
    private static void tippeErstes(MainActivity activity) {
        // Brand and style screens both put their tiles into llStyles, so one helper serves both.
        ViewGroup raster = shown(activity).getView().findViewById(R.id.llStyles);
        waitFor(() -> raster.getChildCount() > 0);
        raster.getChildAt(0).findViewById(R.id.rlStyle01).performClick();
        idle();
    }
}
