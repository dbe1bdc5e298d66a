package gallery

import util.FilterLookup.LookupType

/** A chosen image and the lookup (colour filter) applied to it. */
class ImageSelectItem(val id: Long, val path: String) {
    var lookupType: LookupType = LookupType.NONE
}
