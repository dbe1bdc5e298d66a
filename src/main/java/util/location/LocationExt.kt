/*
 * Function-style accessors that return a Location's latitude and longitude.
 */
package util.location

import android.location.Location

inline fun Location.latitude() = latitude

inline fun Location.longitude() = longitude
