package de.galvodor.modehausappwellner;

/** Wir bilden eine delegate Klasse; die Methode processFinish(...) wird in Fragment
 * implementiert, von dem aus fetchJson erzeugt wurde.
 * Ein Object dieser delegate Klasse wird an fetchJson gebunden
 */
public interface AsyncResponse {

    /**
     * Gets the response body; the callers here treat null as failure.
     */
    void processFinish(String output);
}
