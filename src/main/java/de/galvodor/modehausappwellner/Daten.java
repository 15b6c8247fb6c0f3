package de.galvodor.modehausappwellner;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lokale Daten der App: dauerhaft in den SharedPreferences "modehaus_daten", dazu einige nur im
 * Speicher gehaltene statische Felder. String-Getter liefern nie null (fehlend = ""), Setter
 * loeschen den Eintrag bei null. Die Parameterreihenfolge folgt den Aufrufern.
 */
public class Daten {

    private static final String PREFS_NAME = "modehaus_daten";

    private static final String KEY_UID = "uid";
    private static final String KEY_PW_HASH = "pw_hash";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_VORNAME = "vorname";
    private static final String KEY_NACHNAME = "nachname";
    private static final String KEY_KUNDENNUMMER = "kundennummer";
    private static final String KEY_GESCHLECHT_ID = "geschlecht_id";
    private static final String KEY_IST_MITARBEITER = "ist_mitarbeiter";
    private static final String KEY_IST_BERATER = "ist_berater";
    private static final String KEY_GROESSEN_GELADEN = "groessen_geladen";
    private static final String KEY_GROESSE_PREFIX = "groesse_";
    private static final String KEY_MERKLISTE = "merkliste";

    /**
     * Kampagnentypen: 2 Einladung, 3 Gutschein, 4 News, 5 Bonusscheck, 6 Magazin; 7 und 8 werden
     * wie News behandelt.
     */
    public static final int[] KAMPAGNEN_TYPEN = {2, 3, 4, 5, 6, 7, 8};

    /**
     * Filialnamen fuer den Stammfiliale-Spinner der Registrierung (gefuellt von
     * Util.parseStandortJson). Nie null.
     */
    public static final List<String> filialen = new ArrayList<>();

    /**
     * Zwischenspeicher der Header-Bilder der Startseite (nur im Speicher).
     */
    public static ArrayList<String> headerImages = null;

    private static int screenWidth = 0;

