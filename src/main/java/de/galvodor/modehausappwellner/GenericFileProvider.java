/*
 * Extends FileProvider unchanged, giving the app its own provider class.
 */
package de.galvodor.modehausappwellner;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
