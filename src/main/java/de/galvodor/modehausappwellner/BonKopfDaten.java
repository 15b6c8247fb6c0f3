/*
 * Holds the summary of one receipt: number, movement date, total kept as text, branch and number
 * of positions. Values are fixed by the constructor and read back only through getters.
 */
package de.galvodor.modehausappwellner;

public class BonKopfDaten {
    private String bonnummer;
    private String bewegungsdatum;
    private String summe;
    private String filiale;
    private int anzPositionen;

    public BonKopfDaten(String bonnummer, String bewegungsdatum, String summe, String filiale, int anzPositionen) {
        this.bonnummer = bonnummer;
        this.bewegungsdatum = bewegungsdatum;
        this.summe = summe;
        this.filiale = filiale;
        this.anzPositionen = anzPositionen;
    }

    public String getBonnummer() {
        return bonnummer;
    }

    public String getBewegungsdatum() {
        return bewegungsdatum;
    }

    public String getSumme() {
        return summe;
    }

    public String getFiliale() {
        return filiale;
    }

    public int getAnzPositionen() {
        return anzPositionen;
    }
}