    private static KundeBasisdaten ausgewaehlterKunde = null;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String readString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void writeString(Context context, String key, String value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    private static int readInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    private static void writeInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static boolean readBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private static void writeBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- Zugangsdaten

    public static String getUid(Context context) {
        return readString(context, KEY_UID);
    }

    public static void setUid(String uid, Context context) {
        writeString(context, KEY_UID, uid);
    }

    public static String getPwHash(Context context) {
        return readString(context, KEY_PW_HASH);
    }

    public static void setPwHash(String pwHash, Context context) {
        writeString(context, KEY_PW_HASH, pwHash);
    }

    /**
     * Eingeloggt ist nur, wer das Login-Flag (gesetzt von Util.parseLoginJson) und noch uid und
     * Hash hat; nach dem Loeschen von uid oder Hash (Logout) ist das Ergebnis false.
     */
    public static boolean isLoggedIn(Context context) {
        return readBoolean(context, KEY_LOGIN)
                && !getUid(context).isEmpty()
                && !getPwHash(context).isEmpty();
    }

    public static void setLoggedIn(boolean loggedIn, Context context) {
        writeBoolean(context, KEY_LOGIN, loggedIn);
    }

    // ---------------------------------------------------------------- Kundendaten

    public static String getVorname(Context context) {
        return readString(context, KEY_VORNAME);
    }

    public static void setVorname(String vorname, Context context) {
        writeString(context, KEY_VORNAME, vorname);
    }

    public static String getNachname(Context context) {
        return readString(context, KEY_NACHNAME);
    }

    public static void setNachname(String nachname, Context context) {
        writeString(context, KEY_NACHNAME, nachname);
    }

    public static String getKundennummer(Context context) {
        return readString(context, KEY_KUNDENNUMMER);
    }

    public static void setKundennummer(String kundennummer, Context context) {
        writeString(context, KEY_KUNDENNUMMER, kundennummer);
    }

    /**
     * 1 = weiblich, 2 = maennlich, 0 = unbekannt.
     */
    public static int getGeschlechtId(Context context) {
        return readInt(context, KEY_GESCHLECHT_ID);
    }

    public static void setGeschlechtId(int geschlechtId, Context context) {
        writeInt(context, KEY_GESCHLECHT_ID, geschlechtId);
    }

    public static boolean istMitarbeiter(Context context) {
        return readBoolean(context, KEY_IST_MITARBEITER);
    }

    public static void setIstMitarbeiter(boolean istMitarbeiter, Context context) {
        writeBoolean(context, KEY_IST_MITARBEITER, istMitarbeiter);
    }

    public static void setIstBerater(boolean istBerater, Context context) {
        writeBoolean(context, KEY_IST_BERATER, istBerater);
    }

    // ---------------------------------------------------------------- Bildschirm

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    // ---------------------------------------------------------------- Allgemeine Variablen

    public static String getStringVar(Context context, String key) {
        return readString(context, key);
    }

    public static void setStringVar(Context context, String key, String value) {
        writeString(context, key, value);
    }

    public static int getIntVar(Context context, String key) {
        return readInt(context, key);
    }

    public static void setIntVar(Context context, String key, int value) {
        writeInt(context, key, value);
    }

    // ---------------------------------------------------------------- Groessen

    /**
     * @param art bh, oberteile, oberhemden, sakkos, hosen, jeans, jacken oder schuhe
     * @return gespeicherte Groessen-Id, 0 wenn keine
     */
    public static int getGroesse(Context context, String art) {
        return readInt(context, KEY_GROESSE_PREFIX + art);
    }

    public static void setGroesse(int groessenId, Context context, String art) {
        writeInt(context, KEY_GROESSE_PREFIX + art, groessenId);
    }

    public static void setGroessenGeladen(boolean geladen, Context context) {
        writeBoolean(context, KEY_GROESSEN_GELADEN, geladen);
    }

    // ---------------------------------------------------------------- Merkliste

    /**
     * @return Kopie der gemerkten Kampagnen-Ids (als Strings)
     */
    public static Set<String> getMerkliste(Context context) {
        Set<String> gespeichert = prefs(context).getStringSet(KEY_MERKLISTE, null);
        return gespeichert == null ? new HashSet<String>() : new HashSet<>(gespeichert);
    }

    /**
     * Fuegt die Kampagne hinzu, falls sie fehlt, sonst wird sie entfernt.
     *
     * @return true, wenn die Kampagne danach auf der Merkliste steht
     */
    public static boolean toggleMerkliste(Context context, int kampagneId) {
        // Kopie, denn das von getStringSet gelieferte Set darf nicht veraendert werden
        Set<String> merkliste = getMerkliste(context);
        String id = "" + kampagneId;
        boolean vorhanden;
        if (merkliste.contains(id)) {
            merkliste.remove(id);
            vorhanden = false;
        } else {
            merkliste.add(id);
            vorhanden = true;
        }
        prefs(context).edit().putStringSet(KEY_MERKLISTE, merkliste).apply();
        return vorhanden;
    }

    // ---------------------------------------------------------------- Kampagnen

    /**
     * Anzeigename eines Kampagnentyps (Titel und Abschnittsueberschrift); "" fuer unbekannte Typen.
     */
    public static String getKampagnenNameZuId(int kampagnenTyp, Context context) {
        switch (kampagnenTyp) {
            case 2:
                return context.getString(R.string.einladungen);
            case 3:
                return context.getString(R.string.gutscheine);
            case 4:
            case 7:
            case 8:
                return context.getString(R.string.news);
            case 5:
                return context.getString(R.string.bonusscheck);
            case 6:
                return context.getString(R.string.magazin_und_prospekte);
            default:
                return "";
        }
    }

    // Format der Tags in der News-Beschreibung: <image url="..." label="..."></image> (ebenso text, button).
    private static final Pattern URL_PATTERN = Pattern.compile("\\burl\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    private static final Pattern LABEL_PATTERN = Pattern.compile("\\blabel\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");

    private static String attribut(Pattern pattern, String tag) {
        if (tag == null) {
            return "";
        }
        Matcher m = pattern.matcher(tag);
        if (m.find()) {
            return m.group(2) != null ? m.group(2) : m.group(3);
        }
        return "";
    }

    /**
     * @return Wert des Attributs url aus einem Tag wie {@code <text url="https://..." label="Mehr"></text>}
     */
    public static String getURL(String tag) {
        return attribut(URL_PATTERN, tag);
    }

    /**
     * @return Wert des Attributs label; fehlt es, der Text zwischen oeffnendem und schliessendem Tag
     */
    public static String getLabel(String tag) {
        String label = attribut(LABEL_PATTERN, tag);
        if (label.isEmpty() && tag != null) {
            int start = tag.indexOf('>');
            int ende = tag.indexOf('<', start + 1);
            if (start >= 0 && ende > start) {
                label = tag.substring(start + 1, ende).trim();
            }
        }
        return label;
    }

    // ---------------------------------------------------------------- Sonstiges

    /**
     * Anrede-Text aus R.array.anrede_array in die Id: Herr 2, Frau 3, sonst 0.
     */
    public static int anredeZuId(String anrede) {
        if (anrede == null) {
            return 0;
        }
        String a = anrede.trim();
        if (a.equalsIgnoreCase("Herr")) {
            return 2;
        }
        if (a.equalsIgnoreCase("Frau")) {
            return 3;
        }
        return 0;
    }

    /**
     * Lokal gespeichertes Kundenfoto (String-Variable "foto"), null wenn keins.
     */
    public static Uri getImageUri(Context context) {
        String foto = getStringVar(context, "foto");
        if (foto.isEmpty()) {
            return null;
        }
        return Uri.parse(foto);
    }

    public static KundeBasisdaten getAusgewaehlterKunde() {
        return ausgewaehlterKunde;
    }

    public static void setAusgewaehlterKunde(KundeBasisdaten kunde) {
        ausgewaehlterKunde = kunde;
    }
}
