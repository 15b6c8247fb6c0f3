/*
 * Shows and edits a customer's profile (salutation, name, address, country, birth date, phone
 * numbers and photo), either for the logged-in customer or, when the arguments flag employee
 * access, for the customer held in Daten.getAusgewaehlterKunde(). onCreateView fills the fields,
 * takes the country list from the local database or requests it from the server, and wires the
 * save and photo buttons. Each FetchJSONTask started here gets this fragment as delegate, and
 * processFinish uses modus to tell the country list apart from later answers. Taking a photo runs
 * from the click through the permission check or onRequestPermissionsResult, startCameraIntent and
 * createImageFile to onActivityResult, which shows and uploads the picture.
 */
package de.galvodor.modehausappwellner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenFotoAdresseBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MeineDatenFotoAdresseFragment extends Fragment implements AsyncResponse {
    private FragmentMeineDatenFotoAdresseBinding binding;
    /**
     * Handed to every FetchJSONTask below; as it is this fragment, their results come back through
     * processFinish.
     */
    private final AsyncResponse delegate = this;
    private ArrayList<Land> laenderListe = new ArrayList<>();
    /**
     * LADEN and SCHREIBEN are the two values of modus: LADEN means the next non-null server result
     * is the country list, SCHREIBEN means results are answers to saving or uploading and leave
     * the screen unchanged.
     */
    private final int LADEN = 1;
    private final int SCHREIBEN = 2;
    private int modus = LADEN;
    /**
     * Set from the arguments; when true, every read and write of profile values uses the selected
     * customer in Daten instead of the logged-in user's stored values.
     */
    private boolean mitarbeiterZugriff = false;
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";
    /**
     * Matched in onActivityResult so that only the camera's result leads to rotation and upload.
     */
    private static final int CAMERA_REQUEST = 123;
    private final String TAG = "MeineDatenFotoAdresse";
    /**
     * Content URI of the file the camera writes into, kept from startCameraIntent until
     * onActivityResult; set back to Uri.EMPTY when the camera returns without success.
     */
    private Uri mImageUri = Uri.EMPTY;
    /**
     * Set by createImageFile to the absolute photo path behind a prefix; used as the upload value
     * and, on older Android versions, to read the EXIF tags.
     */
    String mCurrentPhotoPath;
    private static final int MY_PERMISSIONS_REQUEST = 1234;

    /**
     * Request code for the combined storage and camera request; onRequestPermissionsResult does
     * not compare it and checks both permissions itself.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 3333;
    /**
     * Country id of the customer, read in onCreateView; selectLand uses it to pick the spinner
     * entry and the save click falls back to it.
     */
    private int landId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meine_daten_foto_adresse, container, false);
        View view = binding.getRoot();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));
        // wenn die Länderliste nicht in der DB ist, hole die Liste
        DBHandler dbh = new DBHandler(getActivity());
        // Without cached countries the list is requested and modus stays LADEN, so processFinish
        // fills the spinner later; with cached countries the spinner is filled at once and modus
        // becomes SCHREIBEN, so no later answer is taken for a country list.
        if (!dbh.laenderVorhanden()) {
            ArrayList<Pair> postData = new ArrayList<>();
            postData.add(new Pair("query", "laender"));
            postData.add(new Pair("uid", Daten.getUid(getActivity())));
            postData.add(new Pair("hash", Daten.getPwHash(getActivity())));
            FetchJSONTask task = new FetchJSONTask(getActivity(), postData, "fetchdata/");
            task.delegate = this.delegate;
            task.execute();
        } else {
            modus = SCHREIBEN;
            laenderListe = dbh.getLaender();
            populateSpinner();
        }
        dbh.close();

        // zugriff als Mitarbeiter?
        Bundle b = getArguments();
        if (b != null) {
            // getInt returns 0 when the key is missing, so only an explicit 1 turns on employee
            // access.
            mitarbeiterZugriff = b.getInt("mitarbeiter_zugriff") == 1;
            kundennummer = b.getString("kundennummer");
            kundenname = b.getString("kundenname");
            kundenvorname = b.getString("kundenvorname");
        }

        // Anrede, Vorname, Nachname, Strasse, Hausnummer, PLZ, Ort, Land, Geb.datum, Telefon, Mobil, Email holen
        int anredeId;
        String vorname;
        String nachname;
        String strasse;
        String hausnummer;
        String plz;
        String ort;
        String geburtsdatum;
        String telefon;
        String mobil;
        String email;

        // Both branches load the same twelve values: the employee branch from the in-memory
        // selected customer, the other from the logged-in user's values kept by Daten under keys
        // such as "plz" and "land_id".
        if (mitarbeiterZugriff) {
            anredeId = Daten.getAusgewaehlterKunde().getAnredeId();
            vorname = Daten.getAusgewaehlterKunde().getKundenvorname();
            nachname = Daten.getAusgewaehlterKunde().getKundenname();
            strasse = Daten.getAusgewaehlterKunde().getStrasse();
            hausnummer = Daten.getAusgewaehlterKunde().getHausnummer();
            plz = Daten.getAusgewaehlterKunde().getPlz();
            ort = Daten.getAusgewaehlterKunde().getOrt();
            landId = Daten.getAusgewaehlterKunde().getLandId();
            geburtsdatum = Daten.getAusgewaehlterKunde().getGeburtsdatum();
            telefon = Daten.getAusgewaehlterKunde().getTelefon();
            mobil = Daten.getAusgewaehlterKunde().getMobiltelefon();
            email = Daten.getAusgewaehlterKunde().getUsername();
        } else {
            anredeId = Daten.getIntVar(getActivity(), "kunden_anrede_id");
            vorname = Daten.getVorname(getActivity());
            nachname = Daten.getNachname(getActivity());
            strasse = Daten.getStringVar(getActivity(), "strasse");
            hausnummer = Daten.getStringVar(getActivity(), "hausnummer");
            plz = Daten.getStringVar(getActivity(), "plz");
            ort = Daten.getStringVar(getActivity(), "ort");
            landId = Daten.getIntVar(getActivity(), "land_id");
            geburtsdatum = Daten.getStringVar(getActivity(), "geburtsdatum");
            telefon = Daten.getStringVar(getActivity(), "telefon");
            mobil = Daten.getStringVar(getActivity(), "mobil");
            email = Daten.getStringVar(getActivity(), "username");
        }


        // The adapter must be set before setSelection can pick an entry. Example: a stored
        // anredeId of 3 selects position 2, and any value other than 2 or 3 selects position 0.
        binding.spinnerAnrede.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.anrede_array, android.R.layout.simple_spinner_item));
        //  wähle ausgewählten Eintrag 0 anrede nicht gewählt, 1 Herr, 2 Frau
        // in der Datenbank 0 anrede nicht gewählt, 2 Herr, 3 Frau
        if (anredeId == 2) {
            binding.spinnerAnrede.setSelection(1);
        } else if (anredeId == 3) {
            binding.spinnerAnrede.setSelection(2);
        } else {
            binding.spinnerAnrede.setSelection(0);
        }

        // Runs after landId has been read; while the country list is still being fetched the
        // spinner has no entries yet.
        selectLand();


        // das Foto über einen Thread laden
        if (mitarbeiterZugriff) {
            // In both modes the photo request carries the logged-in user's uid and hash; only
            // kundennummer differs, here taken from the selected customer. Both Picasso caches are
            // bypassed so that a photo uploaded meanwhile is loaded again instead of an old copy
            // being shown.
            String bildLink = Util.fotoServer("https://app.shop.example/") + "typo3conf/ext/solphp_include/classes/load_image.php?uid=" + Daten.getUid(getActivity()) + "&hash=" + Daten.getPwHash(getActivity()) + "&kundennummer=" + Daten.getAusgewaehlterKunde().getKundennummer();
            Log.d(TAG, "Bildlink gesetzt");
            Picasso.with(getActivity()).load(bildLink).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(binding.ivFoto);
        } else {
            String bildLink = Util.fotoServer("https://app.shop.example/") + "typo3conf/ext/solphp_include/classes/load_image.php?uid=" + Daten.getUid(getActivity()) + "&hash=" + Daten.getPwHash(getActivity()) + "&kundennummer=" + Daten.getKundennummer(getActivity());
            Log.d(TAG, "Bildlink gesetzt");
            Picasso.with(getActivity()).load(bildLink).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(binding.ivFoto);

        }

        // die Felder befülen
        binding.etVorname.setText(vorname);
        // The e-mail field is only displayed: the save click neither stores nor sends it.
        binding.etNachname.setText(nachname);
        binding.etStrasse.setText(strasse);
        binding.etHausnummer.setText(hausnummer);
        binding.etPlz.setText(plz);
        binding.etOrt.setText(ort);
        binding.etGeburtsdatum.setText(geburtsdatum);
        binding.etTelefon.setText(telefon);
        binding.etMobil.setText(mobil);
        binding.etEmail.setText(email);


        // Btn Aktualisieren aktion
        binding.buttonSpeichern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anrede ermitteln
                int selectedAnrede = binding.spinnerAnrede.getSelectedItemPosition();
                // The spinner position is turned back into the database ids used when loading,
                // plus a gender id: position 1 gives anredeId 2 and geschlechtId 2, position 2
                // gives anredeId 3 and geschlechtId 1, position 0 gives 0 for both.
                int anredeId;
                int geschlechtId;
                Log.d(TAG, "selectedAnrede: " + selectedAnrede);
                // selectedAnrede: 0 anrede nicht gewählt, 1 Herr, 2 Frau
                if (selectedAnrede == 1) {
                    anredeId = 2;
                    geschlechtId = 2;
                } else if (selectedAnrede == 2) {
                    anredeId = 3;
                    geschlechtId = 1;
                } else {
                    // unbestimmt
                    anredeId = 0;
                    geschlechtId = 0;
                }


                // While the country list is missing, the customer's stored country is kept.
                String titel = binding.etTitel.getText().toString();
                String vorname = binding.etVorname.getText().toString();
                String nachname = binding.etNachname.getText().toString();
                String strasse = binding.etStrasse.getText().toString();
                String hausnummer = binding.etHausnummer.getText().toString();
                String plz = binding.etPlz.getText().toString();
                String ort = binding.etOrt.getText().toString();
                String geburtsdatum = binding.etGeburtsdatum.getText().toString();
                String telefon = binding.etTelefon.getText().toString();
                String mobil = binding.etMobil.getText().toString();

                // Spinner
                int landId = binding.spinnerLand.getSelectedItem() != null
                        ? ((Land) binding.spinnerLand.getSelectedItem()).getId() : MeineDatenFotoAdresseFragment.this.landId;

                // Edited values are written back to the same source they were loaded from, before
                // the request is sent, so they stay in the app whatever the server answers; titel
                // is stored only in own-data mode and is not sent.
                if (mitarbeiterZugriff) {
                    Daten.getAusgewaehlterKunde().setAnredeId(anredeId);
                    Daten.getAusgewaehlterKunde().setGeschlechtId(geschlechtId);
                    Daten.getAusgewaehlterKunde().setKundenvorname(vorname);
                    Daten.getAusgewaehlterKunde().setKundenname(nachname);
                    Daten.getAusgewaehlterKunde().setStrasse(strasse);
                    Daten.getAusgewaehlterKunde().setHausnummer(hausnummer);
                    Daten.getAusgewaehlterKunde().setPlz(plz);
                    Daten.getAusgewaehlterKunde().setOrt(ort);
                    Daten.getAusgewaehlterKunde().setLandId(landId);
                    Daten.getAusgewaehlterKunde().setGeburtsdatum(geburtsdatum);
                    Daten.getAusgewaehlterKunde().setTelefon(telefon);
                    Daten.getAusgewaehlterKunde().setMobiltelefon(mobil);
                } else {
                    Daten.setIntVar(getActivity(), "kunden_anrede_id", anredeId);
                    Daten.setStringVar(getActivity(), "titel", titel);
                    Daten.setVorname(vorname, getActivity());
                    Daten.setNachname(nachname, getActivity());
                    Daten.setStringVar(getActivity(), "strasse", strasse);
                    Daten.setStringVar(getActivity(), "hausnummer", hausnummer);
                    Daten.setStringVar(getActivity(), "plz", plz);
                    Daten.setStringVar(getActivity(), "ort", ort);
                    Daten.setStringVar(getActivity(), "geburtsdatum", geburtsdatum);
                    Daten.setStringVar(getActivity(), "telefon", telefon);
                    Daten.setStringVar(getActivity(), "mobil", mobil);
                    Daten.setIntVar(getActivity(), "land_id", landId);
                }

                // Employee mode uses its own query and names the customer by kundennummer, while
                // uid and hash identify the logged-in user in both modes. Integer ids go out as
                // strings, for example anredeId 3 as "3".
                ArrayList<Pair> postData = new ArrayList<>();

                if (mitarbeiterZugriff) {
                    postData.add(new Pair("query", "kundendatenmitarbeiter"));
                    postData.add(new Pair("kundennummer", Daten.getAusgewaehlterKunde().getKundennummer()));
                } else {
                    postData.add(new Pair("query", "kundendaten"));
                }
                postData.add(new Pair("uid", Daten.getUid(getActivity())));
                postData.add(new Pair("hash", Daten.getPwHash(getActivity())));
                postData.add(new Pair("anrede_id", "" + anredeId));
                postData.add(new Pair("geschlecht_id", "" + geschlechtId));
                postData.add(new Pair("vorname", vorname));
                postData.add(new Pair("name", nachname));
                postData.add(new Pair("strasse", strasse));
                postData.add(new Pair("hausnummer", hausnummer));
                postData.add(new Pair("plz", plz));
                postData.add(new Pair("ort", ort));
                postData.add(new Pair("land_id", "" + landId));
                postData.add(new Pair("geburtsdatum", geburtsdatum));
                postData.add(new Pair("telefon", telefon));
                postData.add(new Pair("mobil", mobil));
                FetchJSONTask task = new FetchJSONTask(getActivity(), postData, "fetchdata/");
                task.delegate = delegate;
                task.execute();
            }
        });

        // BTN KAMERA Aktion
        binding.tvFotoAendern.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "Foto ändern Klick");
                boolean permissionsOk = false;
                // The camera opens only when both storage and camera permissions are granted.
                // Otherwise they are requested, and onRequestPermissionsResult opens it.
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    permissionsOk = true;
                } else {
                    Log.d(TAG, "onClick Permissions not granted");
                    // requestPermissions returns at once and the user's answer arrives later in
                    // onRequestPermissionsResult, so the checks below log the state from before
                    // the user has answered.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_WRITE_EXTERNAL_STORAGE);
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        Log.d(TAG, "WRITE_EXTERNAL_STORAGE: NOT granted");
                    } else {
                        Log.d(TAG, "WRITE_EXTERNAL_STORAGE: granted");
                    }
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "CAMERA: NOT granted");
                    } else {
                        Log.d(TAG, "CAMERA: granted");
                    }
                }
                if (permissionsOk) {
                    Log.d(TAG, "permissionsOk");
                    startCameraIntent();
                }

            }
        });

        return view;
    }

    // start camera intent
    private void startCameraIntent() {
        // Expects both permissions granted; it creates the target file first and starts the camera
        // only if that worked, passing the content URI as EXTRA_OUTPUT so the camera writes the
        // full-size picture into that file.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        File photoFile = null;
        try {
            // If the file cannot be created, photoFile stays null and the camera is not started.
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            Log.e("error", "error creating file");
            Util.showMessage(getActivity(), getString(R.string.fehler), getString(R.string.leider_ist_es_zu_einem_fehler_gekommen));
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {

            // The authority must match a FileProvider declared under that name, otherwise
            // getUriForFile throws IllegalArgumentException. The URI is kept because
            // onActivityResult reads the picture from it.
            mImageUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getApplicationContext().getPackageName() + ".de.galvodor.modehausappwellner.provider", photoFile);
            // Zieldatei für das Kamerabild übergeben
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                    getActivity().getApplicationContext().getPackageName() + ".de.galvodor.modehausappwellner.provider", photoFile));

            // The result comes back in onActivityResult under CAMERA_REQUEST.
            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
        }
    }

    /**
     * Builds the name from "JPEG_", the current time in the pattern yyyyMMdd_HHmmss and an
     * underscore; createTempFile adds a generated number before ".jpg", so two photos taken in the
     * same second still get separate files in the public Pictures directory. Setting
     * mCurrentPhotoPath here means it must run before the camera returns.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // FetchJSONTask drops the first 8 characters of a file value, so the absolute path follows
        // an 8-character prefix, unlike the content URI held in mImageUri.
        mCurrentPhotoPath = "file:///" + image.getAbsolutePath();
        Log.d(TAG, "mCurrentPhotoPath: " + mCurrentPhotoPath);
        return image;
    }

    /**
     * das Land mit der ID der Kundendaten auswählen
     */
    void selectLand() {
        // Example: with landId 5 and list ids 1, 5, 7 the loop ends with selection 1; with landId
        // 9 no id matches and position 0 is selected.
        int selection = 0;
        // Selects the country whose id matches landId; with duplicate ids the last match wins, and
        // with no match the first entry stays. While the list is still being fetched, processFinish
        // selects it once the countries are there.
        for (int i = 0; i < laenderListe.size(); i++) {
            if (laenderListe.get(i).getId() == landId) {
                selection = i;
            }
        }
        binding.spinnerLand.setSelection(selection);
    }

    /**
     * Bevölkere den Spinner mit den Ländern
     */
    void populateSpinner() {
        // Each entry shows Land.toString().
        ArrayAdapter<Land> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, laenderListe);
        // The closed spinner and its open list both use the dropdown item layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter starts at its first entry, so selectLand has to follow whenever the
        // spinner is refilled, as in processFinish.
        binding.spinnerLand.setAdapter(adapter);
    }

    /**
     * handling result
     *
     * @param result
     */
    @Override
    public void processFinish(String result) {
        // The first result is the country list's; if it failed (null), later results are the
        // answers to saving or the photo upload.
        if (result == null) {
            // After a failed country request the spinner stays without entries, and the save click
            // then keeps the stored landId.
            modus = SCHREIBEN;
        } else if (isAdded()) {   // a screen left before the answer came has no activity any more
            if (modus == LADEN) {
                // Ergebnis ins Array parsen und in die DB speichern
                laenderListe = Util.parseLaenderJson(result);
                DBHandler dbh = new DBHandler(getActivity());
                dbh.laenderSpeichern(laenderListe);
                dbh.close();
                // Spinner befüllen
                populateSpinner();
                selectLand();
                // From here on, answers to saving or uploading leave the spinner and the list
                // untouched.
                modus = SCHREIBEN;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and other request codes go to the else branch.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // Any failure while opening, reading or rotating the photo is logged and shown, and
            // then nothing is uploaded.
            try {
                // Reads the picture from the file the camera wrote, not from the returned Intent.
                Uri imageUri = Uri.parse(mImageUri.toString());
                Log.d(TAG, "onActivityResult imageUri: " + imageUri);
                // ausrichten nach getaner Sache ...
                InputStream iStream = getActivity().getContentResolver().openInputStream(imageUri);
                ExifInterface exif;
                // The ExifInterface(InputStream) constructor exists only from API 24; older
                // versions read the tags from the photo file, behind the 8-character prefix.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    exif = new ExifInterface(iStream);
                } else {
                    exif = new ExifInterface(mCurrentPhotoPath.substring(8));
                }
                iStream.close();

                // A missing tag yields ORIENTATION_UNDEFINED; that value, NORMAL and the mirrored
                // orientations all reach the default case, and the bitmap is shown as decoded.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                // Decodes the full picture from the content URI; the switch below then passes it
                // to Util.rotateImage with 90, 180 or 270 degrees according to the EXIF tag.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = Util.rotateImage(bitmap, 90);
                        Log.d(TAG, "rotateImage 90 Grad");
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = Util.rotateImage(bitmap, 180);
                        Log.d(TAG, "rotateImage 180 Grad");
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = Util.rotateImage(bitmap, 270);
                        Log.d(TAG, "rotateImage 270 Grad");
                        break;
                    default:
                        Log.d(TAG, "rotateImage default");
                        break;
                }

                binding.ivFoto.setImageBitmap(bitmap);

                ArrayList<Pair> postData = new ArrayList<>();
                // uid and kunden_id both carry the logged-in user's uid; employee mode adds the
                // selected customer's kundennummer. The upload goes to "index.php?id=36", not to
                // the "fetchdata/" endpoint used for data requests.
                postData.add(new Pair("uid", Daten.getUid(getActivity())));
                postData.add(new Pair("kunden_id", Daten.getUid(getActivity())));
                postData.add(new Pair("hash", Daten.getPwHash(getActivity())));
                if (mitarbeiterZugriff) {
                    postData.add(new Pair("kundennummer", Daten.getAusgewaehlterKunde().getKundennummer()));
                }
                // The server receives the photo file, not the rotated bitmap shown above.
                postData.add(new Pair("file_foto", mCurrentPhotoPath));
                FetchJSONTask task = new FetchJSONTask(getActivity(), postData, "index.php?id=36");
                task.delegate = delegate;
                task.execute();
            } catch (Exception e) {
                Log.e("Error", "Uri not set");
                Util.showMessage(getActivity(), getString(R.string.fehler), getString(R.string.leider_ist_es_zu_einem_fehler_gekommen));
            }
        } else {
            // Only the content URI is cleared; mCurrentPhotoPath keeps its value until the next
            // createImageFile.
            mImageUri = Uri.EMPTY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Permissions Handling
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        // Checks the current permission state instead of grantResults, so the camera starts only
        // when both are granted now; otherwise a message explains that permissions are missing.
        if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            Log.d(TAG, "Berechtigungen OK");
            startCameraIntent();
        } else {
            Log.d(TAG, "Berechtigungen NICHT OK");
            Util.showMessage(getActivity(), getString(R.string.fehler), getString(R.string.keine_berechtigungen));
        }
    }


}
