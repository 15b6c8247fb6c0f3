package de.galvodor.modehausappwellner;

/**
 * Schluessel-Wert-Paar fuer die Post-Parameter von FetchJSONTask. Wird roh (new Pair("k", v)) und
 * parametrisiert (new Pair<String, String>(...)) benutzt; getKey()/getValue() liefern deshalb immer
 * String (FetchJSONTask liest sie an einem rohen Pair). null bleibt null.
 */
public class Pair<K, V> {

    private final K key;
    private final V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? null : key.toString();
    }

    public String getValue() {
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
