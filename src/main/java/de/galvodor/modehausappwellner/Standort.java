/*
 * Plain data holder for one store location, filled through one of two constructors and read
 * through getters. StandortListeFragment shows the name, place, street and photo of each location
 * and passes its id on. StandortDetailFragment shows the opening hours, address, contact and about
 * text, and places a map marker at lat and lng. setSocialmedia is the only setter, so every other
 * field keeps its constructor value for the life of the object.
 */
package de.galvodor.modehausappwellner;

public class Standort {

    private int standortId;
    /**
     * Kept as a plain int and never interpreted in this class; the getter hands it on unchanged.
     */
    private int aktiviert;
    private int filialnummer;
    private String filialname;
    private String ort;
    private String telefon;
    private String email;
    private String strasse;
    private String hausnummer;
    private String plz;
    /**
     * Latitude and longitude in degrees; StandortDetailFragment uses this pair both for the marker
     * and for the camera target.
     */
    private double lat;
    private double lng;
    /**
     * Free text that StandortDetailFragment reworks: it removes the prefixes "Montag: " through
     * "Sonntag: " and all tab characters before showing it.
     */
    private String oeffnungszeiten;
    private String kontakt;
    private String ueberUns;
    /**
     * StandortListeFragment calls isEmpty() on this value and hands it to Picasso as an image
     * source, so it must not be null; an empty string means no photo.
     */
    private String fotoDatei;
    private String fotoSlider;
    private String anfahrt;
    private String parken;
    private String serviceleistungen;
    private String socialmedia;
    private String sortiment;
    private String markenlinks;
    private String personalShoppingLink;
    private String beautyBehandlungLink;


    /**
     * Short form: the nine fields from fotoSlider to beautyBehandlungLink are not assigned, so
     * they keep the Java default null and their getters return null.
     */
    public Standort(int standortId, int aktiviert, int filialnummer, String filialname, String ort, String telefon, String email, String strasse, String hausnummer, String plz, double lat, double lng, String oeffnungszeiten, String kontakt, String ueberUns, String fotoDatei) {
        this.standortId = standortId;
        this.aktiviert = aktiviert;
        this.filialnummer = filialnummer;
        this.filialname = filialname;
        this.ort = ort;
        this.telefon = telefon;
        this.email = email;
        this.strasse = strasse;
        this.hausnummer = hausnummer;
        this.plz = plz;
        this.lat = lat;
        this.lng = lng;
        this.oeffnungszeiten = oeffnungszeiten;
        this.kontakt = kontakt;
        this.ueberUns = ueberUns;
        this.fotoDatei = fotoDatei;
    }

    /**
     * Full form: the first sixteen parameters match the short constructor, followed by the nine
     * extra text fields in field order.
     */
    public Standort(int standortId, int aktiviert, int filialnummer, String filialname, String ort, String telefon, String email, String strasse, String hausnummer, String plz, double lat, double lng, String oeffnungszeiten, String kontakt, String ueberUns, String fotoDatei, String fotoSlider, String anfahrt, String parken, String serviceleistungen, String socialmedia, String sortiment, String markenlinks, String personalShoppingLink, String beautyBehandlungLink) {
        this.standortId = standortId;
        this.aktiviert = aktiviert;
        this.filialnummer = filialnummer;
        this.filialname = filialname;
        this.ort = ort;
        this.telefon = telefon;
        this.email = email;
        this.strasse = strasse;
        this.hausnummer = hausnummer;
        this.plz = plz;
        this.lat = lat;
        this.lng = lng;
        this.oeffnungszeiten = oeffnungszeiten;
        this.kontakt = kontakt;
        this.ueberUns = ueberUns;
        this.fotoDatei = fotoDatei;
        this.fotoSlider = fotoSlider;
        this.anfahrt = anfahrt;
        this.parken = parken;
        this.serviceleistungen = serviceleistungen;
        this.socialmedia = socialmedia;
        this.sortiment = sortiment;
        this.markenlinks = markenlinks;
        this.personalShoppingLink = personalShoppingLink;
        this.beautyBehandlungLink = beautyBehandlungLink;
    }

    /**
     * This id is passed as the "standort_id" argument when a list row is tapped and is the key for
     * DBHandler.getStandortById.
     */
    public int getStandortId() {
        return standortId;
    }

    public int getAktiviert() {
        return aktiviert;
    }

    public int getFilialnummer() {
        return filialnummer;
    }

    public String getFilialname() {
        return filialname;
    }

    public String getOrt() {
        return ort;
    }

    public String getTelefon() {
        return telefon;
    }

    public String getEmail() {
        return email;
    }

    public String getStrasse() {
        return strasse;
    }

    public String getHausnummer() {
        return hausnummer;
    }

    public String getPlz() {
        return plz;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOeffnungszeiten() {
        return oeffnungszeiten;
    }

    public String getKontakt() {
        return kontakt;
    }

    public String getUeberUns() {
        return ueberUns;
    }

    public String getFotoDatei() {
        return fotoDatei;
    }

    public String getFotoSlider() {
        return fotoSlider;
    }

    public String getAnfahrt() {
        return anfahrt;
    }

    public String getParken() {
        return parken;
    }

    public String getServiceleistungen() {
        return serviceleistungen;
    }

    public String getSocialmedia() {
        return socialmedia;
    }

    /**
     * The only mutator in the class; callers can replace the social media text after construction.
     */
    public void setSocialmedia(String socialmedia){
        this.socialmedia = socialmedia;
    }

    public String getSortiment() {
        return sortiment;
    }

    public String getMarkenlinks() {
        return markenlinks;
    }

    public String getPersonalShoppingLink() {
        return personalShoppingLink;
    }

    public String getBeautyBehandlungLink() {
        return beautyBehandlungLink;
    }
}
