/*
 * Checks the parsing helpers of Util and the values kept by Daten under Robolectric. JSON fields
 * that are missing or null must come back as an empty string or zero. Parsed arrays must give one
 * entry per element, even for an empty object. A login JSON must switch the app between customer
 * and employee. Only the login test starts MainActivity; every other test works on the application
 * context or on no context at all.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules of Util and Daten that the jobs rest on. */
public class UtilTest extends AppTestBase {

    /**
     * Application context from Robolectric, for the Daten and DBHandler calls that need no
     * activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void jsonWerteFehlenAlsLeerOderNull() throws Exception {
        // One key per case: a string, an explicit JSON null, an int and a double. The key fehlt is
        // absent from the object, so each getter's fallback is what gets read.
        JSONObject o = new JSONObject("{\"a\":\"x\",\"n\":null,\"i\":7,\"d\":2.5}");
        assertEquals("x", Util.getJsonString(o, "a"));
        // An explicit JSON null reads the same as a missing key, an empty string, so callers need
        // no null check.
        assertEquals("", Util.getJsonString(o, "n"));
        assertEquals("", Util.getJsonString(o, "fehlt"));
        assertEquals(7, Util.getJsonInt(o, "i"));
        // Missing numbers give 0 and 0.0; the delta of 0 in the double checks demands the exact
        // value.
        assertEquals(0, Util.getJsonInt(o, "fehlt"));
        assertEquals(2.5, Util.getJsonDouble(o, "d"), 0);
        assertEquals(0.0, Util.getJsonDouble(o, "fehlt"), 0);
    }

    @Test
    public void loginSchaltetKundeOderMitarbeiter() {
        MainActivity activity = startApp();
        // The first login JSON carries ist_mitarbeiter 1, so afterwards the employee item must be
        // in the drawer menu and the start fragment must be shown.
        Util.parseLoginJson("{\"uid\":\"20\",\"hash\":\"h\",\"login\":1,\"vorname\":\"Maria\",\"nachname\":\"Schulte\","
                + "\"kundennummer\":\"0000000\",\"ist_mitarbeiter\":1}", activity, activity.getSupportFragmentManager());
        idle();
        assertTrue(Daten.isLoggedIn(activity));
        assertTrue(Daten.istMitarbeiter(activity));
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.nav_mitarbeiter));
        assertTrue(shown(activity) instanceof StartFragment);

        // A second login without ist_mitarbeiter replaces the first. The flag drops to false, and
        // the employee item disappears from the same menu object fetched earlier.
        Util.parseLoginJson("{\"uid\":\"12\",\"hash\":\"h2\",\"login\":1,\"kundennummer\":\"1000123\"}",
                activity, activity.getSupportFragmentManager());
        assertFalse(Daten.istMitarbeiter(activity));
        assertNull(menu.findItem(R.id.nav_mitarbeiter));
        // Cleared credentials end the login, whatever the flag says.
        Daten.setPwHash(null, activity);
        assertFalse(Daten.isLoggedIn(activity));
    }

    @Test
    public void kundendatenLandenInDaten() {
        // Mixes strings, a 0/1 flag, an id and a size id. The size key groesse_oberhemden is later
        // read back under the type name oberhemden, and email is also read back as username.
        Util.parseKundenJson("{\"feuserid\":\"12\",\"vorname\":\"Anna\",\"email\":\"a@example.com\",\"email_bestaetigt\":0,"
                + "\"stammfiliale\":\"Leer\",\"werbung_post\":1,\"land_id\":3,\"groesse_oberhemden\":303}", ctx);
        assertEquals("Anna", Daten.getVorname(ctx));
        assertEquals("a@example.com", Daten.getStringVar(ctx, "username"));
        assertEquals("Leer", Daten.getStringVar(ctx, "stammfiliale"));
        assertEquals(1, Daten.getIntVar(ctx, "werbung_post"));
        assertEquals(3, Daten.getIntVar(ctx, "land_id"));
        assertEquals(303, Daten.getGroesse(ctx, "oberhemden"));
        // ort is not in the JSON, so the stored value reads as an empty string rather than null.
        assertEquals("", Daten.getStringVar(ctx, "ort"));
    }

    @Test
    public void kundensucheErgibtKundeBasisdaten() {
        // Two array elements, the second an empty object, to show that an empty element still
        // yields a customer with empty fields.
        ArrayList<KundeBasisdaten> kunden = Util.parseJsonKundendaten("[{\"kundennummer\":\"1000124\",\"kundenname\":\"Janssen\","
                + "\"kundenvorname\":\"Jan\",\"anrede_id\":2,\"plz\":\"26789\",\"ort\":\"Leer\",\"groesse_oberhemden\":303},{}]");
        assertEquals(2, kunden.size());
        assertEquals("Janssen", kunden.get(0).getKundenname());
        assertEquals(2, kunden.get(0).getAnredeId());
        assertEquals(303, kunden.get(0).getGroessenOberhemdenId());
        // The empty object produces a customer whose number is the empty string, not null.
        assertEquals("", kunden.get(1).getKundennummer());
        // Text that is not JSON gives an empty list instead of an exception.
        assertTrue(Util.parseJsonKundendaten("kein json").isEmpty());
    }

    @Test
    public void laender() {
        // The second country has only an id, so its name comes back empty.
        ArrayList<Land> laender = Util.parseLaenderJson("[{\"laender_id\":1,\"land\":\"Deutschland\",\"land_code\":\"DE\"},{\"laender_id\":2}]");
        assertEquals(1, laender.get(0).getId());
        // toString returns the country name.
        assertEquals("Deutschland", laender.get(0).toString());
        assertEquals("", laender.get(1).getName());
    }

    @Test
    public void standorteFuellenAuchDieFilialnamen() {
        // Besides returning the locations, parsing fills Daten.filialen with each entry's
        // filialname in input order, as the last check shows.
        ArrayList<Standort> standorte = Util.parseStandortJson("[{\"standorte_id\":4,\"filialname\":\"Lohne\",\"ort\":\"Lohne\","
                + "\"lat\":52.66,\"lng\":8.23,\"sortiment\":\"Damen\"},{\"standorte_id\":5,\"filialname\":\"Leer\"}]");
        assertEquals(4, standorte.get(0).getStandortId());
        assertEquals(52.66, standorte.get(0).getLat(), 0);
        assertEquals("Damen", standorte.get(0).getSortiment());
        // foto_datei is absent from the second entry and reads as an empty string.
        assertEquals("", standorte.get(1).getFotoDatei());
        assertEquals("[Lohne, Leer]", Daten.filialen.toString());
    }

    @Test
    public void berater() {
        // A single advisor without bild_url; the picture address comes back empty.
        ArrayList<Berater> berater = Util.parseBeraterJson("[{\"berater_id\":3,\"email\":\"b@example.com\",\"vorname\":\"Eva\","
                + "\"mobil_tel\":\"0170 1\",\"standort_id\":2}]");
        assertEquals(3, berater.get(0).getBeraterId());
        assertEquals("b@example.com", berater.get(0).getEmail());
        assertEquals("", berater.get(0).getBildUrl());
    }

    @Test
    public void groessenKommenInDieTabelle() {
        // Sizes are stored in the database, so the table is emptied first. That way the count of 3
        // depends on this input alone.
        DBHandler db = new DBHandler(ctx);
        db.clearGroessen();
        // Three trouser sizes: two for geschlecht_id 2, given with sortierung 2 before 1, and one
        // for geschlecht_id 1.
        Util.parseGroessenJson("[{\"art\":\"hosen\",\"groessen_id\":501,\"groessen_name\":\"46\",\"geschlecht_id\":2,\"sortierung\":2},"
                + "{\"art\":\"hosen\",\"groessen_id\":500,\"groessen_name\":\"44\",\"geschlecht_id\":2,\"sortierung\":1},"
                + "{\"art\":\"hosen\",\"groessen_id\":400,\"groessen_name\":\"36\",\"geschlecht_id\":1,\"sortierung\":1}]", db);
        assertEquals(3, db.countGroessen());
        // Only geschlecht_id 2 is requested. The last two positions must be 500 (sortierung 1) and
        // then 501 (sortierung 2), though the input listed 501 first.
        ArrayList<Groesse> herren = db.getGroessen("hosen", 2);
        assertEquals(500, herren.get(herren.size() - 2).getId());
        assertEquals(501, herren.get(herren.size() - 1).getId());
        db.close();
    }

    @Test
    public void outfits() {
        ArrayList<Outfit> outfits = Util.parseOutfitsJson("[{\"label\":\"Business\",\"catid\":12,\"count\":4},{\"label\":\"Freizeit\"}]");
        // The parsed outfit must equal one built from the same label, catid and count.
        assertEquals(new Outfit("Business", 12, 4), outfits.get(0));
        // The second outfit has only a label, so its catid reads as 0.
        assertEquals(0, outfits.get(1).getCatid());
    }

    @Test
    public void datumInsDeutscheFormat() {
        // A plain ISO date and a date with time both give dd.MM.yyyy. The time part is dropped
        // unless the DateTime variant is used, which keeps hours and minutes but not seconds. Null
        // gives an empty string.
        assertEquals("24.12.2026", Util.isoDateToGerman("2026-12-24"));
        assertEquals("24.12.2026", Util.isoDateToGerman("2026-12-24 18:30:00"));
        assertEquals("24.12.2026 18:30", Util.isoDateTimeToGerman("2026-12-24 18:30:00"));
        assertEquals("", Util.isoDateToGerman(null));
    }

    @Test
    public void barcodesHabenDieGewuenschteGroesse() throws Exception {
        // The barcode and QR bitmaps must come out exactly at the size asked for, 600x120 and
        // 300x300.
        Bitmap strich = Util.encodeAsBitmap("1000123", 600, 120);
        assertEquals(600, strich.getWidth());
        assertEquals(120, strich.getHeight());
        Bitmap qr = Util.encodeAsQRBitmap("1000123_A7K2Q9", 300, 300);
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
    }

    @Test
    public void merklisteUndAnrede() {
        // The first toggle adds id 101 and returns true, and the list then holds it as the string
        // 101. The second toggle removes it and returns false.
        assertTrue(Daten.toggleMerkliste(ctx, 101));
        assertTrue(Daten.getMerkliste(ctx).contains("101"));
        assertFalse(Daten.toggleMerkliste(ctx, 101));
        assertFalse(Daten.getMerkliste(ctx).contains("101"));
        String[] anreden = ctx.getResources().getStringArray(R.array.anrede_array);
        // Salutations from the resource array map by position to the ids 0, 2 and 3, so index 1
        // gives 2, not 1.
        assertEquals(0, Daten.anredeZuId(anreden[0]));
        assertEquals(2, Daten.anredeZuId(anreden[1]));
        assertEquals(3, Daten.anredeZuId(anreden[2]));
    }

    @Test
    public void urlUndLabelAusDemTag() {
        String tag = "<button url=\"https://shop.example/a?b=1\" label=\"Jetzt ansehen\">";
        // Both values are read from attributes of one tag string; the URL keeps its query string.
        assertEquals("https://shop.example/a?b=1", Daten.getURL(tag));
        assertEquals("Jetzt ansehen", Daten.getLabel(tag));
    }
}
