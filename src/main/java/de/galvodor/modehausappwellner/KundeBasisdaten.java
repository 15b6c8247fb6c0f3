/*
 * Holds one customer's master data as a plain value object. The constructor fixes number, names,
 * registration code and username, and setters fill in names, address, contact data, salutation,
 * gender, country and eight clothing-size ids afterwards. Customer number, registration code and
 * username have no setter, so they keep the constructor's values. toString builds the line shown
 * for a search hit from the name plus postcode and town.
 */
package de.galvodor.modehausappwellner;

/**
 * Stammdaten eines Kunden aus der Mitarbeiter-Kundensuche (Util.parseJsonKundendaten). Der vom
 * Mitarbeiter gewaehlte Kunde liegt in Daten.getAusgewaehlterKunde(). Strings sind nie null.
 */
public class KundeBasisdaten {

    /**
     * The "" initializers cover the fields no constructor argument sets, so their getters return
     * "" before any setter runs.
     */
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";
    private String registrierungsCode = "";
    private String username = "";
    /**
     * Int fields have no initializer and read 0 until their setter is called.
     */
    private int anredeId;
    private int geschlechtId;
    private String strasse = "";
    private String hausnummer = "";
    private String plz = "";
    private String ort = "";
    private int landId;
    private String geburtsdatum = "";
    private String telefon = "";
    private String mobiltelefon = "";
    /**
     * These eight size ids are only stored and returned here; nothing in this class checks their
     * range.
     */
    private int groessenBHId;
    private int groessenOberteileId;
    private int groessenOberhemdenId;
    private int groessenSakkosId;
    private int groessenHosenId;
    private int groessenJeansId;
    private int groessenJackenId;
    private int groessenSchuheId;

    public KundeBasisdaten(String kundennummer, String kundenname, String kundenvorname, String registrierungsCode, String username) {
        this.kundennummer = nn(kundennummer);
        this.kundenname = nn(kundenname);
        this.kundenvorname = nn(kundenvorname);
        this.registrierungsCode = nn(registrierungsCode);
        this.username = nn(username);
    }

    /**
     * Maps null to "", which keeps every String getter non-null; it is applied in the constructor
     * and in every String setter.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public String getKundennummer() {
        return kundennummer;
    }

    public String getKundenname() {
        return kundenname;
    }

    public String getKundenvorname() {
        return kundenvorname;
    }

    /**
     * Names can be changed after construction; null becomes "" here as in the constructor.
     */
    public void setKundenname(String kundenname) {
        this.kundenname = nn(kundenname);
    }

    public void setKundenvorname(String kundenvorname) {
        this.kundenvorname = nn(kundenvorname);
    }

    public String getRegistrierungsCode() {
        return registrierungsCode;
    }

    public String getUsername() {
        return username;
    }

    public int getAnredeId() {
        return anredeId;
    }

    public void setAnredeId(int anredeId) {
        this.anredeId = anredeId;
    }

    public int getGeschlechtId() {
        return geschlechtId;
    }

    public void setGeschlechtId(int geschlechtId) {
        this.geschlechtId = geschlechtId;
    }

    public String getStrasse() {
        return strasse;
    }

    public void setStrasse(String strasse) {
        this.strasse = nn(strasse);
    }

    public String getHausnummer() {
        return hausnummer;
    }

    public void setHausnummer(String hausnummer) {
        this.hausnummer = nn(hausnummer);
    }

    public String getPlz() {
        return plz;
    }

    public void setPlz(String plz) {
        this.plz = nn(plz);
    }

    public String getOrt() {
        return ort;
    }

    public void setOrt(String ort) {
        this.ort = nn(ort);
    }

    public int getLandId() {
        return landId;
    }

    public void setLandId(int landId) {
        this.landId = landId;
    }

    public String getGeburtsdatum() {
        return geburtsdatum;
    }

    public void setGeburtsdatum(String geburtsdatum) {
        this.geburtsdatum = nn(geburtsdatum);
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = nn(telefon);
    }

    public String getMobiltelefon() {
        return mobiltelefon;
    }

    public void setMobiltelefon(String mobiltelefon) {
        this.mobiltelefon = nn(mobiltelefon);
    }

    public int getGroessenBHId() {
        return groessenBHId;
    }

    public void setGroessenBHId(int groessenBHId) {
        this.groessenBHId = groessenBHId;
    }

    public int getGroessenOberteileId() {
        return groessenOberteileId;
    }

    public void setGroessenOberteileId(int groessenOberteileId) {
        this.groessenOberteileId = groessenOberteileId;
    }

    public int getGroessenOberhemdenId() {
        return groessenOberhemdenId;
    }

    public void setGroessenOberhemdenId(int groessenOberhemdenId) {
        this.groessenOberhemdenId = groessenOberhemdenId;
    }

    public int getGroessenSakkosId() {
        return groessenSakkosId;
    }

    public void setGroessenSakkosId(int groessenSakkosId) {
        this.groessenSakkosId = groessenSakkosId;
    }

    public int getGroessenHosenId() {
        return groessenHosenId;
    }

    public void setGroessenHosenId(int groessenHosenId) {
        this.groessenHosenId = groessenHosenId;
    }

    public int getGroessenJeansId() {
        return groessenJeansId;
    }

    public void setGroessenJeansId(int groessenJeansId) {
        this.groessenJeansId = groessenJeansId;
    }

    public int getGroessenJackenId() {
        return groessenJackenId;
    }

    public void setGroessenJackenId(int groessenJackenId) {
        this.groessenJackenId = groessenJackenId;
    }

    public int getGroessenSchuheId() {
        return groessenSchuheId;
    }

    public void setGroessenSchuheId(int groessenSchuheId) {
        this.groessenSchuheId = groessenSchuheId;
    }

    /**
     * Zeilentext in der Trefferliste, z. B. "Erika Muster, 26121 Oldenburg".
     */
    @Override
    public String toString() {
        // Trimming covers a missing part: vorname "" with kundenname "Muster" gives " Muster",
        // which is trimmed to "Muster".
        String name = (kundenvorname + " " + kundenname).trim();
        String adresse = (plz + " " + ort).trim();
        // Without postcode and town only the name is returned, so no trailing comma appears; plz
        // "26121" with ort "" still yields "Muster, 26121".
        if (adresse.isEmpty()) {
            return name;
        }
        return name + ", " + adresse;
    }
}
