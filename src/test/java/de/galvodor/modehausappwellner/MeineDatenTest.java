/*
 * Covers the customer's Meine Daten page. Each entry row opens its own subpage, and back returns
 * to the overview. The address form preselects the stored values and saves edits to the server and
 * to the local copy in Daten. Changing the photo goes through the permission request, the camera
 * intent with a FileProvider target, the upload, and the display on the customer card.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class MeineDatenTest extends AppTestBase {

    @Test
    public void meineDatenZeigtKundeUndOeffnetSeineSeiten() {
        MainActivity a = kunde();
        drawer(a, R.id.nav_meine_daten);
        View v = shown(a).getView();
        assertTrue(texts(v).contains("Anna Meyer"));
        // Notes and registration code stay hidden on the customer's own profile. MitarbeiterTest
        // shows the notes row turning visible when staff open a profile.
        assertEquals(View.GONE, v.findViewById(R.id.tvNotizen).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tvRegistrierungscode).getVisibility());
        // zeilen and seiten run in parallel: the row at index i must open the fragment class at
        // index i.
        int[] zeilen = {R.id.tvFotoUndAdresse, R.id.tvPersoenlicherStyle, R.id.tvLieblingsmarken,
                R.id.tvGroessenangaben, R.id.tvPasswortAendern, R.id.tvEinstellungen};
        Class<?>[] seiten = {MeineDatenFotoAdresseFragment.class, MeineDatenPersoenlicherStyleFragment.class,
                MeineDatenLieblingsmarkenFragment.class, MeineDatenGroessenangabenFragment.class,
                MeineDatenPasswortAendernFragment.class, MeineDatenEinstellungenFragment.class};
        for (int i = 0; i < zeilen.length; i++) {
            // The view is fetched again through shown on every pass, because each back press shows
            // a newly built overview.
            shown(a).getView().findViewById(zeilen[i]).performClick();
            idle();
            assertEquals(seiten[i], shown(a).getClass());
            a.onBackPressed();
            idle();
            assertTrue(shown(a) instanceof MeineDatenFragment);
        }
    }

    @Test
    public void adresseWaehltDasLandDesKundenUndSpeichert() {
        MainActivity a = kunde();
        View v = zeile(a, R.id.tvFotoUndAdresse);
        Spinner land = v.findViewById(R.id.spinnerLand);
        waitFor(() -> land.getCount() > 0);
        // countries came from the server; the customer's one (id 1) is not the first
        assertEquals("Deutschland", land.getSelectedItem().toString());
        // Salutation position 2 is saved below as kunden_anrede_id 3, so spinner positions are not
        // the stored ids.
        assertEquals(2, ((Spinner) v.findViewById(R.id.spinnerAnrede)).getSelectedItemPosition());
        assertEquals("Gartenstraße", ((EditText) v.findViewById(R.id.etStrasse)).getText().toString());
        ((EditText) v.findViewById(R.id.etStrasse)).setText("Marktplatz");
        land.setSelection(position(land, "Niederlande"));
        // Saving sends the form. The checks cover the edited fields (street, land_id 2 for
        // Niederlande), untouched ones (salutation, surname) and the local copy in Daten.
        v.findViewById(R.id.buttonSpeichern).performClick();
        waitFor(() -> anna().optString("strasse").equals("Marktplatz"));
        assertEquals(2, anna().optInt("land_id"));
        assertEquals(3, anna().optInt("kunden_anrede_id"));
        assertEquals("Meyer", anna().optString("nachname"));
        assertEquals("Marktplatz", Daten.getStringVar(a, "strasse"));
        assertEquals(2, Daten.getIntVar(a, "land_id"));
    }

    @Test
    public void fotoAendernFragtRechteNimmtFotoAufUndLaedtEsHoch() throws Exception {
        // Robolectric keeps the public picture folders apart from its external storage root; on a
        // device they lie inside it, where the FileProvider's external-path looks (FileProvider
        // keeps the roots it found first for the whole run: no other test may use it before)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        MainActivity a = kunde();
        View v = zeile(a, R.id.tvFotoUndAdresse);
        v.findViewById(R.id.tvFotoAendern).performClick();
        idle();
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.PermissionsRequest anfrage = sa.getLastRequestedPermission();
        // Camera and external storage write access are asked for in the same request.
        assertTrue(Arrays.asList(anfrage.requestedPermissions).contains(Manifest.permission.CAMERA));
        assertTrue(Arrays.asList(anfrage.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Granting in the shadow does not call back the app, so the result is delivered to the
        // activity by hand. An all-zero array means PERMISSION_GRANTED for every entry.
        sa.grantPermissions(anfrage.requestedPermissions);
        a.onRequestPermissionsResult(anfrage.requestCode, anfrage.requestedPermissions, new int[anfrage.requestedPermissions.length]);
        idle();
        // With access granted, the app starts the camera for a result.
        Intent kamera = sa.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kamera.getAction());
        Uri ziel = kamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The EXTRA_OUTPUT URI must carry exactly this provider authority for the write below to
        // go through the content resolver.
        assertEquals("de.galvodor.modehausappwellner.de.galvodor.modehausappwellner.provider", ziel.getAuthority());
        // the camera writes its picture to the file behind the FileProvider URI
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 12 by 7 JPEG is written to the URI as the camera would. The same size is checked later
        // on the customer card.
        ImageIO.write(new BufferedImage(12, 7, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        try (OutputStream out = a.getContentResolver().openOutputStream(ziel)) {
            out.write(jpeg.toByteArray());
        }
        // The result comes with an empty intent, so the upload has to read the picture from the
        // EXTRA_OUTPUT file, not from the result data.
        sa.receiveResult(kamera, Activity.RESULT_OK, new Intent());
        // The server records the uploaded length in _foto_bytes. Matching the JPEG's size shows
        // the whole file was sent.
        waitFor(() -> anna().optInt("_foto_bytes") == jpeg.size());
        // the customer card shows the uploaded photo, fetched from the stand-in
        drawer(a, R.id.nav_meine_kundenkarte);
        bildGeladen(shown(a).getView().findViewById(R.id.ivFoto), 12, 7);
    }
}
