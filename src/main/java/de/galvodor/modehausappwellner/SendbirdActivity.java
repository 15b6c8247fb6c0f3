/*
 * Declares an empty class with no fields or methods.
 */
package de.galvodor.modehausappwellner;

public class SendbirdActivity   {
}
