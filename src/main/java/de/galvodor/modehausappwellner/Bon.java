/*
 * Holds one receipt line as parsed from the server JSON by BondatenDetailFragment. The constructor
 * sets 21 values that have no setters afterwards. The two position fields bonPos and bonPosText
 * start as null and are filled through setters only when the JSON carries non-empty values.
 * Getters return the stored values as they are, with no formatting or conversion.
 */
package de.galvodor.modehausappwellner;

public class Bon {
    private int id;
    private String etikettnummer;
    private String kundennummer;
    private String bewegungsDatum;        // bewegungs_datum_de
    private String bonnummer;
    private String filiale;
    private String verkaeufer;
    private String lieferant;
    private String warengruppe;
    private String modellnummer;
    private String modellbezeichnung;
    private String groesse;
    /**
     * Quantity of this line; the detail list shows it with an x suffix, so 2 becomes 2x.
     */
    private int menge;
    /**
     * Kept as the server's text and shown with a euro sign appended, unlike the two prices below,
     * which are parsed as doubles.
     */
    private String verkaufspreis;
    private double reduzierterPreis;
    private double erzielterPreis;
    private String zustandKennzeichen;
    private String bonTitel;
    private String uploadDatum;
    private String kaufDatum;
    private String kaufUhrzeit;

    /**
     * Null unless set. The detail screen lists a line as an article when this is null, empty or
     * equal to bonPosText, and as a footer row otherwise.
     */
    private String bonPos;
    private String bonPosText;

    /**
     * All parameters are positional, and many neighbouring ones are Strings, so swapping two of
     * them still compiles; callers must keep exactly this order.
     */
    Bon(int id, String etikettnummer, String kundennummer, String bewegungsDatum, String bonnummer, String filiale, String verkaeufer,
        String lieferant, String warengruppe, String modellnummer, String modellbezeichnung, String groesse, int menge, String verkaufspreis,
        double reduzierterPreis, double erzielterPreis, String zustandKennzeichen, String bonTitel, String uploadDatum, String kaufDatum,
        String kaufUhrzeit) {
        this.id = id;
        this.etikettnummer = etikettnummer;
        this.kundennummer = kundennummer;
        this.bewegungsDatum = bewegungsDatum;
        this.bonnummer = bonnummer;
        this.filiale = filiale;
        this.verkaeufer = verkaeufer;
        this.lieferant = lieferant;
        this.warengruppe = warengruppe;
        this.modellnummer = modellnummer;
        this.modellbezeichnung = modellbezeichnung;
        this.groesse = groesse;
        this.menge = menge;
        this.verkaufspreis = verkaufspreis;
        this.reduzierterPreis = reduzierterPreis;
        this.erzielterPreis = erzielterPreis;
        this.zustandKennzeichen = zustandKennzeichen;
        this.bonTitel = bonTitel;
        this.uploadDatum = uploadDatum;
        this.kaufDatum = kaufDatum;
        this.kaufUhrzeit = kaufUhrzeit;
    }

    public int getId() {
        return id;
    }

    public String getEtikettnummer() {
        return etikettnummer;
    }

    public String getKundennummer() {
        return kundennummer;
    }

    public String getBewegungsDatum() {
        return bewegungsDatum;
    }

    public String getBonnummer() {
        return bonnummer;
    }

    public String getFiliale() {
        return filiale;
    }

    public String getVerkaeufer() {
        return verkaeufer;
    }

    public String getLieferant() {
        return lieferant;
    }

    public String getWarengruppe() {
        return warengruppe;
    }

    public String getModellnummer() {
        return modellnummer;
    }

    public String getModellbezeichnung() {
        return modellbezeichnung;
    }

    public String getGroesse() {
        return groesse;
    }

    public int getMenge() {
        return menge;
    }

    public String getVerkaufspreis() {
        return verkaufspreis;
    }

    public double getReduzierterPreis() {
        return reduzierterPreis;
    }

    public double getErzielterPreis() {
        return erzielterPreis;
    }

    public String getZustandKennzeichen() {
        return zustandKennzeichen;
    }

    public String getBonTitel() {
        return bonTitel;
    }

    public String getUploadDatum() {
        return uploadDatum;
    }

    public String getKaufDatum() {
        return kaufDatum;
    }

    public String getKaufUhrzeit() {
        return kaufUhrzeit;
    }

    public String getBonPos() {
        return bonPos;
    }

    public void setBonPos(String bonPos) {
        this.bonPos = bonPos;
    }

    public String getBonPosText() {
        return bonPosText;
    }

    public void setBonPosText(String bonPosText) {
        this.bonPosText = bonPosText;
    }
}
