package de.galvodor.modehausappwellner;

/**
 * Ein Land aus der Laenderliste (Tabelle laender). toString() liefert den Namen, weil die
 * Spinner die Objekte ueber ArrayAdapter anzeigen.
 */
public class Land {

    private int id;
    private String name;
    private String code;

    public Land(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
