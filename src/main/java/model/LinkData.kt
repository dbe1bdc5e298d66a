package model

/** A theme link: the theme's file name, its title, and where its video is fetched ("none" for no theme). */
class LinkData(val name: String, val title: String, val source: String)
