package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;

public class FilialenTest extends AppTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static LinearLayout liste(MainActivity a, int id) {
        LinearLayout l = shown(a).getView().findViewById(id);
        waitFor(() -> l.getChildCount() > 0);
        return l;
    }

    /** Personal shopping → Oldenburg → "Termin anfragen" of the advisor at position i. */
    private View termin(MainActivity a, int i) {
        drawer(a, R.id.nav_personal_shopping);
        liste(a, R.id.llStandorte).getChildAt(0).performClick();
        idle();
        liste(a, R.id.llBerater).getChildAt(i).findViewById(R.id.buttonTerminAnfragen).performClick();
        idle();
        assertTrue(shown(a) instanceof BeraterTerminFragment);
        return shown(a).getView();
    }

    /** Messages of the dialogs on screen. */
    private static List<String> meldungen() {
        List<String> r = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (t != null) r.add(t.getText().toString());
        }
        return r;
    }

    @Test
    public void filialenListeUndDetailMitOeffnungszeitenAdresseUndTexten() {
        MainActivity a = kunde();
        zurueckVorDerAntwort(a, R.id.nav_filialen);
        assertTrue(shown(a) instanceof StartFragment);
        drawer(a, R.id.nav_filialen);
        LinearLayout filialen = liste(a, R.id.llStandorte);
        assertEquals(4, filialen.getChildCount());
        View oldenburg = filialen.getChildAt(0);
        assertEquals("Oldenburg - Lange Straße", text(oldenburg, R.id.tvStandortAdresse));
        assertEquals("Oldenburg", text(oldenburg, R.id.tvStandortName));
        assertEquals("Bremen-Vegesack - Gerhard-Rohlfs-Straße", text(filialen.getChildAt(2), R.id.tvStandortAdresse));

        oldenburg.performClick();
        idle();
        assertTrue(shown(a) instanceof StandortDetailFragment);
        View v = shown(a).getView();
        assertEquals("09:30 - 19:00\n09:30 - 19:00\n09:30 - 19:00\n09:30 - 19:00\n09:30 - 19:00\n09:30 - 18:00\ngeschlossen",
                text(v, R.id.tvOeffnungszeiten));
        assertEquals("Lange Straße 12 in 26122 Oldenburg", text(v, R.id.tvAdresse));
        assertEquals("Telefon 0441 1234560\noldenburg@fashion-store.example", text(v, R.id.tvKontakt));
        assertTrue(text(v, R.id.tvUeberUns).startsWith("Unser Modehaus in Oldenburg"));
    }

    @Test
    public void stammfilialeAufDerStartseiteFuehrtZurFilialliste() {
        MainActivity a = kunde();
        View start = shown(a).getView();
        waitFor(() -> start.findViewById(R.id.llStandort).getVisibility() == View.VISIBLE);
        assertEquals("OLDENBURG", text(start, R.id.tvStandortName));
        assertEquals("Lange Straße 12\n26122 Oldenburg", text(start, R.id.tvStandortAdresse));
        assertEquals("Damen, Herren, Schuhe, Accessoires", text(start, R.id.tvStandortSortiment));
        start.findViewById(R.id.tvMehrFiliale).performClick();
        idle();
        assertTrue(shown(a) instanceof StandortListeFragment);
        assertEquals(4, liste(a, R.id.llStandorte).getChildCount());
    }

    @Test
    public void personalShoppingZeigtFilialenMitBeratungUndIhreBerater() {
        MainActivity a = kunde();
        drawer(a, R.id.nav_personal_shopping);
        LinearLayout filialen = liste(a, R.id.llStandorte);
        assertEquals(2, filialen.getChildCount());
        assertEquals("Vegesack", text(filialen.getChildAt(1), R.id.tvStandortName));
        filialen.getChildAt(0).performClick();
        idle();
        assertTrue(shown(a) instanceof BeraterListeFragment);
        LinearLayout berater = liste(a, R.id.llBerater);
        assertEquals(2, berater.getChildCount());
        assertEquals("Damen", text(berater.getChildAt(0), R.id.tvAbteilung));
        assertEquals("Maria Schulte", text(berater.getChildAt(0), R.id.tvBeraterName));
        assertEquals("Anzüge und Hemden sind meine Leidenschaft.", text(berater.getChildAt(1), R.id.tvBeraterStatement));

        // Thomas Gerdes has no number: no call button
        berater.getChildAt(1).findViewById(R.id.buttonTerminAnfragen).performClick();
        idle();
        assertEquals("Thomas Gerdes", text(shown(a).getView(), R.id.tvBeraterName));
        assertEquals(View.GONE, shown(a).getView().findViewById(R.id.buttonAnrufen).getVisibility());
    }

    @Test
    public void terminwunschMitTagUhrzeitUndThemaWirdGesendetUndBedankt() throws Exception {
        MainActivity a = kunde();
        View v = termin(a, 0);
        assertEquals("Maria Schulte", text(v, R.id.tvBeraterName));
        v.findViewById(R.id.buttonAnrufen).performClick();
        Intent anruf = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, anruf.getAction());
        assertEquals("tel:0170 1110001", anruf.getDataString());

        // tap a day in the middle of the shown month
        View kalender = v.findViewById(R.id.compactCalendarView);
        long t = SystemClock.uptimeMillis();
        float x = kalender.getWidth() / 2f, y = kalender.getHeight() * 0.6f;
        kalender.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        kalender.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ((Spinner) v.findViewById(R.id.spinnerUhrzeit)).setSelection(2);
        ((EditText) v.findViewById(R.id.etVorbereiten)).setText("Kleid für eine Hochzeit");
        v.findViewById(R.id.buttonWunschterminAnfragen).performClick();
        waitFor(() -> shown(a) instanceof StandortListeFragment);

        JSONArray termine = server.kunde("1000123").getJSONArray("_termine");
        assertEquals(1, termine.length());
        JSONObject termin = termine.getJSONObject(0);
        assertTrue(termin.getString("datum").endsWith(new SimpleDateFormat(".MM.yyyy").format(new Date())));
        assertEquals("12:00 Uhr", termin.getString("uhrzeit"));
        assertEquals("Kleid für eine Hochzeit", termin.getString("thema"));
        assertEquals(1, termin.getInt("berater_id"));
        assertTrue(meldungen().contains(a.getString(R.string.ich_werde_mich_kurzfristig_bei_ihnen_melden)));
        assertEquals(1, shown(a).getArguments().getInt("personal_shopping"));
        assertEquals(2, liste(a, R.id.llStandorte).getChildCount());
    }

    @Test
    public void terminwunschOhneTagGiltFuerHeute() throws Exception {
        MainActivity a = kunde();
        View v = termin(a, 0);
        v.findViewById(R.id.buttonWunschterminAnfragen).performClick();
        waitFor(() -> shown(a) instanceof StandortListeFragment);
        JSONObject termin = server.kunde("1000123").getJSONArray("_termine").getJSONObject(0);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), termin.getString("datum"));

        View w = termin(a, 0);
        zurueckVorDerAntwort(a, () -> w.findViewById(R.id.buttonWunschterminAnfragen).performClick());
        assertTrue(shown(a) instanceof BeraterListeFragment);
    }
}
