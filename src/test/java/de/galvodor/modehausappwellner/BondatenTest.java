package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

import java.util.Arrays;

/** Customer card and receipts: both show a barcode of their number. */
public class BondatenTest extends AppTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Reads the barcode shown in ivBarcode back to its text. */
    private static String barcode(View v) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) v.findViewById(R.id.ivBarcode)).getDrawable()).getBitmap();
        int[] pixel = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixel, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource quelle = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixel);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(quelle))).getText();
    }

    private static void pruefeKarte(MainActivity a) throws Exception {
        assertTrue(shown(a) instanceof KundenkarteFragment);
        View v = shown(a).getView();
        assertEquals("Anna Meyer", text(v, R.id.tvName));
        assertEquals("1000123", text(v, R.id.tvKundennummer));
        assertEquals("1000123", barcode(v));
    }

    @Test
    public void kundenkarteAusMenueUndLeisteZeigtNameNummerUndBarcode() throws Exception {
        MainActivity a = kunde();
        drawer(a, R.id.nav_meine_kundenkarte);
        pruefeKarte(a);
        drawer(a, R.id.nav_startseite);
        bottomBar(a, 1);
        pruefeKarte(a);
    }

    @Test
    public void bonlisteOeffnetBonMitKopfPositionenUndFusszeilen() throws Exception {
        MainActivity a = kunde();
        drawer(a, R.id.nav_bondaten);
        View liste = shown(a).getView();
        LinearLayout bons = liste.findViewById(R.id.llBondaten);
        waitFor(() -> bons.getChildCount() > 0);
        assertEquals(2, bons.getChildCount());
        assertEquals(View.GONE, liste.findViewById(R.id.tvKeineBons).getVisibility());
        assertEquals(Arrays.asList("12.11.2026 - Oldenburg", "Bonnummer 200145001: 139,90 €"), texts(bons.getChildAt(0)));

        bons.getChildAt(0).performClick();
        idle();
        assertTrue(shown(a) instanceof BondatenDetailFragment);
        View v = shown(a).getView();
        LinearLayout zeilen = v.findViewById(R.id.llZeilen);
        waitFor(() -> zeilen.getChildCount() > 0);
        assertEquals("12.11.2026", text(v, R.id.tvDatum));
        assertEquals("Bonnummer 200145001", text(v, R.id.tvBonnummer));
        assertEquals("139,90 €", text(v, R.id.tvSumme));
        assertEquals("12.11.2026", text(v, R.id.tvKaufDatum));
        assertEquals("16:42", text(v, R.id.tvUhrzeit));
        assertEquals("Oldenburg", text(v, R.id.tvFiliale));
        assertEquals("Maria Schulte", text(v, R.id.tvVerkaeufer));
        assertEquals("200145001", barcode(v));
        // two article rows, then the rows whose bon_pos differs from bon_pos_txt as footer lines
        assertEquals(5, zeilen.getChildCount());
        assertEquals(Arrays.asList("1x", "3001234", "Damenbluse", "59,95 €"), texts(zeilen.getChildAt(0)));
        assertEquals(Arrays.asList("1x", "3005678", "Damenhose", "79,95 €"), texts(zeilen.getChildAt(1)));
        assertEquals(Arrays.asList("Summe", "139,90 €"), texts(zeilen.getChildAt(2)));
        assertEquals(Arrays.asList("enth. MwSt. 19 %", "22,34 €"), texts(zeilen.getChildAt(3)));
        assertEquals(Arrays.asList("EC-Karte", "139,90 €"), texts(zeilen.getChildAt(4)));
    }
}
