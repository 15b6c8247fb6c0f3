/*
 * Holds one campaign, with every value passed through the single constructor and exposed by
 * getters. Only eingeloest can change afterwards, through setEingeloest, and that changes what
 * isEingeloest reports. The constructor also splits the comma-separated resolution string into a
 * list. compareTo orders campaigns by the createdAt string.
 */
package de.galvodor.modehausappwellner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the raw Comparable, so compareTo accepts any Object and casts it; comparing with a
 * non-Kampagne throws ClassCastException.
 */
public class Kampagne implements Comparable {
    private String kampagnen_name;
    private int kampagnen_id;
    private int kampagnen_typ;
    private String gueltig_von;
    private String always_on_top;
    private String gueltig_bis;
    /**
     * Image URL parts: the bonus-check detail screen concatenates bild_pfad, titel_bild, a
     * resolution and bild_typ into one address.
     */
    private String bild_pfad;
    private String bild_typ;
    /**
     * Comma-separated resolutions as received; the constructor also splits them into aufloesungen.
     */
    private String bild_aufloesungen;
    private String titel_bild;
    /**
     * Pipe-separated image URLs; the bonus-check detail screen shows a carousel when this holds
     * more than one entry.
     */
    private String titel_slider;
    private String titel;
    private String teasertext;
    private String beschreibung;
    private String pushnotice;
    private int butonfunktion_einladungen_id;
    private String einladung_datum_veranstaltung;
    private String einladung_link;
    private int gutschein_block_id;
    private int gutschein_automatikkampagne_id;
    private int bonusscheck_block_id;
    private int bonus_bestaetigungupload_id;
    private String news_titel;
    private String news1_bild;
    private String news1_text;
    private String news2_bild;
    private String news3_bild;
    private String news4_bild;
    private String news5_bild;
    private String news6_bild;
    private String news6_text;
    private String kampagne_datenschutz;
    private String kampagne_versendet;
    private String kampagnencol;
    private String datum;
    private String magazinLink;
    private String newsLink;
    private String bonusscheckCode;
    private String bonusscheckUmsatz;
    private String bonusscheckZeitVon;
    private String bonusscheckZeitBis;
    private String bonusbetrag;
    /**
     * Redemption marker kept as a string; isEingeloest interprets it, and setEingeloest is the
     * only way to change it after construction.
     */
    private String eingeloest;
    private String gutscheinCode;
    private String tags;

    /**
     * A null bild_aufloesungen leaves this empty. An empty string yields one empty entry, because
     * String.split returns the whole input when no comma is found.
     */
    private ArrayList<String> aufloesungen;

    private int einladungDauer;

    /**
     * Sort key for compareTo, stored as given without parsing.
     */
    private String createdAt;

    /**
     * Eine Kampagne
     */
    public Kampagne(String kampagnen_name, int kampagnen_id, int kampagnen_typ, String gueltig_von, String always_on_top, String gueltig_bis, String bild_pfad, String bild_typ, String bild_aufloesungen, String titel_bild, String titel_slider, String titel, String teasertext, String beschreibung, String pushnotice, int butonfunktion_einladungen_id, String einladung_datum_veranstaltung, String einladung_link, int gutschein_block_id, int gutschein_automatikkampagne_id, int bonusscheck_block_id, int bonus_bestaetigungupload_id, String news_titel, String news1_bild, String news1_text, String news2_bild, String news3_bild, String news4_bild, String news5_bild, String news6_bild, String news6_text, String kampagne_datenschutz, String kampagne_versendet, String kampagnencol, String magazinLink, String newsLink, String datum, String bonusscheckCode, String bonusscheckUmsatz, String bonusscheckZeitVon, String bonusscheckZeitBis, String bonusbetrag, String gutscheinCode, String eingeloest, String tags, int einladungDauer, String createdAt) {
        // Arguments do not follow field order: datum comes after magazinLink and newsLink, and
        // gutscheinCode precedes eingeloest, so positional callers must match this signature
        // exactly.
        this.kampagnen_name = kampagnen_name;
        this.kampagnen_id = kampagnen_id;
        this.kampagnen_typ = kampagnen_typ;
        this.gueltig_von = gueltig_von;
        this.always_on_top = always_on_top;
        this.gueltig_bis = gueltig_bis;
        this.bild_pfad = bild_pfad;
        this.bild_typ = bild_typ;
        this.bild_aufloesungen = bild_aufloesungen;
        this.titel_bild = titel_bild;
        this.titel_slider = titel_slider;
        this.titel = titel;
        this.teasertext = teasertext;
        this.beschreibung = beschreibung;
        this.pushnotice = pushnotice;
        this.butonfunktion_einladungen_id = butonfunktion_einladungen_id;
        this.einladung_datum_veranstaltung = einladung_datum_veranstaltung;
        this.einladung_link = einladung_link;
        this.gutschein_block_id = gutschein_block_id;
        this.gutschein_automatikkampagne_id = gutschein_automatikkampagne_id;
        this.bonusscheck_block_id = bonusscheck_block_id;
        this.bonus_bestaetigungupload_id = bonus_bestaetigungupload_id;
        this.news_titel = news_titel;
        this.news1_bild = news1_bild;
        this.news1_text = news1_text;
        this.news2_bild = news2_bild;
        this.news3_bild = news3_bild;
        this.news4_bild = news4_bild;
        this.news5_bild = news5_bild;
        this.news6_bild = news6_bild;
        this.news6_text = news6_text;
        this.kampagne_datenschutz = kampagne_datenschutz;
        this.kampagne_versendet = kampagne_versendet;
        this.kampagnencol = kampagnencol;
        this.datum = datum;
        this.magazinLink = magazinLink;
        this.newsLink = newsLink;
        this.bonusscheckCode = bonusscheckCode;
        this.bonusscheckUmsatz = bonusscheckUmsatz;
        this.bonusscheckZeitVon = bonusscheckZeitVon;
        this.bonusscheckZeitBis = bonusscheckZeitBis;
        this.bonusbetrag = bonusbetrag;
        this.eingeloest = eingeloest;
        this.gutscheinCode = gutscheinCode;
        this.tags = tags;
        // The list is created before the null check, so getAufloesungen never returns null.
        aufloesungen = new ArrayList<>(); // Speicher-Objekt initialisieren
        if (bild_aufloesungen != null) {
            // Entries are not trimmed: "480, 720" gives "480" and " 720", so a lookup for "720"
            // misses the second one.
            Collections.addAll(aufloesungen, bild_aufloesungen.split(","));
        }

        this.einladungDauer = einladungDauer;
        this.createdAt = createdAt;
    }

