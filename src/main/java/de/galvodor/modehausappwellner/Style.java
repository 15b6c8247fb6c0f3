/*
 * Immutable value for one style: id, name, image URL and an int selection status, all set only in
 * the constructor and read through getters.
 */
package de.galvodor.modehausappwellner;

public class Style {

    private int styleId;
    private String styleName;
    private String bildUrl;
    private int auswahlStatus;

    public Style(int styleId, String styleName, String bildUrl, int auswahlStatus) {
        this.styleId = styleId;
        this.styleName = styleName;
        this.bildUrl = bildUrl;
        this.auswahlStatus = auswahlStatus;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getBildUrl() {
        return bildUrl;
    }

    public int getAuswahlStatus() {
        return auswahlStatus;
    }
}
