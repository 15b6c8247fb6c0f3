/*
 * Drives the choice pages under Meine Daten as the logged-in customer and checks that each choice
 * reaches the server record read through anna(). Each test opens a page with zeile and waits until
 * the lists loaded from the server are filled. It then changes a control and polls the server
 * record until the new value arrives. Some tests also go to the news page and back, to check that
 * the page rebuilds its lists without doubling them.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;

/** Sizes, favourite brands and personal style, settings: the choices on the Meine Daten pages. */
public class MeineDatenAuswahlTest extends AppTestBase {

    @Test
    public void groessenJeGeschlechtUndAuswahlErreichtDenServer() {
        MainActivity a = kunde();
        View v = zeile(a, R.id.tvGroessenangaben);
        Spinner hosen = v.findViewById(R.id.spinnerHosen);
        // The sizes arrive after the page opens, so checking visibility or counts before the
        // spinner has entries would race the response.
        waitFor(() -> hosen.getCount() > 0);
        // Anna (geschlecht 1): BHs shown, Sakkos and Oberhemden hidden; placeholder + 7 women's sizes
        assertEquals(View.VISIBLE, v.findViewById(R.id.llBhs).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.llSakkos).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.llOberhemden).getVisibility());
        assertEquals(8, hosen.getCount());
        // The spinner opens on the size with id 503, not on the placeholder.
        assertEquals(503, ((Groesse) hosen.getSelectedItem()).getId());
        // The ACTION_DOWN at (1,1) reaches the spinner before setSelection, so it has seen a touch
        // before the selection changes, as it would when a user picks an entry.
        long t = SystemClock.uptimeMillis();
        hosen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hosen.setSelection(position(hosen, "42"));
        idle();
        // Picking 42 must store size id 505 in groesse_hosen on the server. The local value from
        // Daten.getGroesse must match it afterwards.
        waitFor(() -> anna().optInt("groesse_hosen") == 505);
        assertEquals(505, Daten.getGroesse(a, "hosen"));
    }

    @Test
    public void markenUndStylesWechselnBeimTippenMagMagNichtKeine() {
        MainActivity a = kunde();
        View v = zeile(a, R.id.tvLieblingsmarken);
        LinearLayout raster = v.findViewById(R.id.llStyles);
        waitFor(() -> raster.getChildCount() > 0);
        // The brand grid's children are rows, and the seeded brands fill four of them.
        assertEquals(4, raster.getChildCount());
        // brand 2 (second tile of the first row) starts without a choice
        View marke = raster.getChildAt(0).findViewById(R.id.rlStyle02);
        ImageView bild = marke.findViewById(R.id.ivStyle02);
        assertNull(bild.getColorFilter());
        // Each tap moves brand 2 through 1, 2, 0. A colour filter marks every non-zero status.
        // Each step is awaited in marken_status under key 2 before the next tap, so a check cannot
        // pass on an earlier update.
        for (int erwartet : new int[]{1, 2, 0}) {
            marke.performClick();
            assertEquals(erwartet != 0, bild.getColorFilter() != null);
            waitFor(() -> anna().optJSONObject("marken_status").optInt("2") == erwartet);
        }
        // Opening news and coming back rebuilds the brand page. Waiting for exactly four rows
        // fails if the rows are added a second time.
        drawer(a, R.id.nav_news);
        a.onBackPressed();
        idle();
        LinearLayout wieder = shown(a).getView().findViewById(R.id.llStyles);
        waitFor(() -> wieder.getChildCount() == 4);

        // A second back press returns to Meine Daten, from where the style page is opened.
        a.onBackPressed();
        idle();
        View s = zeile(a, R.id.tvPersoenlicherStyle);
        LinearLayout styles = s.findViewById(R.id.llStyles);
        waitFor(() -> styles.getChildCount() > 0);
        assertEquals(3, styles.getChildCount());
        // The first style already has a colour filter when the page loads, so its stored status is
        // not zero.
        assertNotNull(((ImageView) styles.getChildAt(0).findViewById(R.id.ivStyle02)).getColorFilter());
        styles.getChildAt(0).findViewById(R.id.rlStyle01).performClick();
        waitFor(() -> anna().optJSONObject("styles_status").optInt("1") == 1);
        idle();
        // The row count is checked again after idle, so a status change that redraws the grid by
        // appending rows would fail here.
        assertEquals(3, styles.getChildCount());
    }

    @Test
    public void einstellungenWerdenGezeigtUndGesendet() {
        MainActivity a = kunde();
        bottomBar(a, 2);
        // Each of the four rows is clicked through zurueckVorDerAntwort, and afterwards Meine
        // Daten must still be the shown page.
        for (int zeile : new int[]{R.id.tvEinstellungen, R.id.tvLieblingsmarken, R.id.tvPersoenlicherStyle, R.id.tvFotoUndAdresse}) {
            zurueckVorDerAntwort(a, () -> shown(a).getView().findViewById(zeile).performClick());
            assertTrue(shown(a) instanceof MeineDatenFragment);
        }
        View v = zeile(a, R.id.tvEinstellungen);
        Spinner berater = v.findViewById(R.id.spinnerLieblingsberater);
        waitFor(() -> berater.getCount() > 0);
        CheckBox post = v.findViewById(R.id.cbPost);
        CheckBox telefon = v.findViewById(R.id.cbTelefon);
        // Starting state from the customer record: post and e-mail newsletter on, telephone off,
        // bonus cheque by e-mail, nine advisers with id 1 preselected.
        assertTrue(post.isChecked());
        assertFalse(telefon.isChecked());
        assertTrue(((CheckBox) v.findViewById(R.id.cbEmailNewsletter)).isChecked());
        Spinner bonus = v.findViewById(R.id.spinnerBonusscheck);
        assertEquals("per E-Mail", bonus.getSelectedItem().toString());
        assertEquals(9, berater.getCount());
        assertEquals(1, ((Berater) berater.getSelectedItem()).getBeraterId());

        telefon.performClick();
        // Each change is awaited on the server before the next, so every field check belongs to
        // its own update.
        waitFor(() -> anna().optInt("werbung_telefon") == 1);
        bonus.setSelection(position(bonus, "per Post"));
        waitFor(() -> anna().optString("bonusscheck_versand").equals("per Post"));
        // werbung_post is still 1 after the bonus change, so sending one setting does not reset
        // the other consent flags.
        assertEquals(1, anna().optInt("werbung_post"));
        assertEquals(1, Daten.getIntVar(a, "werbung_telefon"));
        // Index 3 is picked by position, and the expected id is read back from the spinner, so the
        // check follows whatever order the server lists the advisers in.
        berater.setSelection(3);
        int id = ((Berater) berater.getSelectedItem()).getBeraterId();
        waitFor(() -> anna().optInt("berater_lieblingsberater_id") == id);

        // back from a page above, the screen is built anew and lists the advisers again
        drawer(a, R.id.nav_news);
        a.onBackPressed();
        idle();
        Spinner wieder = shown(a).getView().findViewById(R.id.spinnerLieblingsberater);
        waitFor(() -> wieder.getCount() == 9);
    }
}