    public String getDatum() {
        return datum;
    }

    public int getKampagnen_id() {
        return kampagnen_id;
    }

    public int getKampagnen_typ() {
        return kampagnen_typ;
    }

    public String getGueltig_von() {
        return gueltig_von;
    }

    public String getGueltig_bis() {
        return gueltig_bis;
    }

    public String getTitel_bild() {
        return titel_bild;
    }

    public String getAlways_on_top() {
        return always_on_top;
    }

    public String getTitel_slider() {
        return titel_slider;
    }

    public String getTitel() {
        return titel;
    }

    public String getTeasertext() {
        return teasertext;
    }

    public String getBeschreibung() {
        return beschreibung;
    }

    public String getPushnotice() {
        return pushnotice;
    }

    public int getButonfunktion_einladungen_id() {
        return butonfunktion_einladungen_id;
    }

    public String getEinladung_datum_veranstaltung() {
        return einladung_datum_veranstaltung;
    }

    public String getEinladung_link() {
        return einladung_link;
    }

    public int getGutschein_block_id() {
        return gutschein_block_id;
    }

    public int getGutschein_automatikkampagne_id() {
        return gutschein_automatikkampagne_id;
    }

    /**
     * Returns the same field as getBonus_bestaetigungupload_id; both accessors exist side by side.
     */
    public int getBonus_bestätigungupload_id() {
        return bonus_bestaetigungupload_id;
    }

    public String getNews_titel() {
        return news_titel;
    }

    public String getNews1_bild() {
        return news1_bild;
    }

    public String getNews1_text() {
        return news1_text;
    }

    public String getNews2_bild() {
        return news2_bild;
    }

    public String getNews3_bild() {
        return news3_bild;
    }

    public String getNews4_bild() {
        return news4_bild;
    }

    public String getNews5_bild() {
        return news5_bild;
    }

    public String getNews6_bild() {
        return news6_bild;
    }

    public String getNews6_text() {
        return news6_text;
    }

    public String getKampagne_datenschutz() {
        return kampagne_datenschutz;
    }

    public String getKampagne_versendet() {
        return kampagne_versendet;
    }

    public String getKampagnencol() {
        return kampagnencol;
    }

    public String getBild_pfad() {
        return bild_pfad;
    }

    public String getBild_typ() {
        return bild_typ;
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes this campaign.
     */
    public ArrayList<String> getAufloesungen() {
        return aufloesungen;
    }

    public String getKampagnen_name() {
        return kampagnen_name;
    }

    /**
     * The unsplit comma-separated source of getAufloesungen.
     */
    public String getBild_aufloesungen() {
        return bild_aufloesungen;
    }

    public int getBonus_bestaetigungupload_id() {
        return bonus_bestaetigungupload_id;
    }

    public int getBonusscheck_block_id() {
        return bonusscheck_block_id;
    }

    public String getMagazinLink() {
        return magazinLink;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public String getBonusscheckCode() {
        return bonusscheckCode;
    }

    public String getBonusscheckUmsatz() {
        return bonusscheckUmsatz;
    }

    public String getBonusscheckZeitVon() {
        return bonusscheckZeitVon;
    }

    public String getBonusscheckZeitBis() {
        return bonusscheckZeitBis;
    }

    public String getBonusbetrag() {
        return bonusbetrag;
    }

    public String getGutscheinCode() {
        return gutscheinCode;
    }

    /**
     * Raw stored value; isEingeloest gives the redeemed check.
     */
    public String getEingeloest() {
        return eingeloest;
    }

    public String getTags() {
        return tags;
    }

    /**
     * @return true: Kampagne wurde bereits eingelöst
     */
    public boolean isEingeloest() {
        // Counts as redeemed only for a non-null, non-empty value other than 0000-00-00 00:00:00.
        // For example, null, "" and that all-zero timestamp return false, and any other text
        // returns true.
        if (eingeloest != null && !eingeloest.isEmpty() && !eingeloest.equals("0000-00-00 00:00:00")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updates the marker in memory only; isEingeloest reflects the new value at once.
     */
    public void setEingeloest(String eingeloest) {
        this.eingeloest = eingeloest;
    }

    public int getEinladungDauer() {
        return einladungDauer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Sorts ascending by plain String comparison of createdAt, character by character. That
     * matches time order only for equally formatted, fixed-width values; for example, "9" sorts
     * after "10". A null createdAt on either side throws NullPointerException.
     */
    @Override
    public int compareTo(Object o) {

        Kampagne kampagne = (Kampagne) o;


        return this.getCreatedAt().compareTo(kampagne.getCreatedAt());
    }
}
