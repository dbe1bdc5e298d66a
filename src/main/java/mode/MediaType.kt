/*
 * Tells photos from videos; MediaData defaults to PHOTO.
 */
package mode

enum class MediaType { PHOTO, VIDEO }
