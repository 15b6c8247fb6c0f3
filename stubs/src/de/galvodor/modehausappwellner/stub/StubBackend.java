/*
 * Stand-in for the app's own backend, which cannot be had here. It answers the requests the app
 * sends from an in-memory state seeded from stubs/data.json. This file holds the state and computes every reply; StubServer does HTTP.
 */
package de.galvodor.modehausappwellner.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

/** Zustand und Antworten des Stand-in-Backends. Jede Antwort wird aus Anfrage und Zustand berechnet. */
final class StubBackend {

    /** Eine Antwort: Inhaltstyp und Bytes. Der HTTP-Status ist immer 200. */
    static final class Antwort {
        final String typ;
        final byte[] daten;

        Antwort(String typ, byte[] daten) {
            this.typ = typ; this.daten = daten;
        }

        static Antwort json(Object o) {
            return new Antwort("application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Antwort text(String s) {
            return new Antwort("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Antwort OK = Antwort.text("OK"), FEHLER = Antwort.text("ERROR");

    // Schlüssel der Antworten: '#' = ganze Zahl, '%' = Kommazahl, sonst Text ("" statt null);
    // "a=b" = Schlüssel a mit dem Wert von Feld b.
    static final String GROESSEN_FELDER = " #groesse_bh #groesse_oberteile #groesse_oberhemden #groesse_sakkos"
            + " #groesse_hosen #groesse_jeans #groesse_jacken #groesse_schuhe";
    static final String KUNDE = "feuserid kundennummer vorname nachname email username #email_bestaetigt stammfiliale"
            + " #werbung_post #werbung_telefon #werbung_newsletter bonusscheck_versand #berater_lieblingsberater_id"
            + " #kunden_anrede_id #geschlecht_id #land_id titel strasse hausnummer plz ort telefon mobil geburtsdatum"
            + GROESSEN_FELDER;
    static final String KUNDENSUCHE = "kundennummer kundenname=nachname kundenvorname=vorname registrierungscode"
            + " #anrede_id=kunden_anrede_id #geschlecht_id strasse hausnummer plz ort #land_id geburtsdatum telefon mobil"
            + " username" + GROESSEN_FELDER;
    static final String LOGIN = "uid=feuserid hash=_hash vorname nachname kundennummer #ist_mitarbeiter #geschlecht_id";
    static final String STANDORT = "#standorte_id #aktiviert #filialnummer filialname ort telefon email strasse hausnummer"
            + " plz %lat %lng oeffnungszeiten kontakt ueber_uns foto_datei foto_slider anfahrt parken serviceleistungen"
            + " socialmedia sortiment markenlinks personal_shopping_link beauty_behandlung_link";
    static final String BERATER = "#berater_id #mitarbeiter_nummer email vorname nachname mobil_tel #abteilung_id"
            + " abteilung_name statement #standort_id #aktiviert bild_url";
    static final String KAMPAGNE = "kampagnen_name #kampagnen_id #kampagnen_typ gueltig_von always_on_top gueltig_bis"
            + " bild_pfad bild_typ bild_aufloesungen titel_bild titel_slider titel teasertext beschreibung puschnotice"
            + " #butonfunktion_einladungen_id einladung_datum_veranstaltung einladung_link #gutschein_block_id"
            + " #gutschein_automatikkampagne_id #bonusscheck_block_id #bonus_best\u00e4tigungupload_id news_titel"
            + " news1_bild news1_text news2_bild news3_bild news4_bild news5_bild news6_bild news6_text"
            + " kampagne_datenschutz kampagne_versendet magazin_link news_link kampagnencol datum bonusscheckcode"
            + " bonusscheck_umsatz bonusscheck_zeit_von bonusscheck_zeit_bis bonusbetrag gutscheincode tags"
            + " #einladung_dauer created_at";
    static final String BONZEILE = "#id etikettnummer kundennummer bewegungs_datum_de bonnummer filiale verkaeufer"
            + " lieferant warengruppe modellnummer modellbezeichnung groesse #menge verkaufspreis %reduzierter_preis"
            + " %erzielter_preis zustand_kennzeichen bon_titel upload_datum kauf_datum kauf_uhrzeit bon_pos bon_pos_txt";
    static final String BONKOPF = "bonnummer bewegungs_datum_de bonsumme filiale";
    static final String LAND = "#laender_id land land_code";
    static final String GROESSE = "art #groessen_id groessen_name #geschlecht_id #sortierung";
    static final String MARKE = "#marken_id marke bild_url";
    static final String STYLE = "#styles_id style bild_url";
    static final String OUTFIT = "label #catid #count";
    // Formularfelder, die kundendaten / einstellungen übernehmen (Ziel=Formularfeld)
    static final String KUNDENDATEN_FORM = "#kunden_anrede_id=anrede_id #geschlecht_id vorname nachname=name strasse"
            + " hausnummer plz ort #land_id geburtsdatum telefon mobil";
    static final String EINSTELLUNGEN_FORM = "#werbung_post #werbung_telefon #werbung_newsletter bonusscheck_versand";
    static final List<String> ARTEN = Arrays.asList("bh", "oberteile", "oberhemden", "sakkos", "hosen", "jeans",
            "jacken", "schuhe");

    // Geheimnisse der Zeit-Hashes, wie AGBFragment und PasswortVergessenFragment sie verwenden
    static final String SECRET_CREATEUSER = "YOUR_SHARED_SECRET_HERE";
    static final String SECRET_PASSWORT_VERGESSEN = "SALT_PLACEHOLDER";

    /** 1x1-PNG, wenn für einen Kunden noch kein Foto hochgeladen wurde. */
    static final byte[] LEERES_BILD = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final JSONObject daten;
    private final JSONArray kunden;
    private final Map<String, byte[]> fotos = new HashMap<>();

    StubBackend(JSONObject daten) throws JSONException {
        this.daten = daten;
        this.kunden = daten.getJSONArray("kunden");
        for (JSONObject k : alle("kunden")) {
            ergaenzeKunde(k);
        }
        // Bonzeilen bekommen fortlaufende ids
        int id = 1;
        for (JSONObject bon : alle("bons")) {
            for (JSONObject pos : objekte(bon.getJSONArray("positionen"))) {
                pos.put("id", id++);
            }
        }
    }

    /** Lesende Sicht auf einen Datensatz (Kopie, auch mit den internen "_"-Feldern), sonst null. */
    synchronized JSONObject kundeAnsicht(String kundennummer) throws JSONException {
        for (JSONObject k : alle("kunden")) {
            if (k.optString("kundennummer").equals(kundennummer)) {
                JSONObject kopie = new JSONObject(k.toString());
                byte[] foto = fotos.get(kundennummer);
                kopie.put("_foto_bytes", foto == null ? 0 : foto.length);
                return kopie;
            }
        }
        return null;
    }

    /** Verteilt eine Anfrage nach Pfad (ohne führende/abschließende '/'). */
    synchronized Antwort bearbeite(String pfad, Map<String, String> p, Map<String, byte[]> dateien)
            throws JSONException {
        switch (pfad) {
            case "logincheck":
                return login(p);
            case "createuser":
                return createUser(p);
            case "changepassword": {
                JSONObject ich = angemeldet(p);
                if (ich == null) return status("AUTH_ERROR");
                String neu = p.getOrDefault("password", "");
                if (neu.isEmpty()) return FEHLER;
                ich.put("passwort", neu);
                ich.put("_hash", sitzungsHash(ich, ich.optString("_hash"))); // alter Hash wird ungültig
                return Antwort.text("PASSWORDCHANGEDOK");
            }
            case "fileadmin/scripts/app/passwort_vergessen.php": {
                if (!zeitHashOk(SECRET_PASSWORT_VERGESSEN, wert(p, "hash"))) return FEHLER;
                JSONObject k = finde("kunden", "email", wert(p, "email"));
                if (k == null) return Antwort.text("NO_MATCH");
                k.put("_passwort_vergessen", k.optInt("_passwort_vergessen") + 1);
                return OK;
            }
            case "qrapi": {
                if (angemeldet(p) == null) return status("AUTH_ERROR");
                JSONObject code = daten.getJSONObject("qrcodes").optJSONObject(wert(p, "qrcode"));
                return Antwort.json(new JSONObject().put("status", code == null ? 0 : 1)
                        .put("title", code == null ? "Nicht gefunden" : code.optString("title"))
                        .put("message", code == null ? "Der Code ist nicht bekannt." : code.optString("message")));
            }
            case "index.php":
                return fotoHochladen(p, dateien);
            case "typo3conf/ext/solphp_include/classes/load_image.php":
            case "typo3conf/ext/image_include/classes/load_image.php":
                return fotoLaden(p);
            case "outfits":
                return Antwort.json(liste("outfits", OUTFIT));
            case "fetchdata":
                return fetchdata(p);
            default:
                return pfad.startsWith("img/") ? bild(pfad) : Antwort.text("NOT_FOUND");
        }
    }

    private Antwort fetchdata(Map<String, String> p) throws JSONException {
        String q = wert(p, "query");
        if (q.equals("laenderohneauth")) return Antwort.json(liste("laender", LAND));
        JSONObject ich = angemeldet(p);
        // die Filialliste bekommt auch ein Gast (Stammfiliale bei der Registrierung)
        if (ich == null && !q.equals("standorte")) return status("AUTH_ERROR");
        boolean mitarbeiter = ich != null && ich.optInt("ist_mitarbeiter") == 1;

        // Die *mitarbeiter-Varianten wirken auf den Kunden mit der gesendeten Kundennummer
        JSONObject kunde = ich;
        if (q.endsWith("mitarbeiter")) {
            if (!mitarbeiter) return status("NO_PERMISSION");
            kunde = kundeMitNummer(wert(p, "kundennummer"));
            if (kunde == null) return status("NOT_FOUND");
            q = q.substring(0, q.length() - "mitarbeiter".length());
        }

        switch (q) {
            case "sendtoken": {
                String token = wert(p, "token");
                JSONObject tokens = unterobjekt(ich, "_tokens");
                if (!token.isEmpty()) tokens.put(token, wert(p, "mobile_os"));
                return OK;
            }
            case "removetoken":
                unterobjekt(ich, "_tokens").remove(wert(p, "token"));
                return OK;
            case "groessen":
                return Antwort.json(liste("groessen", GROESSE));
            case "laender":
                return Antwort.json(liste("laender", LAND));
            case "dashboard":
                return Antwort.json(daten.getJSONArray("dashboard"));
            case "kampagnen":
                return kampagnen(ich, p);
            case "kunde":
                return Antwort.json(projektion(ich, KUNDE));
            case "bestaetigungsmail":
                ich.put("_bestaetigungsmails", ich.optInt("_bestaetigungsmails") + 1);
                return Antwort.text("CONFIRMATIONLINKSENT");
            case "standorte":
            case "standortepersonalshopping":
            case "stammstandort": {
                String gesucht = wert(p, "stammstandort");
                JSONArray r = new JSONArray();
                for (JSONObject s : alle("standorte")) {
                    boolean passt = q.equals("stammstandort")
                            ? gesucht.equalsIgnoreCase(s.optString("filialname"))
                                || gesucht.equalsIgnoreCase(s.optString("ort"))
                                || gesucht.equals(s.optString("standorte_id"))
                            : s.optInt("aktiviert") == 1
                                && (q.equals("standorte") || s.optInt("personal_shopping") == 1);
                    if (passt) r.put(projektion(s, STANDORT));
                }
                return Antwort.json(r);
            }
            case "berater":
            case "alleberater": {
                JSONArray r = new JSONArray();
                for (JSONObject b : alle("berater")) {
                    if (b.optInt("aktiviert") == 1
                            && (q.equals("alleberater") || wert(p, "soid").equals(b.optString("standort_id")))) {
                        r.put(projektion(b, BERATER));
                    }
                }
                return Antwort.json(r);
            }
            case "terminwunsch": {
                JSONObject b = finde("berater", "email", wert(p, "email"));
                // ohne Tag kein Termin
                if (b == null || wert(p, "datum").isEmpty()) return Antwort.json(JSONObject.quote("ERROR"));
                JSONObject termin = new JSONObject();
                for (String f : new String[]{"datum", "uhrzeit", "thema", "email"}) termin.put(f, wert(p, f));
                termin.put("berater_id", b.optInt("berater_id"));
                unterliste(ich, "_termine").put(termin);
                return new Antwort("application/json; charset=utf-8", "\"OK\"".getBytes(StandardCharsets.UTF_8));
            }
            case "einstellungen":
                uebernehme(ich, p, EINSTELLUNGEN_FORM);
                for (String f : new String[]{"werbung_post", "werbung_telefon", "werbung_newsletter"}) {
                    ich.put(f, ich.optInt(f) != 0 ? 1 : 0);
                }
                return OK;
            case "einstellungenberater": {
                int id = zahl(wert(p, "lieblingsberater"));
                if (id != 0 && finde("berater", "berater_id", String.valueOf(id)) == null) return FEHLER;
                ich.put("berater_lieblingsberater_id", id);
                return OK;
            }
            case "kundendaten":
                uebernehme(kunde, p, KUNDENDATEN_FORM);
                return OK;
            case "groessenauswahl": {
                String art = wert(p, "tabelle");
                int id = zahl(wert(p, "wert"));
                if (!ARTEN.contains(art) || (id != 0 && alle("groessen").stream().noneMatch(
                        g -> art.equals(g.optString("art")) && g.optInt("groessen_id") == id))) return FEHLER;
                kunde.put("groesse_" + art, id);
                return OK;
            }
            case "marken":
                return Antwort.json(auswahlListe(kunde, "marken", MARKE));
            case "styles":
                return Antwort.json(auswahlListe(kunde, "styles", STYLE));
            case "markeauswahl":
                return auswahlSpeichern(kunde, "marken", wert(p, "marke_id"), wert(p, "wert"));
            case "styleauswahl": // wie markeauswahl nur OK, keine Liste
                return auswahlSpeichern(kunde, "styles", wert(p, "style_id"), wert(p, "wert"));
            case "notizen":
            case "notizeintragen":
                return notizen(q, ich, kundeFuer(ich, wert(p, "kundennummer")), wert(p, "notiz"));
            case "kundensuche":
                return mitarbeiter ? kundensuche(p) : status("NO_PERMISSION");
            case "bondaten":
            case "bonliste":
                return bons(q, kundeFuer(ich, wert(p, "kundennummer")), wert(p, "bonnummer"));
            case "einloesen":
            case "kampagnegeoeffnet":
            case "einladungantwort": {
                String kid = wert(p, "kid");
                if (finde("kampagnen", "kampagnen_id", kid) == null) return Antwort.text("NOT_FOUND");
                if (q.equals("einloesen")) {
                    JSONObject eingeloest = unterobjekt(ich, "eingeloest");
                    if (!eingeloest.has(kid)) eingeloest.put(kid, jetzt());
                } else if (q.equals("kampagnegeoeffnet")) {
                    JSONObject geoeffnet = unterobjekt(ich, "_geoeffnet");
                    geoeffnet.put(kid, geoeffnet.optInt(kid) + 1);
                } else {
                    unterobjekt(ich, "_einladungsantworten").put(kid, zahl(wert(p, "zusage")) == 1 ? 1 : 0);
                }
                return OK;
            }
            default:
                return status("UNKNOWN_QUERY");
        }
    }

    // ---- Konten ----

    private Antwort login(Map<String, String> p) throws JSONException {
        JSONObject k = finde("kunden", "email", wert(p, "user"));
        if (k == null || k.optString("passwort").isEmpty() || !k.optString("passwort").equals(p.get("password"))) {
            return Antwort.json(new JSONObject().put("status", "ERROR")
                    .put("message", "E-Mail-Adresse oder Passwort falsch."));
        }
        JSONObject o = projektion(k, LOGIN);
        o.put("login", 1);
        o.put("ist_berater", finde("berater", "email", k.optString("email")) != null ? 1 : 0);
        return Antwort.json(o);
    }

    private Antwort createUser(Map<String, String> p) throws JSONException {
        String email = wert(p, "email");
        String passwort = p.getOrDefault("password", "");
        if (!zeitHashOk(SECRET_CREATEUSER, wert(p, "hash")) || !email.contains("@") || passwort.isEmpty()
                || finde("kunden", "email", email) != null) {
            return FEHLER;
        }
        JSONObject k;
        if (p.containsKey("kundennummer")) {
            // Kurzform: bestehende Kundennummer ohne Konto verknüpfen
            k = kundeMitNummer(wert(p, "kundennummer"));
            if (k == null || !k.optString("passwort").isEmpty()) return FEHLER;
        } else {
            // Langform: neuer Kunde mit neuer Kundennummer
            if (wert(p, "vorname").isEmpty() || wert(p, "name").isEmpty()) return FEHLER;
            k = new JSONObject();
            k.put("kundennummer", String.format(Locale.ROOT, "%07d", maxZahl("kundennummer") + 1));
            ergaenzeKunde(k);
            uebernehme(k, p, "#kunden_anrede_id #kunden_titel_id vorname nachname=name strasse hausnummer plz ort"
                    + " #land_id geburtsdatum=geburtstag telefon mobil stammfiliale");
            int anrede = k.optInt("kunden_anrede_id");
            k.put("geschlecht_id", anrede == 3 ? 1 : anrede == 2 ? 2 : 0);
            k.put("registrierungscode", "R" + k.optString("kundennummer"));
            kunden.put(k);
        }
        if (k.optString("feuserid").isEmpty()) k.put("feuserid", String.valueOf(maxZahl("feuserid") + 1));
        k.put("email", email).put("username", email).put("passwort", passwort).put("email_bestaetigt", 0);
        k.put("_hash", sitzungsHash(k, ""));
        return Antwort.text("USERCREATEDOK");
    }

    /** Angemeldeter Datensatz zu uid + hash, sonst null. */
    private JSONObject angemeldet(Map<String, String> p) {
        JSONObject k = finde("kunden", "feuserid", wert(p, "uid"));
        return k != null && !k.optString("passwort").isEmpty() && k.optString("_hash").equals(wert(p, "hash")) ? k : null;
    }

    /** Kunde, auf den sich eine Anfrage mit kundennummer bezieht: Mitarbeiter jeden, Kunden nur sich selbst. */
    private JSONObject kundeFuer(JSONObject ich, String kundennummer) {
        if (kundennummer.isEmpty() || kundennummer.equals(ich.optString("kundennummer"))) return ich;
        return ich.optInt("ist_mitarbeiter") == 1 ? kundeMitNummer(kundennummer) : null;
    }

    // ---- Kampagnen ----

    private Antwort kampagnen(JSONObject ich, Map<String, String> p) throws JSONException {
        JSONObject eingeloest = unterobjekt(ich, "eingeloest");
        // In der App entwertete Gutscheine übernehmen
        String stapel = wert(p, "eingeloest");
        if (!stapel.isEmpty()) {
            for (JSONObject e : objekte(new JSONArray(stapel))) {
                String zeit = e.optString("eingeloest", "");
                JSONObject k = finde("kampagnen", "gutscheincode", e.optString("gutscheincode"));
                if (k != null && !zeit.isEmpty() && !zeit.startsWith("0000") && !eingeloest.has(k.optString("kampagnen_id"))) {
                    eingeloest.put(k.optString("kampagnen_id"), zeit);
                }
            }
        }
        // Tag-Filter: eine Kampagne passt, wenn sie ein Tag teilt; Kampagnen ohne Tags passen immer
        Set<String> filter = tags(wert(p, "tags"));
        JSONArray r = new JSONArray();
        for (JSONObject k : alle("kampagnen")) {
            Set<String> eigene = tags(k.optString("tags"));
            if (!filter.isEmpty() && !eigene.isEmpty() && Collections.disjoint(filter, eigene)) continue;
            JSONObject o = projektion(k, KAMPAGNE);
            o.put("eingeloest", eingeloest.optString(k.optString("kampagnen_id"), ""));
            r.put(o);
        }
        return Antwort.json(r);
    }

    private static Set<String> tags(String s) {
        Set<String> r = new HashSet<>();
        for (String t : s.split("[;,]")) {
            if (!t.trim().isEmpty()) r.add(t.trim().toLowerCase(Locale.ROOT));
        }
        return r;
    }

    // ---- Marken / Styles ----

    // liste "marken"/"styles": ids in <liste>_id, Auswahl des Kunden (1 mag, 2 mag nicht) in <liste>_status
    private JSONArray auswahlListe(JSONObject kunde, String liste, String spec) throws JSONException {
        JSONObject status = unterobjekt(kunde, liste + "_status");
        JSONArray r = new JSONArray();
        for (JSONObject e : alle(liste)) {
            JSONObject o = projektion(e, spec);
            o.put("auswahl_status", status.optInt(e.optString(liste + "_id"), 0));
            r.put(o);
        }
        return r;
    }

    private Antwort auswahlSpeichern(JSONObject kunde, String liste, String id, String wert) throws JSONException {
        int w = zahl(wert);
        if (finde(liste, liste + "_id", id) == null || w < 0 || w > 2) return FEHLER;
        JSONObject status = unterobjekt(kunde, liste + "_status");
        if (w == 0) status.remove(id);
        else status.put(id, w);
        return OK;
    }

    // ---- Notizen, Kundensuche, Bons ----

    private Antwort notizen(String q, JSONObject ich, JSONObject kunde, String notiz) throws JSONException {
        if (kunde == null) return q.equals("notizen") ? Antwort.json(new JSONArray()) : status("NOT_FOUND");
        JSONArray notizen = unterliste(kunde, "notizen");
        if (q.equals("notizeintragen")) {
            if (notiz.trim().isEmpty()) return FEHLER;
            JSONObject b = finde("berater", "email", ich.optString("email"));
            notizen.put(new JSONObject().put("datum", jetzt()).put("notiz", notiz.trim())
                    .put("foto_datei", b == null ? "" : b.optString("bild_url")).put("autor_uid", ich.optString("feuserid")));
            return OK;
        }
        // neueste zuerst (bei gleicher Zeit die später eingetragene)
        List<JSONObject> liste = objekte(notizen);
        Collections.reverse(liste);
        liste.sort((a, b) -> b.optString("datum").compareTo(a.optString("datum")));
        JSONArray r = new JSONArray();
        for (JSONObject n : liste) {
            String d = n.optString("datum"); // yyyy-MM-dd HH:mm:ss -> dd.MM.yyyy
            r.put(new JSONObject().put("datumde", d.substring(8, 10) + "." + d.substring(5, 7) + "." + d.substring(0, 4))
                    .put("notiz", n.optString("notiz")).put("foto_datei", n.optString("foto_datei")));
        }
        return Antwort.json(r);
    }

    /** Mitarbeitersuche: UND der nicht leeren Felder; Kundennummer exakt, Namen und PLZ als Präfix ohne Groß/klein. */
    private Antwort kundensuche(Map<String, String> p) throws JSONException {
        String nr = wert(p, "kundennummer");
        JSONArray r = new JSONArray();
        for (JSONObject k : alle("kunden")) {
            if (r.length() >= 20) break;
            if (k.optInt("ist_mitarbeiter") == 1 || (!nr.isEmpty() && !nr.equals(k.optString("kundennummer")))
                    || !praefix(k.optString("nachname"), wert(p, "kundenname"))
                    || !praefix(k.optString("vorname"), wert(p, "kundenvorname"))
                    || !praefix(k.optString("plz"), wert(p, "kundenplz"))) {
                continue;
            }
            r.put(projektion(k, KUNDENSUCHE));
        }
        return Antwort.json(r);
    }

    private static boolean praefix(String wert, String suche) {
        return wert.toLowerCase(Locale.GERMAN).startsWith(suche.toLowerCase(Locale.GERMAN));
    }

    private Antwort bons(String q, JSONObject kunde, String bonnummer) throws JSONException {
        JSONArray r = new JSONArray();
        if (kunde == null) return Antwort.json(r);
        for (JSONObject bon : alle("bons")) {
            if (!bon.optString("kundennummer").equals(kunde.optString("kundennummer"))) continue;
            List<JSONObject> positionen = objekte(bon.getJSONArray("positionen"));
            if (q.equals("bonliste")) {
                // Artikelzeilen: bon_pos leer oder gleich bon_pos_txt (die anderen sind Fußzeilen)
                r.put(projektion(bon, BONKOPF).put("anz_positionen", positionen.stream().filter(pos ->
                        pos.optString("bon_pos").isEmpty() || pos.optString("bon_pos").equals(pos.optString("bon_pos_txt"))).count()));
            } else if (bon.optString("bonnummer").equals(bonnummer)) {
                for (JSONObject pos : positionen) {
                    JSONObject zeile = new JSONObject(bon.toString());
                    for (Iterator<String> f = pos.keys(); f.hasNext(); ) {
                        String feld = f.next();
                        zeile.put(feld, pos.get(feld));
                    }
                    r.put(projektion(zeile, BONZEILE));
                }
            }
        }
        return Antwort.json(r);
    }

    // ---- Foto ----

    private Antwort fotoHochladen(Map<String, String> p, Map<String, byte[]> dateien) throws JSONException {
        if (!wert(p, "id").equals("36")) return Antwort.text("NOT_FOUND");
        JSONObject ich = angemeldet(p);
        if (ich == null) return status("AUTH_ERROR");
        JSONObject kunde = kundeFuer(ich, wert(p, "kundennummer"));
        if (kunde == null) return status("NOT_FOUND");
        byte[] foto = dateien.get("file_foto");
        if (foto == null) return Antwort.text("NO_FILE");
        fotos.put(kunde.optString("kundennummer"), foto);
        return OK;
    }

    private Antwort fotoLaden(Map<String, String> p) throws JSONException {
        JSONObject ich = angemeldet(p);
        if (ich == null) return status("AUTH_ERROR");
        JSONObject kunde = kundeFuer(ich, wert(p, "kundennummer"));
        byte[] foto = kunde == null ? null : fotos.get(kunde.optString("kundennummer"));
        if (foto == null) foto = LEERES_BILD;
        boolean png = foto.length > 3 && foto[1] == 'P' && foto[2] == 'N' && foto[3] == 'G';
        boolean jpg = foto.length > 1 && (foto[0] & 0xff) == 0xFF && (foto[1] & 0xff) == 0xD8;
        return new Antwort(png ? "image/png" : jpg ? "image/jpeg" : "application/octet-stream", foto);
    }

    /** Ein Bild der Daten: 160x90 PNG in einer Farbe, die aus dem Namen folgt (je Name eine andere). */
    private static Antwort bild(String pfad) {
        int[] punkte = new int[160 * 90];
        Arrays.fill(punkte, Integer.parseInt(sha256(pfad).substring(0, 6), 16));
        BufferedImage bild = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        bild.setRGB(0, 0, 160, 90, punkte, 0, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(bild, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Antwort("image/png", png.toByteArray());
    }

    // ---- Nachschlagen ----

    private JSONObject kundeMitNummer(String nr) {
        for (JSONObject k : alle("kunden")) {
            if (!nr.isEmpty() && k.optInt("ist_mitarbeiter") == 0 && nr.equals(k.optString("kundennummer"))) return k;
        }
        return null;
    }

    /** Erster Eintrag der Liste name, dessen feld (nicht leer) gleich wert ist (ohne Groß/klein), sonst null. */
    private JSONObject finde(String name, String feld, String wert) {
        for (JSONObject e : alle(name)) {
            if (!wert.isEmpty() && wert.equalsIgnoreCase(e.optString(feld))) return e;
        }
        return null;
    }

    private List<JSONObject> alle(String name) {
        return objekte(daten.optJSONArray(name));
    }

    private long maxZahl(String feld) {
        long max = 0;
        for (JSONObject k : alle("kunden")) {
            if (k.optString(feld).matches("\\d+")) max = Math.max(max, Long.parseLong(k.optString(feld)));
        }
        return max;
    }

    // ---- Hilfen ----

    /** Füllt fehlende Felder eines Kundendatensatzes mit Vorgaben und setzt den Sitzungs-Hash. */
    private void ergaenzeKunde(JSONObject k) throws JSONException {
        for (String t : KUNDE.split(" ")) {
            String f = t.replace("#", "");
            if (!k.has(f)) k.put(f, t.startsWith("#") ? (Object) 0 : "");
        }
        for (String f : new String[]{"passwort", "registrierungscode", "ist_mitarbeiter"}) {
            if (!k.has(f)) k.put(f, f.startsWith("ist") ? (Object) 0 : "");
        }
        k.put("username", k.optString("email"));
        k.put("_hash", sitzungsHash(k, ""));
    }

    private static String sitzungsHash(JSONObject k, String zusatz) {
        return sha256("stub-sitzung:" + k.optString("feuserid") + ":" + k.optString("passwort") + ":" + zusatz);
    }

    /** Prüft den Zeit-Hash der App: SHA-256(secret + ddMMyyyyHH, Ortszeit), aktuelle und benachbarte Stunde. */
    static boolean zeitHashOk(String secret, String hash) {
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyHH");
        long jetzt = System.currentTimeMillis();
        for (int stunde = -1; stunde <= 1; stunde++) {
            if (sha256(secret + format.format(new Date(jetzt + stunde * 3600_000L))).equals(hash.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Baut ein Antwortobjekt nach spec (siehe oben); fehlende Werte werden "" bzw. 0. */
    static JSONObject projektion(JSONObject quelle, String spec) throws JSONException {
        JSONObject o = new JSONObject();
        for (String t : spec.split(" ")) {
            char art = t.charAt(0);
            if (art == '#' || art == '%') t = t.substring(1);
            int gleich = t.indexOf('=');
            String ziel = gleich < 0 ? t : t.substring(0, gleich);
            String feld = gleich < 0 ? t : t.substring(gleich + 1);
            if (art == '#') o.put(ziel, quelle.optLong(feld, 0));
            else if (art == '%') o.put(ziel, quelle.optDouble(feld, 0));
            else o.put(ziel, text(quelle.opt(feld)));
        }
        return o;
    }

    /** Übernimmt die gesendeten Formularfelder nach spec (Ziel=Formularfeld) in einen Datensatz. */
    private static void uebernehme(JSONObject ziel, Map<String, String> p, String spec) throws JSONException {
        for (String t : spec.split(" ")) {
            boolean istZahl = t.startsWith("#");
            if (istZahl) t = t.substring(1);
            int gleich = t.indexOf('=');
            String feld = gleich < 0 ? t : t.substring(0, gleich);
            String formular = gleich < 0 ? t : t.substring(gleich + 1);
            if (p.containsKey(formular)) {
                ziel.put(feld, istZahl ? (Object) zahl(p.get(formular)) : p.get(formular));
            }
        }
    }

    private JSONArray liste(String name, String spec) throws JSONException {
        JSONArray r = new JSONArray();
        for (JSONObject e : alle(name)) r.put(projektion(e, spec));
        return r;
    }

    static List<JSONObject> objekte(JSONArray a) {
        List<JSONObject> r = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            if (a.optJSONObject(i) != null) r.add(a.optJSONObject(i));
        }
        return r;
    }

    private static JSONObject unterobjekt(JSONObject o, String feld) throws JSONException {
        if (o.optJSONObject(feld) == null) o.put(feld, new JSONObject());
        return o.getJSONObject(feld);
    }

    private static JSONArray unterliste(JSONObject o, String feld) throws JSONException {
        if (o.optJSONArray(feld) == null) o.put(feld, new JSONArray());
        return o.getJSONArray(feld);
    }

    private static String text(Object o) {
        return o == null || o == JSONObject.NULL ? "" : o.toString();
    }

    private static String wert(Map<String, String> p, String name) {
        String w = p.get(name);
        return w == null ? "" : w.trim();
    }

    private static int zahl(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String jetzt() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Antwort status(String s) throws JSONException {
        return Antwort.json(new JSONObject().put("status", s));
    }
}
