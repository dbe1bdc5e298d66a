package theme

/** A slide show theme: its video (whose sound the slide show takes) and its thumbnail. */
class ThemeData(val name: String, val path: String, val thumbnail: String)
