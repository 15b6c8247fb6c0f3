/*
 * Robolectric UI tests for the campaign screens of MainActivity as a customer sees them: the news
 * list opened from the start page, an invitation with accept and decline, a voucher and a bonus
 * check being redeemed, and a magazine link. Each test clicks through views and calls idle()
 * before checking the next screen. It then checks both the texts shown and, by polling with
 * waitFor, what the backend stored for customer 1000123. zahl reads one campaign's entry from a
 * field of that record. bestaetigen waits for a message dialog and confirms it.
 */
package de.galvodor.modehausappwellner;

import static de.galvodor.modehausappwellner.StartseiteTest.eintrag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class KampagnenTest extends AppTestBase {

    @Test
    public void mehrBeiTyp7ZeigtNewsListeAngeheftetZuerstUndOeffnetDetails() {
        MainActivity a = kunde();
        View start = shown(a).getView();
        ((View) eintrag(start, "Farben der Saison").getParent().getParent()).findViewById(R.id.tvMehr).performClick();
        idle();
        assertTrue(shown(a) instanceof KampagneNewsListeFragment);
        View v = shown(a).getView();
        // angeheftet (106) zuerst, dann Typ 4 nach id absteigend, dann Typ 7 und 8
        assertEquals(Arrays.asList("01.10.2026", "Alle Vorteile Ihrer Kundenkarte jetzt in einer App.",
                "10.12.2026", "Drei neue Marken ab sofort in Leer.",
                "08.12.2026", "Die wichtigsten Trends der Saison im Überblick.",
                "10.11.2026", "Warme Erdtöne und kräftiges Rot.",
                "30.11.2026", "Jeden Adventssamstag verlosen wir einen Einkaufsgutschein."), texts(v.findViewById(R.id.llNews)));
        // The row is found by the opening words of its teaser, the first text in the list above.
        eintrag(v, "Alle Vorteile").performClick();
        idle();
        assertTrue(shown(a) instanceof KampagneNewsDetailFragment);
        assertEquals("Willkommen in der neuen App", text(shown(a).getView(), R.id.tvKampagneTitel));
        // The opening reaches the backend after the click, so the test polls. A second report
        // would turn this 1 into 2, so it also proves the view reported only once.
        waitFor(() -> zahl("_geoeffnet", "106") == 1);

        // Bottom bar index 0 leads back to the start page. There the trends entry (107) opens in a
        // WebViewFragment rather than the news detail, and it still counts as opened.
        bottomBar(a, 0);
        eintrag(shown(a).getView(), "Die wichtigsten Trends").performClick();
        idle();
        assertTrue(shown(a) instanceof WebViewFragment);
        waitFor(() -> zahl("_geoeffnet", "107") == 1);
    }

    @Test
    public void einladungZeigtTerminUndSendetZuUndAbsage() {
        MainActivity a = kunde();
        drawer(a, R.id.nav_einladungen);
        View zeile = eintrag(shown(a).getView(), "Modenschau Frühjahr");
        // The list row shows date and start time together. The detail view below splits them into
        // "Wann" and "Zeit" and adds an end time.
        assertTrue(texts(zeile).contains("20.02.2027 18:00"));
        zeile.performClick();
        idle();
        View d = shown(a).getView();
        assertEquals("Wann: 20.02.2027", text(d, R.id.tvKampagneDatum));
        assertEquals("Zeit: 18:00 Uhr - 20:00 Uhr", text(d, R.id.tvKampagneZeit));
        waitFor(() -> zahl("_geoeffnet", "101") == 1);
        d.findViewById(R.id.buttonIchKomme).performClick();
        // Accepting stores 1 under campaign 101. Declining overwrites the same entry with 0,
        // because the stub backend's einladungantwort keeps one value per campaign and the last
        // answer wins.
        waitFor(() -> zahl("_einladungsantworten", "101") == 1);
        d.findViewById(R.id.buttonIchKommeNicht).performClick();
        waitFor(() -> zahl("_einladungsantworten", "101") == 0);
    }

    @Test
    public void entwerteterGutscheinVerlaesstDieListen() {
        MainActivity a = kunde();
        View start = shown(a).getView();
        ((View) eintrag(start, "Geburtstagsgutschein").getParent().getParent()).findViewById(R.id.tvMehr).performClick();
        idle();
        assertTrue(shown(a) instanceof KampagneGutscheinListeFragment);
        View zeile = eintrag(shown(a).getView(), "10 € Geburtstagsgutschein");
        assertTrue(texts(zeile).contains("gültig bis 31.01.2027"));
        zeile.performClick();
        idle();
        waitFor(() -> zahl("_geoeffnet", "103") == 1);
        shown(a).getView().findViewById(R.id.buttonGutscheinEinloesen).performClick();
        idle();
        View e = shown(a).getView();
        assertEquals("4000100000103", text(e, R.id.tvGutscheincode));
        assertNotNull(((ImageView) e.findViewById(R.id.ivBarcode)).getDrawable());
        e.findViewById(R.id.buttonGutscheinEntwerten).performClick();
        // The local database already marks the voucher as redeemed right after the click, while
        // the confirmation dialog is still open and before the server check.
        assertTrue(new DBHandler(a).getKampagneById(103).isEingeloest());
        bestaetigen(a.getString(R.string.ihr_gutschein_wurde_entwertet));
        // The stub backend fills "eingeloest" from the einloesen query or from the batch sent with
        // the kampagnen query, and it keeps the first time stamp per campaign.
        assertTrue(server.kunde("1000123").optJSONObject("eingeloest").has("103"));

        // Another start page entry appearing shows that the list has been rebuilt. Only then is
        // the absence of the redeemed voucher a meaningful check.
        waitFor(() -> shown(a) instanceof StartFragment && eintrag(shown(a).getView(), "Gratis Änderungsservice") != null);
        assertNull(eintrag(shown(a).getView(), "Geburtstagsgutschein"));
        drawer(a, R.id.nav_gutscheine);
        assertNotNull(eintrag(shown(a).getView(), "20 % auf Wintermäntel"));
        assertNull(eintrag(shown(a).getView(), "Geburtstagsgutschein"));
    }

    @Test
    public void bonusscheckEinloesenLeertDieListe() {
        MainActivity a = kunde();
        drawer(a, R.id.nav_bonusscheck);
        eintrag(shown(a).getView(), "Bonusscheck über 15,00 € (01.09.2026 bis 30.11.2026)").performClick();
        idle();
        View d = shown(a).getView();
        assertEquals("15,00 €", text(d, R.id.tvKampagneTitel));
        assertEquals("Für den Zeitraum vom 01.09.2026 bis 30.11.2026", text(d, R.id.tvKampagneDatum));
        waitFor(() -> zahl("_geoeffnet", "109") == 1);
        d.findViewById(R.id.buttonGutscheinEinloesen).performClick();
        idle();
        View e = shown(a).getView();
        // Unlike the voucher code above, this expected code ends with the customer number 1000123.
        assertEquals("4100001000123", text(e, R.id.tvGutscheincode));
        e.findViewById(R.id.buttonGutscheinEntwerten).performClick();
        // A bonus check ends with a different confirmation message than a voucher.
        bestaetigen(a.getString(R.string.wir_freuen_uns_ueber_ihren_einkauf));
        assertTrue(server.kunde("1000123").optJSONObject("eingeloest").has("109"));

        // Here the rebuilt start page is recognised by the invitation entry, since the bonus check
        // was the only one in its list.
        waitFor(() -> shown(a) instanceof StartFragment && eintrag(shown(a).getView(), "Modenschau Frühjahr") != null);
        assertNull(eintrag(shown(a).getView(), "Ihr Bonusscheck über"));
        drawer(a, R.id.nav_bonusscheck);
        TextView keine = shown(a).getView().findViewById(R.id.tvKeineKampagnen);
        assertEquals(View.VISIBLE, keine.getVisibility());
        assertEquals(a.getString(R.string.keine_kampagnen), keine.getText().toString());
    }

    @Test
    public void magazinOeffnetSeinenLink() {
        MainActivity a = kunde();
        drawer(a, R.id.nav_magazin_und_prospekte);
        eintrag(shown(a).getView(), "Modemagazin Winter").performClick();
        // Robolectric records the started intent instead of launching it, so the magazine must
        // leave the app as an ACTION_VIEW on the PDF link.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://127.0.0.1/magazin/winter2026.pdf", i.getDataString());
        // Opening a link outside the app still counts as opening the campaign.
        waitFor(() -> zahl("_geoeffnet", "110") == 1);
    }

    /** Wartet auf die Meldung und tippt OK. */
    private static void bestaetigen(String meldung) {
        // The dialog can be null, or an earlier one, while polling, so it needs the expected
        // message text and isShowing before the tap.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            return m != null && m.getText().toString().equals(meldung) && d.isShowing();
        });
        // android.R.id.button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
    }

    /** Was der Server im Feld (z. B. _geoeffnet) zur Kampagne vermerkt hat, -1 wenn nichts. */
    private int zahl(String feld, String kid) {
        // -1 keeps "nothing recorded" apart from 0. After a decline, for example,
        // _einladungsantworten holds 0 for 101, not -1.
        JSONObject o = server.kunde("1000123").optJSONObject(feld);
        return o == null ? -1 : o.optInt(kid, -1);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
