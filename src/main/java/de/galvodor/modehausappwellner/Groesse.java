/*
 * Holds one size entry as read-only values set once in the constructor and exposed by getters.
 */
package de.galvodor.modehausappwellner;

public class Groesse {
    private String art;
    private int id;
    private String bezeichnung;
    private int geschlechtId;
    private int sortierung;

    public Groesse(String art, int id, String bezeichnung, int geschlechtId, int sortierung) {
        this.art = art;
        this.id = id;
        this.bezeichnung = bezeichnung;
        this.geschlechtId = geschlechtId;
        this.sortierung = sortierung;
    }

    public String getArt() {
        return art;
    }

    public int getId() {
        return id;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public int getGeschlechtId() {
        return geschlechtId;
    }

    public int getSortierung() {
        return sortierung;
    }

    /**
     * Returns only the label, so any list or adapter that renders items through toString shows
     * just bezeichnung.
     */
    @Override
    public String toString() {
        return bezeichnung;
    }
}
