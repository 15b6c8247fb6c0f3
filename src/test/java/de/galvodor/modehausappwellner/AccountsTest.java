/*
 * Drives MainActivity under Robolectric through the account flows: the entry dialog, login, guest
 * browsing, registration, forgotten and changed passwords, and logout. Small helpers click or fill
 * a view and then call idle(). The tests check which fragment is shown, which toast or dialog text
 * appeared, what the app stores locally and what the server object records for a customer number.
 * Asynchronous results are awaited with waitFor rather than asserted at once.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Konten: Einstieg, Login, Registrierung, Passwort vergessen / ändern, Abmelden. */
public class AccountsTest extends AppTestBase {

    @Test
    public void einstiegsdialogFuehrtZuLoginUndRegistrierung() {
        MainActivity activity = startApp();
        klick(entry(activity), R.id.buttonRegistrieren);
        assertTrue(shown(activity) instanceof RegistrierungFragment);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("entryView"));
        // Registering removed the entry dialog fragment, so the login path needs a fresh start
        // with its own dialog.
        MainActivity zweite = startApp();
        klick(entry(zweite), R.id.buttonLogin);
        assertTrue(shown(zweite) instanceof LoginFragment);
    }

    @Test
    public void mitarbeiterLoginZeigtMitarbeiterNavigationUndSendetToken() throws Exception {
        // The device token must exist before logging in, because the check after login expects the
        // server record to hold it mapped to the platform string.
        geraeteToken("token-mitarbeiter");
        MainActivity activity = mitarbeiter();
        assertTrue(Daten.isLoggedIn(activity) && Daten.istMitarbeiter(activity));
        assertNotNull(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_mitarbeiter));
        // Employees get exactly three bottom entries, compared as the ordered list of their texts.
        assertEquals("[" + activity.getString(R.string.news) + ", " + activity.getString(R.string.kundensuche) + ", "
                + activity.getString(R.string.bestand) + "]", texts(activity.findViewById(R.id.llBottomNav)).toString());
        assertEquals("android", server.kunde("0000000").getJSONObject("_tokens").getString("token-mitarbeiter"));
    }

    @Test
    public void gastSiehtFilialenUndRegistriertSichInDreiSchrittenMitStammfiliale() throws Exception {
        // als Gast: Einstieg schließen, Filialen ansehen, dann Login → "Neu hier"
        MainActivity activity = startApp();
        // Cancelling the entry dialog continues as a guest without logging in.
        entry(activity).cancel();
        drawer(activity, R.id.nav_filialen);
        LinearLayout filialen = shown(activity).getView().findViewById(R.id.llStandorte);
        // Branches load asynchronously, so four rows are awaited before the second one is opened
        // through its entry container.
        waitFor(() -> filialen.getChildCount() == 4);
        klick(filialen.getChildAt(1), R.id.llEintrag);
        assertTrue(shown(activity) instanceof StandortDetailFragment);
        drawer(activity, R.id.nav_login);
        klick(shown(activity).getView(), R.id.tvNeuHier);
        // An empty customer number sends step 1 on to the long form instead of linking an existing
        // account.
        schritt1(activity, "");
        View v = shown(activity).getView();
        Spinner filiale = v.findViewById(R.id.spinnerStammfiliale);
        assertEquals(View.VISIBLE, filiale.getVisibility());
        assertEquals(4, filiale.getCount());
        filiale.setSelection(position(filiale, "Lohne"));
        Spinner land = v.findViewById(R.id.spinnerLand);
        // The country list fills asynchronously, and all nine entries must be present before a
        // position is chosen.
        waitFor(() -> land.getAdapter() != null && land.getAdapter().getCount() == 9);
        // Submitting without the required fields shows a toast and leaves the long form on screen.
        klick(v, R.id.buttonRegistrieren);
        assertEquals(activity.getString(R.string.bitte_fuellen_sie_alle_pflichtfelder_aus), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof RegistrierungLangFragment);

        ((Spinner) v.findViewById(R.id.spinnerAnrede)).setSelection(2);
        land.setSelection(5); // Niederlande
        setText(v, R.id.etVorname, "Eva");
        setText(v, R.id.etNachname, "Muster");
        setText(v, R.id.etStrasse, "Lange Str.");
        setText(v, R.id.etHausnummer, "5");
        setText(v, R.id.etOrt, "Oldenburg");
        klick(v, R.id.etGeburtsdatum);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("datePicker")).getDialog();
        // DatePicker months count from 0, so month 4 is May and the field shows 17.05.1990.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("17.05.1990", ((EditText) v.findViewById(R.id.etGeburtsdatum)).getText().toString());
        klick(v, R.id.buttonRegistrieren);
        agbAnnehmenUndStart(activity, "Hallo Eva Muster");
        // The server stores the new customer under 1000127. The five fields are joined into one
        // string, so a single assertion covers all of them.
        JSONObject neu = server.kunde("1000127");
        assertEquals("eva@example.com 17.05.1990 2 3 Lohne", neu.getString("email") + " " + neu.getString("geburtsdatum")
                + " " + neu.getInt("land_id") + " " + neu.getInt("kunden_anrede_id") + " " + neu.getString("stammfiliale"));
        TextView stammfiliale = shown(activity).getView().findViewById(R.id.tvStandortName);
        // The chosen branch appears on the start page in upper case once its data has loaded.
        waitFor(() -> stammfiliale.getText().toString().equals("LOHNE"));
    }

    @Test
    public void registrierungMitKundennummerVerknuepftDasKonto() throws Exception {
        // With a customer number the long form is skipped and the AGB page follows directly. The
        // greeting uses the name already on that record rather than anything typed, and the record
        // takes over the new email.
        agbAnnehmenUndStart(registrierungSchritt1("1000125"), "Hallo Petra Jansen");
        assertEquals("eva@example.com", server.kunde("1000125").getString("email"));
    }

    @Test
    public void passwortVergessenPrueftDieAdresseUndSendetDieMail() throws Exception {
        MainActivity activity = startApp();
        klick(entry(activity), R.id.buttonLogin);
        klick(shown(activity).getView(), R.id.tvPasswortVergessen);
        assertTrue(shown(activity) instanceof PasswortVergessenFragment);
        View v = shown(activity).getView();
        // A malformed address is refused with a toast right after the click.
        setText(v, R.id.etEmail, "a@b");
        klick(v, R.id.buttonAbsenden);
        assertEquals(activity.getString(R.string.bitte_email_adresse_eingeben), ShadowToast.getTextOfLatestToast());
        setText(v, R.id.etEmail, "niemand@example.com");
        klick(v, R.id.buttonAbsenden);
        // An unknown address produces an error dialog. The reply arrives asynchronously, hence the
        // waitFor on the dialog message.
        waitFor(() -> activity.getString(R.string.keine_uebereinstimmung).equals(meldung()));
        setText(v, R.id.etEmail, "kunde@example.com");
        klick(v, R.id.buttonAbsenden);
        waitFor(() -> activity.getString(R.string.wir_haben_ihnen_eine_email_gesendet).equals(meldung()));
        // button1 is the dialog's positive button, and confirming returns to the login page.
        klick(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertTrue(shown(activity) instanceof LoginFragment);
        assertEquals(1, server.kunde("1000123").getInt("_passwort_vergessen"));
    }

    @Test
    public void passwortAendernMeldetAbUndNurDasNeueGilt() {
        MainActivity activity = kunde();
        drawer(activity, R.id.nav_meine_daten);
        klick(shown(activity).getView(), R.id.tvPasswortAendern);
        View v = shown(activity).getView();
        setText(v, R.id.etPasswortNeu, "neu123");
        setText(v, R.id.etPasswortNeuWiederholung, "neu124");
        klick(v, R.id.buttonSpeichern);
        // Differing repetitions are rejected with a toast and the form stays.
        assertEquals(activity.getString(R.string.passwoerter_stimmen_nicht_ueberein), ShadowToast.getTextOfLatestToast());
        setText(v, R.id.etPasswortNeuWiederholung, "neu123");
        klick(v, R.id.buttonSpeichern);
        waitFor(() -> activity.getString(R.string.sie_werden_abgemeldet).equals(meldung()));
        // Confirming the notice logs the user out, bringing back the login page, the logged-out
        // state and the login menu entry.
        klick(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertTrue(shown(activity) instanceof LoginFragment);
        assertFalse(Daten.isLoggedIn(activity));
        assertNotNull(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_login));

        // Afterwards the old password no longer logs in, while the new one leads to the start
        // page.
        anmelden(activity, "geheim1");
        assertFalse(Daten.isLoggedIn(activity));
        anmelden(activity, "neu123");
        waitFor(() -> shown(activity) instanceof StartFragment);
        assertTrue(Daten.isLoggedIn(activity));
    }

    @Test
    public void abmeldenEntferntTokenUndDaten() throws Exception {
        // The token is registered before login, so the server record holds the token that logout
        // must remove.
        geraeteToken("token-kunde");
        MainActivity activity = kunde();
        assertEquals("android", server.kunde("1000123").getJSONObject("_tokens").getString("token-kunde"));
        assertFalse(Daten.getStringVar(activity, "plz").isEmpty());
        drawer(activity, R.id.nav_logout);
        idle();
        assertFalse(server.kunde("1000123").getJSONObject("_tokens").has("token-kunde"));
        assertFalse(Daten.isLoggedIn(activity));
        // The concatenation can only equal an empty string if every stored text value is empty.
        assertEquals("", Daten.getUid(activity) + Daten.getPwHash(activity) + Daten.getVorname(activity)
                + Daten.getNachname(activity) + Daten.getKundennummer(activity) + Daten.getStringVar(activity, "plz")
                + Daten.getStringVar(activity, "TAGS") + Daten.getStringVar(activity, "filialen_abgefragt"));
        assertEquals(0, Daten.getIntVar(activity, "land_id") + Daten.getGroesse(activity, "oberhemden"));
        DBHandler db = new DBHandler(activity);
        assertTrue(db.getKampagnenByTyp(4).isEmpty());
        db.close();
        // After logout the entry dialog is back, no fragment is shown and the bottom bar keeps a
        // single child.
        assertTrue(entry(activity).isShowing());
        assertNull(shown(activity));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.llBottomNav)).getChildCount());
    }

    @After
    public void tokenVergessen() {
        // Firebase hält seinen Token-Speicher statisch; die nächsten Tests sollen ihn nicht erben
        FirebaseInstanceId.clearInstancesForTest();
    }

    /** Einstieg → Registrieren → Schritt 1 (mit oder ohne Kundennummer) → Weiter. */
    private MainActivity registrierungSchritt1(String kundennummer) {
        MainActivity activity = startApp();
        klick(entry(activity), R.id.buttonRegistrieren);
        schritt1(activity, kundennummer);
        return activity;
    }

    /**
     * Fills the step-1 form and presses Weiter. The customer number decides the path: an empty one
     * leads to the long form, an existing one links that account.
     */
    private static void schritt1(MainActivity activity, String kundennummer) {
        View v = shown(activity).getView();
        setText(v, R.id.etPlz, "26121");
        setText(v, R.id.etEmail, "eva@example.com");
        setText(v, R.id.etPasswort, "eva12345");
        setText(v, R.id.etKundennummer, kundennummer);
        klick(v, R.id.buttonWeiter);
    }

    /**
     * Expects the AGB page, accepts it and waits for the start page. The extra idle lets queued
     * work finish before the greeting text is searched.
     */
    private void agbAnnehmenUndStart(MainActivity activity, String gruss) {
        assertTrue(shown(activity) instanceof AGBFragment);
        klick(shown(activity).getView(), R.id.buttonAnnehmen);
        waitFor(() -> shown(activity) instanceof StartFragment);
        idle();
        assertTrue(Daten.isLoggedIn(activity));
        assertTrue(texts(shown(activity).getView()).contains(gruss));
    }

    /**
     * Fills the login form with the known customer address and the given password, then clicks.
     * The caller checks the result.
     */
    private void anmelden(MainActivity activity, String passwort) {
        View login = shown(activity).getView();
        setText(login, R.id.etEmail, "kunde@example.com");
        setText(login, R.id.etPasswort, passwort);
        klick(login, R.id.buttonAnmelden);
    }

    /**
     * Returns the dialog of the fragment tagged entryView. Once that fragment is gone the lookup
     * gives null and getDialog throws.
     */
    private static Dialog entry(MainActivity activity) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("entryView")).getDialog();
    }

    /**
     * Each click is followed by idle, so posted work such as fragment transactions runs before the
     * next assertion.
     */
    private static void klick(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void klick(Dialog dialog, int id) {
        klick(dialog.getWindow().getDecorView(), id);
    }

    private static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Returns the message text of the latest dialog, or null when there is no dialog or no message
     * view. A null result simply keeps a waitFor polling.
     */
    private static String meldung() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** Das Gerät hat ein FCM-Token in Firebase' eigenem Speicher (ohne Play-Dienste ist getToken() sonst null). */
    private static void geraeteToken(String token) throws Exception {
        FirebaseInstanceId.clearInstancesForTest();
        Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        new File(ContextCompat.getNoBackupFilesDir(ctx), "com.google.android.gms.appid-no-backup").createNewFile();
        // The key embeds the sender id from resources. commit writes synchronously, so the token
        // is in place before the app starts.
        ctx.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|"
                + ctx.getString(R.string.gcm_defaultSenderId) + "|*", new JSONObject().put("token", token)
                .put("appVersion", "1").put("timestamp", System.currentTimeMillis()).toString()).commit();
    }
}
