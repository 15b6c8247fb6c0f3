/*
 * Checks the customer start page and the campaign features built on it. It covers section order,
 * greeting, branch card, the e-mail confirmation notice and the header image flipper. It also
 * covers the heart toggle that fills the Merkliste, the branch choice dialog that filters
 * campaigns by tag, and opening a campaign from a notification intent. Helpers at the end find
 * views: koepfe lists the section heads in llStart, eintrag finds the llEintrag row showing a
 * text, and herz taps that row's heart.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartseiteTest extends AppTestBase {

    @Test
    public void startseiteZeigtAbschnitteGrussFilialeUndBestaetigungshinweis() {
        MainActivity a = kunde();
        View v = shown(a).getView();
        // The branch block is filled asynchronously, and the checks below begin once it is
        // visible.
        waitFor(() -> v.findViewById(R.id.llStandort).getVisibility() == View.VISIBLE);
        // Abschnitte nach der neuesten Kampagne je Typ (created_at)
        assertEquals(Arrays.asList("News", "Gutscheine", "Bonusscheck", "Einladungen", "News",
                "Magazin und Prospekte", "News"), koepfe(v));
        assertTrue(texts(v).contains("Hallo Anna Meyer"));
        assertEquals("OLDENBURG", text(v, R.id.tvStandortName));
        assertEquals("Lange Straße 12\n26122 Oldenburg", text(v, R.id.tvStandortAdresse));
        assertTrue(texts(eintrag(v, "Late Night Shopping")).containsAll(Arrays.asList("LEER", "LOHNE")));
        assertTrue(texts(v).contains("GÜLTIG BIS 31.01.2027 - 10 € Geburtstagsgutschein"));
        assertTrue(texts(v).contains("Ihr Bonusscheck über 15,00 € wartet auf Sie!"));
        bildGeladen(eintrag(v, "Late Night Shopping").findViewById(R.id.ivKampagnenBild), 160, 90);

        View hinweis = v.findViewById(R.id.tvEmailNichtBestaetigt);
        assertEquals(View.VISIBLE, hinweis.getVisibility());
        // The tap makes the app send the confirmation mail again. meldung is polled until it
        // returns the resend message, then the server's _bestaetigungsmails counter must be 1.
        hinweis.performClick();
        waitFor(() -> meldung().equals(a.getString(R.string.bestaetigungsmail_wurder_erneut_versendet)));
        assertEquals(1, server.kunde("1000123").optInt("_bestaetigungsmails"));
        v.findViewById(R.id.tvMehrFiliale).performClick();
        idle();
        assertTrue(shown(a) instanceof StandortListeFragment);
    }

    @Test
    public void kopfbilderKommenEinmalInDenFlipper() {
        MainActivity a = kunde();
        // The flipper must still hold three images after leaving and returning, so reopening the
        // start page does not add the header images twice.
        waitFor(() -> ((ViewFlipper) shown(a).getView().findViewById(R.id.viewFlipper)).getChildCount() == 3);
        drawer(a, R.id.nav_news);
        drawer(a, R.id.nav_startseite);
        ViewFlipper flipper = shown(a).getView().findViewById(R.id.viewFlipper);
        assertEquals(View.VISIBLE, flipper.getVisibility());
        assertEquals(3, flipper.getChildCount());
    }

    @Test
    public void herzSetztKampagneAufDieMerklisteUndNimmtSieWiederHerunter() {
        MainActivity a = kunde();
        herz(shown(a).getView(), "Modenschau Frühjahr");
        herz(shown(a).getView(), "Late Night Shopping");
        // The Merkliste is first opened through zurueckVorDerAntwort, then opened normally and
        // awaited.
        zurueckVorDerAntwort(a, R.id.nav_merkliste);
        drawer(a, R.id.nav_merkliste);
        View m = shown(a).getView();
        waitFor(() -> eintrag(m, "Modenschau Frühjahr") != null && eintrag(m, "Late Night Shopping") != null);
        // Both hearted campaigns fall under a single section head, and a campaign without a heart
        // is absent.
        assertEquals(Arrays.asList("Einladungen"), koepfe(m));
        assertNull(eintrag(m, "Herbsttrends 2026"));

        drawer(a, R.id.nav_startseite);
        waitFor(() -> eintrag(shown(a).getView(), "Modenschau Frühjahr") != null);
        // A second tap on the same heart takes the campaign off the Merkliste again.
        herz(shown(a).getView(), "Modenschau Frühjahr");
        drawer(a, R.id.nav_merkliste);
        View m2 = shown(a).getView();
        waitFor(() -> eintrag(m2, "Late Night Shopping") != null);
        assertNull(eintrag(m2, "Modenschau Frühjahr"));
    }

    @Test
    public void filialauswahlFiltertDieKampagnen() {
        MainActivity a = login("kunde@example.com", "geheim1");
        waitFor(() -> shown(a) instanceof StartFragment);
        // Right after this login the branch choice dialog, tagged filialAuswahl, is shown over the
        // start page.
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("filialAuswahl")).getDialog();
        // Each checkbox changes TAGS at once: Oldenburg then Leer gives #Oldenburg;#Leer, and
        // unticking Oldenburg leaves #Leer.
        d.findViewById(R.id.cbHausOldenburg).performClick();
        d.findViewById(R.id.cbHausLeer).performClick();
        assertEquals("#Oldenburg;#Leer", Daten.getStringVar(a, "TAGS"));
        d.findViewById(R.id.cbHausOldenburg).performClick(); // Oldenburg wieder abgewählt
        assertEquals("#Leer", Daten.getStringVar(a, "TAGS"));
        d.findViewById(R.id.buttonUebernehmen).performClick();
        assertFalse(d.isShowing());
        assertEquals("ja", Daten.getStringVar(a, "filialen_abgefragt"));
        View v = shown(a).getView();
        // nur Leer und Kampagnen ohne Tags
        waitFor(() -> eintrag(v, "Modenschau Frühjahr") == null && eintrag(v, "Late Night Shopping") != null);
        assertTrue(texts(v).contains("Drei neue Marken ab sofort in Leer."));
        assertNull(eintrag(v, "Die wichtigsten Trends der Saison im Überblick."));
    }

    @Test
    public void benachrichtigungOeffnetDieKampagne() {
        kunde();
        // A second activity starts with the extras a notification would carry. Campaign 101 with
        // type 2 must open the invitation detail, using the session set up by kunde().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("kampagne_id", "101").putExtra("kampagne_typ", "2");
        MainActivity b = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> shown(b) instanceof KampagneEinladungDetailFragment);
        assertEquals("Modenschau Frühjahr", text(shown(b).getView(), R.id.tvKampagneTitel));
        // Opening the campaign is reported to the server, which counts it in _geoeffnet under the
        // campaign id.
        waitFor(() -> server.kunde("1000123").optJSONObject("_geoeffnet") != null);
        assertEquals(1, server.kunde("1000123").optJSONObject("_geoeffnet").optInt("101"));
    }

    private static void herz(View v, String titel) {
        eintrag(v, titel).findViewById(R.id.ivHerz).performClick();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String meldung() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Yields an empty string while there is no dialog or no message view, so it can be polled
        // inside waitFor without throwing.
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /** Die Abschnittsköpfe der Start- oder Merkliste. */
    private static List<String> koepfe(View v) {
        List<String> r = new ArrayList<>();
        ViewGroup ll = v.findViewById(R.id.llStart);
        for (int i = 0; i < ll.getChildCount(); i++) {
            r.add(text(ll.getChildAt(i), R.id.tvKampagneTitel));
        }
        return r;
    }

    /** Die Zeile (llEintrag), die einen Text mit s zeigt, sonst null. */
    static View eintrag(View v, String s) {
        // A row matches when any of its texts contains s as a substring. The search is depth first
        // in child order and returns the first match without looking inside it.
        if (v.getId() == R.id.llEintrag && texts(v).stream().anyMatch(t -> t.contains(s))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = eintrag(((ViewGroup) v).getChildAt(i), s);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
