package de.galvodor.modehausappwellner;

/**
 * Rueckruf eines Dialogs an sein Ziel-Fragment (setTargetFragment), z. B. nach der Filialauswahl.
 */
public interface DialogCallback {

    void passData();
}
