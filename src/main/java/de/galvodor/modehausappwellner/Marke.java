/*
 * Holds a brand's id, name, image URL and selection status. All four are set only by the
 * constructor and read only through getters, since the class has no setters.
 */
package de.galvodor.modehausappwellner;

public class Marke {
    private int markenId;
    private String markenName;
    private String bildUrl;
    private int auswahlStatus;

    public Marke(int markenId, String markenName, String bildUrl, int auswahlStatus) {
        this.markenId = markenId;
        this.markenName = markenName;
        this.bildUrl = bildUrl;
        this.auswahlStatus = auswahlStatus;
    }

    public int getMarkenId() {
        return markenId;
    }

    public String getMarkenName() {
        return markenName;
    }

    public String getBildUrl() {
        return bildUrl;
    }

    public int getAuswahlStatus() {
        return auswahlStatus;
    }
}
