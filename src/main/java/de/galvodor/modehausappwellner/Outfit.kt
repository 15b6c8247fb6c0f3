/*
 * Outfit record with label, catid and count; toString returns only the label.
 */
package de.galvodor.modehausappwellner

data class Outfit(val label: String, val catid: Long, val count: Long) {
    override fun toString(): String {
        return label
    }
}
