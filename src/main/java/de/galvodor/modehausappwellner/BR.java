/*
 * Holds the data-binding field id _all, which has the value 0.
 */
package de.galvodor.modehausappwellner;

public class BR {
    public static final int _all = 0;
}
