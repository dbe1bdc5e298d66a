/*
 * Wraps a lookup type for a list row; label reads the enum's.
 */
package model

import util.FilterLookup.LookupType

class LookupItem(val type: LookupType) {
    val label: String get() = type.label
}
