/*
 * Holds one consultant's data. It is filled once through the package-private constructor and then
 * only read through getters, so an instance never changes after it is created. toString joins the
 * first and last name with a space, and a null part prints as "null".
 */
package de.galvodor.modehausappwellner;

public class Berater {
    private int beraterId;
    private int mitarbeiterNummer;
    private String email;
    private String vorname;
    private String nachname;
    private String mobilTel;
    private int abteilungId;
    private String abteilungName;
    private String statement;
    private int standortId;
    /**
     * Stored as an int flag exactly as received; this class does not interpret it.
     */
    private int aktiviert;
    private String bildUrl;


    /**
     * Package-private, so only classes in this package, such as the JSON parser in Util, can
     * create instances.
     */
    Berater(int beraterId, int mitarbeiterNummer, String email, String vorname, String nachname,
            String mobilTel, int abteilungId, String abteilungName, String statement,  int standortId, int aktiviert,
            String bildUrl) {

        this.beraterId = beraterId;
        this.mitarbeiterNummer = mitarbeiterNummer;
        this.email = email;
        this.vorname = vorname;
        this.nachname = nachname;
        this.mobilTel = mobilTel;
        this.abteilungId = abteilungId;
        this.abteilungName = abteilungName;
        this.statement = statement;
        this.standortId = standortId;
        this.aktiviert = aktiviert;
        this.bildUrl = bildUrl;
    }

    public String toString() {
        return this.vorname + " " + this.nachname;
    }


    public int getBeraterId() {
        return beraterId;
    }

    public int getMitarbeiterNummer() {
        return mitarbeiterNummer;
    }

    public String getEmail() {
        return email;
    }

    public String getVorname() {
        return vorname;
    }

    public String getNachname() {
        return nachname;
    }

    public String getMobilTel() {
        return mobilTel;
    }

    public int getAbteilungId() {
        return abteilungId;
    }

    public String getStatement() {
        return statement;
    }

    public int getStandortId() {
        return standortId;
    }

    public int getAktiviert() {
        return aktiviert;
    }

    /**
     * The list fragment calls isEmpty on this value, so it is expected to be an empty string
     * rather than null when there is no picture.
     */
    public String getBildUrl() {
        return bildUrl;
    }

    public String getAbteilungName() {
        return abteilungName;
    }
}
