/*
 * Exercises the flows that start SimpleScannerActivity: scanning a customer card from staff
 * search, scanning an EAN into the stock query, and the customer's scan page that shows the
 * server's reply in a dialog. Robolectric instruments the ZBar packages and replaces the scanner
 * view and scanner with ZBarShadows. scannerLiest builds the started scanner activity, gives it a
 * QR result and routes its result back to MainActivity. meldung reads and closes the reply dialog.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.galvodor.modehausappwellner.stub.ZBarShadows;
import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

/** Jobs that start the camera scanner; the code is handed to SimpleScannerActivity as the library would. */
@Config(instrumentedPackages = {"net.sourceforge.zbar", "me.dm7.barcodescanner.zbar"},
        shadows = {ZBarShadows.ScannerView.class, ZBarShadows.Scanner.class})
public class ScanTest extends AppTestBase {

    @Test
    public void kundenkarteScannenOeffnetDasProfilDesKunden() {
        MainActivity activity = mitarbeiter();
        // Camera permission is granted up front, since these tests never answer a permission
        // request.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        bottomBar(activity, 1);
        shown(activity).getView().findViewById(R.id.buttonScanKundenkarte).performClick();
        // The first scan goes through zurueckVorDerAntwort and must end on the start page. The
        // second scan of the same card then opens that customer's profile and stores them as
        // selected.
        zurueckVorDerAntwort(activity, () -> scannerLiest(activity, "1000123"));
        assertTrue(shown(activity) instanceof StartFragment);

        bottomBar(activity, 1);
        shown(activity).getView().findViewById(R.id.buttonScanKundenkarte).performClick();
        scanne(activity, "1000123");
        // The profile appears only after a server round trip, so it is polled.
        waitFor(() -> shown(activity) instanceof MeineDatenFragment);
        assertEquals("Anna Meyer", ((TextView) shown(activity).getView().findViewById(R.id.tvName)).getText().toString());
        assertEquals("1000123", Daten.getAusgewaehlterKunde().getKundennummer());
    }

    @Test
    public void bestandsabfrageZeigtDieGescannteEan() {
        MainActivity activity = mitarbeiter();
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        bottomBar(activity, 2);
        assertTrue(shown(activity) instanceof BestandsabfrageFragment);
        shown(activity).getView().findViewById(R.id.buttonScan).performClick();
        scanne(activity, "4006381333931");
        assertEquals("4006381333931", ((EditText) shown(activity).getView().findViewById(R.id.etEan)).getText().toString());
    }

    @Test
    public void scanMeZeigtTitelUndNachrichtDesServers() {
        MainActivity activity = kunde();
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        drawer(activity, R.id.nav_scanme);
        assertTrue(shown(activity) instanceof ScanMeFragment);
        shown(activity).getView().findViewById(R.id.buttonScanStarten).performClick();
        scanne(activity, "GEWINNSPIEL-WINTER");
        assertEquals("Sie nehmen am Wintergewinnspiel teil. Viel Glück!", meldung());

        // ein Code, den der Server nicht kennt
        shown(activity).getView().findViewById(R.id.buttonScanStarten).performClick();
        scanne(activity, "UNBEKANNT-4711");
        assertEquals("Der Code ist nicht bekannt.", meldung());
    }

    /** Takes the scanner start, lets the scanner read code and routes its result back as Android would. */
    private void scanne(MainActivity activity, String code) {
        scannerLiest(activity, code);
        idle();
    }

    private void scannerLiest(MainActivity activity, String code) {
        // getNextStartedActivity takes the intent off the queue, so every scan needs its own
        // button click first.
        Intent gestartet = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleScannerActivity.class.getName(), gestartet.getComponent().getClassName());
        // The scanner is built from the same intent the app started, so any extras the app sent
        // are present.
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class, gestartet).setup().get();
        Result result = new Result();
        result.setContents(code);
        result.setBarcodeFormat(BarcodeFormat.QRCODE);
        scanner.handleResult(result);
        // handleResult must finish the scanner. Its result code and data are then handed to
        // MainActivity for the same start intent.
        assertTrue(scanner.isFinishing());
        shadowOf(activity).receiveResult(gestartet, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static String meldung() {
        // The reply arrives asynchronously, and only a showing AlertDialog counts as the reply.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing the dialog lets the next scan's dialog be found as the latest showing one.
        dialog.dismiss();
        return text;
    }
}
