/*
 * Runs the staff side of the app against the StubServer. The staff bottom bar and hub buttons lead
 * to customer search and stock query. The search lists hits in a fixed order and opens the chosen
 * profile with staff-only rows. A larger seed checks the cap of twenty hits and its notice. The
 * outfit list hands the chosen outfit to the stock query. The suche helper drives the search form
 * from the bottom bar, and one test restarts the server on a changed data file before logging in.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import de.galvodor.modehausappwellner.stub.StubServer;

/** Staff hub, bottom bar, customer search and the outfit list. */
public class MitarbeiterTest extends AppTestBase {

    @Test
    public void mitarbeiterSiehtSeineLeisteUndDenMitarbeiterbereich() {
        MainActivity activity = mitarbeiter();
        assertTrue(Daten.istMitarbeiter(activity));
        // The staff bar labels appear in this order, and the bottomBar indexes below follow it.
        assertEquals("[News, Kundensuche, Bestand]", texts(activity.findViewById(R.id.llBottomNav)).toString());
        bottomBar(activity, 1);
        assertTrue(shown(activity) instanceof MitarbeiterKundensucheFragment);
        bottomBar(activity, 2);
        assertTrue(shown(activity) instanceof BestandsabfrageFragment);
        bottomBar(activity, 0);
        assertTrue(shown(activity) instanceof KampagneNewsListeFragment);

        // The hub offers the same two targets as the bar. Back from the search must land on the
        // hub again, or the second button would not be found.
        drawer(activity, R.id.nav_mitarbeiter);
        assertTrue(shown(activity) instanceof MitarbeiterFragment);
        shown(activity).getView().findViewById(R.id.buttonKundensuche).performClick();
        idle();
        assertTrue(shown(activity) instanceof MitarbeiterKundensucheFragment);
        activity.onBackPressed();
        idle();
        shown(activity).getView().findViewById(R.id.buttonBestandsabfrage).performClick();
        idle();
        assertTrue(shown(activity) instanceof BestandsabfrageFragment);
    }

    @Test
    public void kundensucheZeigtTrefferUndOeffnetDasKundenprofil() {
        MainActivity activity = mitarbeiter();
        bottomBar(activity, 1);
        View form = shown(activity).getView();
        // The search button is first clicked through zurueckVorDerAntwort with no name typed, and
        // the search form must still be shown afterwards.
        zurueckVorDerAntwort(activity, () -> form.findViewById(R.id.buttonSuchen).performClick());
        assertTrue(shown(activity) instanceof MitarbeiterKundensucheFragment);
        ListView liste = suche(activity, "Jans");
        // Searching Jans finds two seeded customers in this order, each shown as name, postcode
        // and town. With fewer than twenty hits the count notice stays hidden.
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("Jan Janssen, 26789 Leer", liste.getAdapter().getItem(0).toString());
        assertEquals("Petra Jansen, 49393 Lohne", liste.getAdapter().getItem(1).toString());
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.tvAnzahlSuchergebnisse).getVisibility());

        // performItemClick needs a row view, and getView(0, null, liste) builds one from the
        // adapter for position 0.
        liste.performItemClick(liste.getAdapter().getView(0, null, liste), 0, 0);
        idle();
        View profil = shown(activity).getView();
        assertTrue(shown(activity) instanceof MeineDatenFragment);
        assertEquals("Jan Janssen", ((TextView) profil.findViewById(R.id.tvName)).getText().toString());
        // When staff open a profile, notes are shown and the password row is hidden, the reverse
        // of the customer's own view. The chosen customer is also kept in Daten as the selected
        // customer.
        assertEquals(View.VISIBLE, profil.findViewById(R.id.tvNotizen).getVisibility());
        assertEquals(View.GONE, profil.findViewById(R.id.tvPasswortAendern).getVisibility());
        assertEquals("1000124", Daten.getAusgewaehlterKunde().getKundennummer());
    }

    @Test
    public void kundensucheOhneTrefferUndMitHinweisAbZwanzigTreffern() throws Exception {
        // the seed holds 4 customers; a copy with 25 more named "Muster"
        JSONObject daten = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        JSONArray kunden = daten.getJSONArray("kunden");
        for (int i = 0; i < 25; i++) {
            // The added customer numbers run from 2000010 (i = 0) to 2000034 (i = 24), and all
            // share the surname searched below.
            kunden.put(new JSONObject().put("kundennummer", "20000" + (10 + i)).put("vorname", "Test" + i)
                    .put("nachname", "Muster").put("plz", "26122").put("ort", "Oldenburg"));
        }
        File datei = File.createTempFile("data", ".json");
        datei.deleteOnExit();
        Files.write(datei.toPath(), daten.toString().getBytes(StandardCharsets.UTF_8));
        // The server is restarted on the changed file and passed to zeigeAuf before mitarbeiter()
        // logs in, so the login and search use the new data.
        server.stop();
        zeigeAuf(StubServer.start(0, datei.getPath()));

        MainActivity activity = mitarbeiter();
        ListView liste = suche(activity, "Muster");
        // The 25 matches are cut to 20 entries and the count notice appears. With no match the
        // list is empty and the notice stays hidden.
        assertEquals(20, liste.getAdapter().getCount());
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.tvAnzahlSuchergebnisse).getVisibility());

        liste = suche(activity, "Xylander");
        assertEquals(0, liste.getAdapter().getCount());
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.tvAnzahlSuchergebnisse).getVisibility());
    }

    @Test
    public void outfitlisteOeffnetDieBestandsabfrageMitDemOutfit() {
        MainActivity activity = mitarbeiter();
        drawer(activity, R.id.nav_mitarbeiter);
        // The outfit button is first clicked through zurueckVorDerAntwort, then clicked again
        // normally and its page awaited.
        zurueckVorDerAntwort(activity, () -> shown(activity).getView().findViewById(R.id.buttonOutfits).performClick());
        shown(activity).getView().findViewById(R.id.buttonOutfits).performClick();
        idle();
        assertTrue(shown(activity) instanceof ListeAuswahlFragment);
        ListView liste = shown(activity).getView().findViewById(R.id.lvOutfits);
        waitFor(() -> liste.getAdapter() != null);
        // There are three outfits, and clicking row 1 passes outfit 502 as the stock query's
        // argument.
        assertEquals(3, liste.getAdapter().getCount());
        assertEquals("Business Damen", liste.getAdapter().getItem(1).toString());

        liste.performItemClick(liste.getAdapter().getView(1, null, liste), 1, 1);
        idle();
        assertTrue(shown(activity) instanceof BestandsabfrageFragment);
        assertEquals("502", shown(activity).getArguments().getString("outfit"));
    }

    /** Kundensuche from the bottom bar: types the name, taps Suchen, waits for the hit list. */
    private static ListView suche(MainActivity activity, String name) {
        bottomBar(activity, 1);
        View suche = shown(activity).getView();
        ((EditText) suche.findViewById(R.id.etKundenname)).setText(name);
        suche.findViewById(R.id.buttonSuchen).performClick();
        idle();
        assertTrue(shown(activity) instanceof MitarbeiterKundensucheListeFragment);
        ListView liste = shown(activity).getView().findViewById(R.id.lvSuchergebnis);
        // The hit list gets its adapter only after the response, so callers always receive a list
        // that has an adapter.
        waitFor(() -> liste.getAdapter() != null);
        return liste;
    }
}
