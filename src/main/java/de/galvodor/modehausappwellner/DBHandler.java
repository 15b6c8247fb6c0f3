/*
 * Keeps a local SQLite cache of the app's data in five tables (kampagnen, groessen, laender,
 * anreden, standorte) and maps rows to and from the Kampagne, Groesse, Land and Standort model
 * classes. SQLiteOpenHelper creates the tables the first time the database is opened and, whenever
 * DATABASE_VERSION is raised, drops and rebuilds all of them, so every schema change empties the
 * cache. Save methods write a list of model objects one row at a time through ContentValues, and
 * read methods run a query and rebuild objects through shared cursor mappers that look columns up
 * by name. A campaign counts as unredeemed while its eingeloest column is null, empty or the
 * all-zero timestamp; the list queries filter on that rule and updateEingeloest moves a campaign
 * between the redeemed and unredeemed views. Most methods get a database handle from the helper
 * and close it before returning.
 */
package de.galvodor.modehausappwellner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Extending SQLiteOpenHelper means the file is opened lazily on the first getReadableDatabase or
 * getWritableDatabase call, and onCreate or onUpgrade runs at that moment rather than in the
 * constructor.
 */
public class DBHandler extends SQLiteOpenHelper{

    /**
     * Log tag, used by the debug output in getKampagnenEingeloest.
     */
    private final String TAG = "DBHandler";

    private static final String DATABASE_NAME = "modehausapp.db";
    /**
     * Raising this number makes the helper call onUpgrade on the next open, which discards every
     * cached row in all five tables; the cache stays empty until the save methods run again.
     */
    private static final int DATABASE_VERSION = 26;

    DBHandler(Context context){
        // Passing null as the cursor factory makes queries return the platform's default cursors;
        // no database work happens here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * The table has no primary key or unique constraint, so the same kampagnen_id can be stored
     * more than once; lookups by id then take whichever matching row the query returns first. Some
     * id columns are declared TEXT but are read back with getInt in getKampagneFromCursor.
     */
    private static final String TABLE_KAMPAGNEN =
            "CREATE TABLE kampagnen (" +
                    "kampagnen_name TEXT, " +
                    "kampagnen_id INTEGER, " +
                    "kampagnen_typ INTEGER, " +
                    "gueltig_von TEXT, " +
                    "always_on_top TEXT, " +
                    "gueltig_bis TEXT, " +
                    "bild_pfad TEXT, " +
                    "bild_typ TEXT, " +
                    "bild_aufloesungen TEXT, " +
                    "titel_bild TEXT, " +
                    "titel_slider TEXT, " +
                    "titel TEXT, " +
                    "teasertext TEXT, " +
                    "beschreibung TEXT, " +
                    "pushnotice TEXT, " +
                    "butonfunktion_einladungen_id INTEGER, " +
                    "einladung_datum_veranstaltung TEXT, " +
                    "einladung_link TEXT, " +
                    "gutschein_block_id INTEGER, " +
                    "gutschein_automatikkampagne_id TEXT, " +
                    "bonusscheck_block_id TEXT, " +
                    "bonus_bestaetigungupload_id TEXT, " +
                    "news_titel TEXT, " +
                    "news1_bild TEXT, " +
                    "news1_text TEXT, " +
                    "news2_bild TEXT, " +
                    "news3_bild TEXT, " +
                    "news4_bild TEXT, " +
                    "news5_bild TEXT, " +
                    "news6_bild TEXT, " +
                    "news6_text TEXT, " +
                    "kampagne_datenschutz TEXT, " +
                    "kampagne_versendet TEXT, " +
                    "kampagnencol TEXT, " +
                    "magazin_link TEXT, " +
                    "news_link TEXT, " +
                    "datum TEXT, " +
                    "bonusscheckcode TEXT, " +
                    "bonusscheck_umsatz TEXT, " +
                    "bonusscheck_zeit_von TEXT, " +
                    "bonusscheck_zeit_bis TEXT, " +
                    "bonusbetrag TEXT, " +
                    "eingeloest TEXT, " +
                    "gutscheincode TEXT, " +
                    "tags TEXT, " +
                    "einladung_dauer INTEGER, " +
                    "created_at TEXT " +
                    ")";

    /**
     * A size list is selected by art together with geschlechtId, and sortierung gives its display
     * order in getGroessen.
     */
    private static final String TABLE_GROESSEN =
            "CREATE TABLE groessen (" +
                    "art TEXT, " +
                    "id INTEGER, " +
                    "bezeichnung TEXT, " +
                    "geschlechtId INTEGER, " +
                    "sortierung INTEGER " +
                    ")";

    /**
     * No key here either, so each call to laenderSpeichern adds its rows on top of those already
     * stored.
     */
    private static final String TABLE_LAENDER =
            "CREATE TABLE laender (" +
                    "id INTEGER, " +
                    "land TEXT, " +
                    "land_code TEXT " +
                    ")";

    private static final String TABLE_ANREDEN =
            "CREATE TABLE anreden (" +
                    "id INTEGER, " +
                    "anrede TEXT " +
                    ")";

    /**
     * lat and lng are REAL and are read back with getDouble; all other columns besides the three
     * integers are plain text. Without a key, saving the same locations twice stores every
     * location twice.
     */
    private static final String TABLE_STANDORTE =
            " CREATE TABLE standorte ( " +
                    "id INTEGER," +
                    "aktiviert INTEGER," +
                    "filialnummer INTEGER," +
                    "filialname TEXT," +
                    "ort TEXT," +
                    "telefon TEXT," +
                    "email TEXT," +
                    "strasse TEXT," +
                    "hausnummer TEXT," +
                    "plz TEXT," +
                    "lat REAL," +
                    "lng REAL," +
                    "oeffnungszeiten TEXT," +
                    "kontakt TEXT," +
                    "ueberUns TEXT," +
                    "fotoDatei TEXT, " +
                    "foto_slider TEXT, " +
                    "anfahrt TEXT, " +
                    "parken TEXT, " +
                    "serviceleistungen TEXT, " +
                    "socialmedia TEXT, " +
                    "sortiment TEXT, " +
                    "markenlinks TEXT, " +
                    "personal_shopping_link TEXT, " +
                    "beauty_behandlung_link TEXT " +
                    ")";


    /* Called when the database is created */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables do not reference each other, so the order of these CREATE statements does not
        // matter.
        db.execSQL(TABLE_KAMPAGNEN);
        db.execSQL(TABLE_GROESSEN);
        db.execSQL(TABLE_LAENDER);
        db.execSQL(TABLE_ANREDEN);
        db.execSQL(TABLE_STANDORTE);
    }

