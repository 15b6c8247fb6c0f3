/*
 * Holds one note: its date, its text and an image URL for the advisor, set in the constructor and
 * read through the three getters.
 */
package de.galvodor.modehausappwellner;

public class Notiz
{
    String datum;
    String text;
    String beraterBildUrl;


    public Notiz(String datum, String text, String beraterBildUrl)
    {
        this.datum = datum;
        this.text = text;
        this.beraterBildUrl = beraterBildUrl;
    }

    public String getDatum() {
        return datum;
    }

    public String getText() {
        return text;
    }

    public String getBeraterBildUrl() {
        return beraterBildUrl;
    }
}