    /* Called when the database version changes; drops and recreates all tables */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps each drop from failing when the existing file lacks that table, so the
        // upgrade always reaches onCreate.
        db.execSQL("DROP TABLE IF EXISTS kampagnen");
        db.execSQL("DROP TABLE IF EXISTS groessen");
        db.execSQL("DROP TABLE IF EXISTS laender");
        db.execSQL("DROP TABLE IF EXISTS anreden");
        db.execSQL("DROP TABLE IF EXISTS standorte");
        // Rebuilding from the current CREATE constants is what brings the schema in line with the
        // new version; no rows are carried over.
        onCreate(db);

    }

    boolean laenderVorhanden(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(" SELECT id FROM laender", null);
        // moveToFirst succeeds only when the query produced at least one row, so this answers
        // whether any country is stored without reading a value.
        if( cursor.moveToFirst()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    boolean standorteVorhanden(){
        SQLiteDatabase db = this.getReadableDatabase();
        // Same existence check as laenderVorhanden, applied to the locations table.
        Cursor cursor = db.rawQuery(" SELECT id FROM standorte", null);
        if( cursor.moveToFirst()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Appends the given locations without clearing the table first; replacing the stored set needs
     * clearStandorte before this call. An empty list inserts nothing.
     */
    void standorteSpeichern(ArrayList<Standort> alleStandorte){
        SQLiteDatabase db = this.getWritableDatabase();
        for(int i = 0; i < alleStandorte.size(); i++){
            Standort standort = alleStandorte.get(i);
            ContentValues daten = new ContentValues();
            // Each key must match a column name in TABLE_STANDORTE exactly; insert reports a
            // failed row by returning -1 rather than throwing, so a misspelt key loses the row
            // without an exception.
            daten.put("id", standort.getStandortId());
            daten.put("aktiviert", standort.getAktiviert());
            daten.put("filialnummer", standort.getFilialnummer());
            daten.put("filialname", standort.getFilialname());
            daten.put("ort", standort.getOrt());
            daten.put("telefon", standort.getTelefon());
            daten.put("email", standort.getEmail());
            daten.put("strasse", standort.getStrasse());
            daten.put("hausnummer", standort.getHausnummer());
            daten.put("plz", standort.getPlz());
            daten.put("lat", standort.getLat());
            daten.put("lng", standort.getLng());
            daten.put("oeffnungszeiten", standort.getOeffnungszeiten());
            daten.put("kontakt", standort.getKontakt());
            daten.put("ueberUns", standort.getUeberUns());
            daten.put("fotoDatei", standort.getFotoDatei());
            daten.put("foto_slider", standort.getFotoSlider());
            daten.put("anfahrt", standort.getAnfahrt());
            daten.put("parken", standort.getParken());
            daten.put("serviceleistungen", standort.getServiceleistungen());
            daten.put("socialmedia", standort.getSocialmedia());
            daten.put("sortiment", standort.getSortiment());
            daten.put("markenlinks", standort.getMarkenlinks());
            daten.put("personal_shopping_link", standort.getPersonalShoppingLink());
            daten.put("beauty_behandlung_link", standort.getBeautyBehandlungLink());
            // Without an explicit transaction, each insert commits on its own, so a list of n
            // locations makes n separate writes.
            db.insert("standorte", null, daten);
        }

    }

    /**
     * Reads the row the cursor is already positioned on and does not move it; the cursor must come
     * from a query that selects every standorte column, as each one is looked up by name.
     */
    Standort getStandortFromCursor(Cursor standortenListeCursor) {
        int id = standortenListeCursor.getInt(standortenListeCursor.getColumnIndex("id"));
        int aktiviert = standortenListeCursor.getInt(standortenListeCursor.getColumnIndex("aktiviert"));
        int filialnummer = standortenListeCursor.getInt(standortenListeCursor.getColumnIndex("filialnummer"));
        String filialname = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("filialname"));
        String ort = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("ort"));
        String telefon = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("telefon"));
        String email = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("email"));
        String strasse = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("strasse"));
        String hausnummer = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("hausnummer"));
        String plz = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("plz"));
        // The coordinates come back as doubles because those columns are REAL.
        double lat = standortenListeCursor.getDouble(standortenListeCursor.getColumnIndex("lat"));
        double lng = standortenListeCursor.getDouble(standortenListeCursor.getColumnIndex("lng"));
        String oeffnungszeiten = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("oeffnungszeiten"));
        String kontakt = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("kontakt"));
        String ueberUns = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("ueberUns"));
        String fotoDatei = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("fotoDatei"));
        String fotoSlider = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("foto_slider"));
        String anfahrt = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("anfahrt"));
        String parken = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("parken"));
        String serviceleistungen = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("serviceleistungen"));
        String socialmedia = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("socialmedia"));
        String sortiment = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("sortiment"));
        String markenlinks = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("markenlinks"));
        String personalShoppingLink = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("personal_shopping_link"));
        String beautyBehandlungLink = standortenListeCursor.getString(standortenListeCursor.getColumnIndex("beauty_behandlung_link"));

        // Arguments go in the order of Standort's constructor; since most are Strings, swapping
        // two of them still compiles but puts values into the wrong fields.
        return new Standort(id, aktiviert, filialnummer, filialname, ort, telefon, email,
                strasse, hausnummer, plz, lat, lng, oeffnungszeiten, kontakt, ueberUns, fotoDatei,
                fotoSlider, anfahrt, parken, serviceleistungen, socialmedia, sortiment, markenlinks, personalShoppingLink, beautyBehandlungLink);

    }

    ArrayList<Standort> getStandorte(){
        ArrayList<Standort> standorte = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // There is no ORDER BY, so the list follows whatever order SQLite's table scan yields.
        Cursor standortenListeCursor = db.rawQuery(" SELECT * FROM standorte ", null);
        // A fresh cursor sits before the first row, so moveToNext visits each row exactly once; an
        // empty table yields an empty list.
        while(standortenListeCursor.moveToNext()) {
            standorte.add(getStandortFromCursor(standortenListeCursor));
        }

        standortenListeCursor.close();
        db.close();
        return standorte;
    }

    /**
     * Appends countries in list order; like the other save methods it does not remove rows that
     * are already stored.
     */
    void laenderSpeichern(ArrayList<Land> laenderListe){
        SQLiteDatabase db = this.getWritableDatabase();
        for(int i = 0; i < laenderListe.size(); i++){
            Land land = laenderListe.get(i);
            ContentValues daten = new ContentValues();
            daten.put("id", land.getId());
            daten.put("land", land.getName());
            daten.put("land_code", land.getCode());
            db.insert("laender", null, daten);
        }
        db.close();
    }

    ArrayList<Land> getLaender(){
        ArrayList<Land> laenderListe = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(" SELECT * FROM laender ", null);
        // Each row becomes a Land built from its id, name and code, in table scan order.
        while(cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("land"));
            String code = cursor.getString(cursor.getColumnIndex("land_code"));
            laenderListe.add(new Land(id, name, code));
        }

        cursor.close();
        db.close();
        return laenderListe;
    }

    void clearStandorte(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A DELETE without WHERE removes every row but keeps the table and its schema.
        db.execSQL("delete from standorte");
        db.close();
    }

    void clearGroessen(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the size table so that a following groessenSpeichern replaces the stored lists
        // rather than adding to them.
        db.execSQL("delete from groessen");
        db.close();
    }

    /**
     * Writes one row per Groesse with its art, id, label, geschlechtId and sort key; existing rows
     * stay.
     */
    void groessenSpeichern(ArrayList<Groesse> alleGroessen) {

        SQLiteDatabase db = this.getWritableDatabase();
        for(int i = 0; i < alleGroessen.size(); i++){
            Groesse groesse = alleGroessen.get(i);
            ContentValues daten = new ContentValues();
            daten.put("art", groesse.getArt());
            daten.put("id", groesse.getId());
            daten.put("bezeichnung", groesse.getBezeichnung());
            daten.put("geschlechtId", groesse.getGeschlechtId());
            daten.put("sortierung", groesse.getSortierung());
            db.insert("groessen", null, daten);
        }
        db.close();

    }

    /**
     * Returns the sizes for one art and geschlechtId, ordered by sortierung, with a blank first
     * entry (id 0, label " ") in front. Example: art "X" with geschlechtId 2 and three matching
     * rows gives a list of four, blank first; with no matching rows the list holds only the blank
     * entry.
     */
    ArrayList<Groesse> getGroessen(String art, int geschlechtId){
        ArrayList<Groesse> groessen = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // geschlechtId is bound as text, e.g. 2 as "2"; a bound parameter has no type affinity, so
        // SQLite applies the INTEGER affinity of the column and the comparison still matches the
        // stored number 2.
        Cursor cursor = db.rawQuery("SELECT * FROM groessen WHERE art = ? AND geschlechtId = ? ORDER BY sortierung",
                new String[]{art, ""+ geschlechtId});

        // empty placeholder entry at the top of the list
        groessen.add(new Groesse(art, 0, " ", geschlechtId, 0));

        // Rows arrive in ascending sortierung; rows with equal sortierung come back in no
        // guaranteed order among themselves.
        while(cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String bezeichnung = cursor.getString(cursor.getColumnIndex("bezeichnung"));
            int sortierung = cursor.getInt(cursor.getColumnIndex("sortierung"));
            groessen.add(new Groesse(art, id, bezeichnung, geschlechtId, sortierung));
        }

        cursor.close();
        db.close();
        return groessen;
    }

    long countGroessen(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM groessen ", null);
        // getCount makes the cursor read every row to count them, so the cost grows with the size
        // of the table.
        long count = cursor.getCount();
        db.close();
        cursor.close();
        return count;
    }

    void clearKampagnen(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from kampagnen");
        db.close();
    }

    /**
     * Replaces the whole campaign table with the given list, so an empty list leaves the table
     * empty. clearKampagnen closes its own handle, which is why a new writable handle is fetched
     * right after it.
     */
    void kampagnenSpeichern(ArrayList<Kampagne> alleKampagnen) {

        clearKampagnen();
        SQLiteDatabase db = this.getWritableDatabase();
        for(int i = 0; i < alleKampagnen.size(); i++){

            Kampagne kampagne = alleKampagnen.get(i);

            ContentValues daten = new ContentValues();
            // Every Kampagne field goes into its own column; the order of the put calls does not
            // matter because ContentValues is keyed by column name.
            daten.put("kampagnen_name", kampagne.getKampagnen_name());
            daten.put("kampagnen_id", kampagne.getKampagnen_id());
            daten.put("kampagnen_typ", kampagne.getKampagnen_typ());
            daten.put("gueltig_von", kampagne.getGueltig_von());
            daten.put("always_on_top", kampagne.getAlways_on_top());
            daten.put("gueltig_bis", kampagne.getGueltig_bis());
            daten.put("bild_pfad", kampagne.getBild_pfad());
            daten.put("bild_typ", kampagne.getBild_typ());
            daten.put("bild_aufloesungen", kampagne.getBild_aufloesungen());
            daten.put("titel_bild", kampagne.getTitel_bild());
            daten.put("titel_slider", kampagne.getTitel_slider());
            daten.put("titel", kampagne.getTitel());
            daten.put("teasertext", kampagne.getTeasertext());
            daten.put("beschreibung", kampagne.getBeschreibung());
            daten.put("pushnotice", kampagne.getPushnotice());
            daten.put("butonfunktion_einladungen_id", kampagne.getButonfunktion_einladungen_id());
            daten.put("einladung_datum_veranstaltung", kampagne.getEinladung_datum_veranstaltung());
            daten.put("einladung_link", kampagne.getEinladung_link());
            daten.put("gutschein_block_id", kampagne.getGutschein_block_id());
            daten.put("gutschein_automatikkampagne_id", kampagne.getGutschein_automatikkampagne_id());
            daten.put("bonusscheck_block_id", kampagne.getBonusscheck_block_id());
            daten.put("bonus_bestaetigungupload_id", kampagne.getBonus_bestätigungupload_id());
            daten.put("news_titel", kampagne.getNews_titel());
            daten.put("news1_bild", kampagne.getNews1_bild());
            daten.put("news1_text", kampagne.getNews1_text());
            daten.put("news2_bild", kampagne.getNews2_bild());
            daten.put("news3_bild", kampagne.getNews3_bild());
            daten.put("news4_bild", kampagne.getNews4_bild());
            daten.put("news5_bild", kampagne.getNews5_bild());
            daten.put("news6_bild", kampagne.getNews6_bild());
            daten.put("news6_text", kampagne.getNews6_text());
            daten.put("kampagne_datenschutz", kampagne.getKampagne_datenschutz());
            daten.put("kampagne_versendet", kampagne.getKampagne_versendet());
            daten.put("kampagnencol", kampagne.getKampagnencol());
            daten.put("magazin_link", kampagne.getMagazinLink());
            daten.put("news_link", kampagne.getNewsLink());
            daten.put("datum", kampagne.getDatum());
            daten.put("bonusscheckcode", kampagne.getBonusscheckCode());
            daten.put("bonusscheck_umsatz", kampagne.getBonusscheckUmsatz());
            daten.put("bonusscheck_zeit_von", kampagne.getBonusscheckZeitVon());
            daten.put("bonusscheck_zeit_bis", kampagne.getBonusscheckZeitBis());
            daten.put("bonusbetrag", kampagne.getBonusbetrag());
            daten.put("gutscheincode", kampagne.getGutscheinCode());
            daten.put("eingeloest", kampagne.getEingeloest());
            daten.put("tags", kampagne.getTags());
            daten.put("einladung_dauer", kampagne.getEinladungDauer());
            daten.put("created_at", kampagne.getCreatedAt());

            // As with the other save methods, each insert commits separately.
            db.insert("kampagnen", null, daten);
        }
        db.close();

    }



    /**
     * Returns the unredeemed campaigns of one type, highest kampagnen_id first. Example: for typ 3
     * with stored ids 10, 12 and 15, where 12 has a redemption timestamp, the result is 15 then
     * 10.
     */
    ArrayList<Kampagne> getKampagnenByTyp(int typ){
        ArrayList<Kampagne> kampagnen = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor kampagnenListeCursor = db.rawQuery(
                "SELECT * FROM kampagnen "
                        + "WHERE kampagnen_typ = ? "
                        + "AND (eingeloest = '0000-00-00 00:00:00' OR eingeloest = '' OR eingeloest is null) "
                        + "ORDER BY kampagnen_id DESC ", new String[]{""+typ});

        while(kampagnenListeCursor.moveToNext()) {
            kampagnen.add(getKampagneFromCursor(kampagnenListeCursor));
        }

        kampagnenListeCursor.close();
        db.close();
        return kampagnen;
    }

    /**
     * Same unredeemed filter and ordering as getKampagnenByTyp, but across all campaign types.
     */
    ArrayList<Kampagne> getKampagnen(){
        ArrayList<Kampagne> kampagnen = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor kampagnenListeCursor = db.rawQuery(
                "SELECT * FROM kampagnen "
                        + "WHERE (eingeloest = '0000-00-00 00:00:00' OR eingeloest = '' OR eingeloest is null) "
                        + "ORDER BY kampagnen_id DESC ", null);

        while(kampagnenListeCursor.moveToNext()) {
            kampagnen.add(getKampagneFromCursor(kampagnenListeCursor));
        }

        kampagnenListeCursor.close();
        db.close();
        return kampagnen;
    }

    /* Campaign types ordered by their newest unredeemed campaign */
    ArrayList<Integer> getKampagnenTypenReihenfolge(){
        // Builds a list of campaign types ordered by their most recent unredeemed campaign, using
        // Kampagne's own ordering to rank them.
        ArrayList<Integer> kampagnenTypen = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor kampagnenListeCursor;
        ArrayList<Kampagne> letzteKampagnen = new ArrayList<>();

        // One query per type in Daten.KAMPAGNEN_TYPEN; a type with no unredeemed campaign adds
        // nothing, so the result can be shorter than that array.
        for( int kampagnenTyp : Daten.KAMPAGNEN_TYPEN ){
            // created_at is TEXT, so "newest" here means the greatest string under text
            // comparison, and LIMIT 1 keeps only that one row per type.
            kampagnenListeCursor = db.rawQuery("SELECT * FROM kampagnen WHERE kampagnen_typ = ? " +
                    "AND (eingeloest = '0000-00-00 00:00:00' OR eingeloest = '' OR eingeloest is null) " +
                    "ORDER BY created_at DESC LIMIT 1",
                    new String[]{""+kampagnenTyp});
           if( kampagnenListeCursor.moveToFirst() ){
                letzteKampagnen.add(getKampagneFromCursor( kampagnenListeCursor ));
            }
            kampagnenListeCursor.close();
        }

        // reverseOrder reverses Kampagne's own compareTo, so the greatest campaign comes
        // first and the type order is whatever that comparison defines.
        Collections.sort(letzteKampagnen, Collections.reverseOrder());

        // After sorting, each campaign contributes its type, so the type order is the order of the
        // sorted campaigns.
        for( Kampagne letzteKampagne : letzteKampagnen ){
            kampagnenTypen.add(letzteKampagne.getKampagnen_typ());
        }

        return kampagnenTypen;
    }

    /**
     * The campaign row mapper shared by every campaign query in this class; like
     * getStandortFromCursor it reads only the current row and needs all columns present in the
     * cursor.
     */
    private Kampagne getKampagneFromCursor(Cursor cursor){

        String kampagnen_name = cursor.getString(cursor.getColumnIndex("kampagnen_name"));
        int kampagnen_id = cursor.getInt(cursor.getColumnIndex("kampagnen_id"));
        int kampagnen_typ = cursor.getInt(cursor.getColumnIndex("kampagnen_typ"));
        String gueltig_von = cursor.getString(cursor.getColumnIndex("gueltig_von"));
        String always_on_top = cursor.getString(cursor.getColumnIndex("always_on_top"));
        String gueltig_bis = cursor.getString(cursor.getColumnIndex("gueltig_bis"));
        String bild_pfad = cursor.getString(cursor.getColumnIndex("bild_pfad"));
        String bild_typ = cursor.getString(cursor.getColumnIndex("bild_typ"));
        String bild_aufloesungen = cursor.getString(cursor.getColumnIndex("bild_aufloesungen"));
        String titel_bild = cursor.getString(cursor.getColumnIndex("titel_bild"));
        String titel_slider = cursor.getString(cursor.getColumnIndex("titel_slider"));
        String titel = cursor.getString(cursor.getColumnIndex("titel"));
        String teasertext = cursor.getString(cursor.getColumnIndex("teasertext"));
        String beschreibung = cursor.getString(cursor.getColumnIndex("beschreibung"));
        String pushnotice = cursor.getString(cursor.getColumnIndex("pushnotice"));
        int butonfunktion_einladungen_id = cursor.getInt(cursor.getColumnIndex("butonfunktion_einladungen_id"));
        String einladung_datum_veranstaltung = cursor.getString(cursor.getColumnIndex("einladung_datum_veranstaltung"));
        String einladung_link = cursor.getString(cursor.getColumnIndex("einladung_link"));
        int gutschein_block_id = cursor.getInt(cursor.getColumnIndex("gutschein_block_id"));
        // This and the two ids after it are TEXT columns read with getInt, so their stored text is
        // turned into a number on read rather than passed on as a string.
        int gutschein_automatikkampagne_id = cursor.getInt(cursor.getColumnIndex("gutschein_automatikkampagne_id"));
        int bonusscheck_block_id = cursor.getInt(cursor.getColumnIndex("bonusscheck_block_id"));
        int bonus_bestaetigungupload_id = cursor.getInt(cursor.getColumnIndex("bonus_bestaetigungupload_id"));
        String news_titel = cursor.getString(cursor.getColumnIndex("news_titel"));
        String news1_bild = cursor.getString(cursor.getColumnIndex("news1_bild"));
        String news1_text = cursor.getString(cursor.getColumnIndex("news1_text"));
        String news2_bild = cursor.getString(cursor.getColumnIndex("news2_bild"));
        String news3_bild = cursor.getString(cursor.getColumnIndex("news3_bild"));
        String news4_bild = cursor.getString(cursor.getColumnIndex("news4_bild"));
        String news5_bild = cursor.getString(cursor.getColumnIndex("news5_bild"));
        String news6_bild = cursor.getString(cursor.getColumnIndex("news6_bild"));
        String news6_text = cursor.getString(cursor.getColumnIndex("news6_text"));
        String kampagne_datenschutz = cursor.getString(cursor.getColumnIndex("kampagne_datenschutz"));
        String kampagne_versendet = cursor.getString(cursor.getColumnIndex("kampagne_versendet"));
        String kampagnencol = cursor.getString(cursor.getColumnIndex("kampagnencol"));
        String magazinLink = cursor.getString(cursor.getColumnIndex("magazin_link"));
        String newsLink = cursor.getString(cursor.getColumnIndex("news_link"));
        String datum = cursor.getString(cursor.getColumnIndex("datum"));
        String bonusscheckcode = cursor.getString(cursor.getColumnIndex("bonusscheckcode"));
        String bonusscheckUmsatz = cursor.getString(cursor.getColumnIndex("bonusscheck_umsatz"));
        String bonusscheckZeitVon = cursor.getString(cursor.getColumnIndex("bonusscheck_zeit_von"));
        String bonusscheckZeitBis = cursor.getString(cursor.getColumnIndex("bonusscheck_zeit_bis"));
        // The raw redemption value is kept on the object, so callers can see the same value the
        // queries filter on.
        String eingeloest = cursor.getString(cursor.getColumnIndex("eingeloest"));
        String bonusbetrag = cursor.getString(cursor.getColumnIndex("bonusbetrag"));
        String gutscheincode = cursor.getString(cursor.getColumnIndex("gutscheincode"));
        String tags = cursor.getString(cursor.getColumnIndex("tags"));
        int einladung_dauer = cursor.getInt(cursor.getColumnIndex("einladung_dauer"));
        String created_at = cursor.getString(cursor.getColumnIndex("created_at"));

        // Arguments follow Kampagne's constructor order, not the column order of the table; for
        // example bonusbetrag and gutscheincode come before eingeloest here, while eingeloest
        // comes before gutscheincode in TABLE_KAMPAGNEN.
        return new Kampagne(kampagnen_name, kampagnen_id, kampagnen_typ, gueltig_von, always_on_top,
                gueltig_bis, bild_pfad, bild_typ, bild_aufloesungen, titel_bild,
                titel_slider, titel, teasertext, beschreibung, pushnotice,
                butonfunktion_einladungen_id, einladung_datum_veranstaltung, einladung_link,
                gutschein_block_id, gutschein_automatikkampagne_id, bonusscheck_block_id,
                bonus_bestaetigungupload_id, news_titel, news1_bild, news1_text, news2_bild,
                news3_bild, news4_bild, news5_bild, news6_bild, news6_text, kampagne_datenschutz,
                kampagne_versendet, kampagnencol, magazinLink, newsLink, datum, bonusscheckcode,
                bonusscheckUmsatz, bonusscheckZeitVon, bonusscheckZeitBis, bonusbetrag, gutscheincode,
                eingeloest, tags, einladung_dauer, created_at);
    }

    /**
     * Returns the campaign with the highest kampagnen_id for each of the types 2 to 6, in that
     * type order and with at most five entries. Unlike the other list queries there is no
     * eingeloest filter, so a redeemed campaign can appear here.
     */
    ArrayList<Kampagne> getNeuesteKampagnen(){
        ArrayList<Kampagne> kampagnen = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor kampagnenListeCursor = null;
        int[] typen = {2,3,4,5,6};

        // The loop bound matches the five entries of typen; a new type needs both the array and
        // this bound changed.
        for(int i=0; i< 5; i++){
            kampagnenListeCursor = db.rawQuery("SELECT * FROM kampagnen WHERE kampagnen_typ = ? ORDER BY kampagnen_id DESC LIMIT 1", new String[]{""+typen[i]});

            // A type with no stored campaign is skipped, so the list can be shorter than five.
            if(kampagnenListeCursor.moveToFirst()) {
                kampagnen.add(getKampagneFromCursor(kampagnenListeCursor));
            }
            kampagnenListeCursor.close();
        }

        db.close();
        return kampagnen;
    }

    /**
     * Returns only redeemed campaigns, highest kampagnen_id first, which is the exact complement
     * of the unredeemed filter used by getKampagnen.
     */
    ArrayList<Kampagne> getKampagnenEingeloest(){
        ArrayList<Kampagne> kampagnen = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor kampagnenListeCursor = db.rawQuery("SELECT * FROM kampagnen WHERE " +
                "(eingeloest != '0000-00-00 00:00:00' AND eingeloest != '' AND eingeloest is not null) "+
                "ORDER BY kampagnen_id DESC ", null);

        // The count is logged before the loop, so it gives the number of rows the query matched.
        Log.d(TAG, "getKampagnenEingeloest Anzahl Kampagnen: " + kampagnenListeCursor.getCount());

        while(kampagnenListeCursor.moveToNext()) {
            kampagnen.add(getKampagneFromCursor(kampagnenListeCursor));
        }

        kampagnenListeCursor.close();
        db.close();
        return kampagnen;
    }

    /**
     * Returns null when no campaign has this id; if the id is stored more than once, the first row
     * the query returns wins.
     */
    Kampagne getKampagneById(int id) {

        SQLiteDatabase db = this.getReadableDatabase();

        Kampagne kampagne = null;
        Cursor kampagnenListeCursor = db.rawQuery("SELECT * FROM kampagnen WHERE kampagnen_id = ?", new String[]{""+id});

        if(kampagnenListeCursor.moveToFirst()) {
            kampagne = getKampagneFromCursor(kampagnenListeCursor);
        }

        kampagnenListeCursor.close();
        db.close();
        return kampagne;
    }

    /**
     * Same lookup rule as getKampagneById: null when absent, first matching row when the id occurs
     * more than once.
     */
    Standort getStandortById(int id) {

        SQLiteDatabase db = this.getReadableDatabase();

        Standort standort = null;
        Cursor standorteCursor = db.rawQuery("SELECT * FROM standorte WHERE id = ?", new String[]{""+id});

        if(standorteCursor.moveToFirst()) {
            standort = getStandortFromCursor(standorteCursor);
        }

        standorteCursor.close();
        db.close();
        return standort;
    }

    /**
     * Sets the redemption value of a campaign. Writing an empty string or the all-zero timestamp
     * marks it unredeemed again for the list queries, and any other value moves it to
     * getKampagnenEingeloest.
     */
    void updateEingeloest(int kampagnenId, String eingeloestWert){

        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as text and matched through the column's INTEGER affinity; every row
        // with that kampagnen_id is updated, and an unknown id changes nothing.
        Cursor cursor = db.rawQuery(" UPDATE kampagnen SET eingeloest = ? WHERE kampagnen_id = ?", new String[]{eingeloestWert, ""+kampagnenId});

        // rawQuery only executes the statement once the cursor is moved
        cursor.moveToFirst();

        cursor.close();
        db.close();
    }

}
