/*
 * Two editing modes, trim or join, as plain enum values.
 */
package mode

enum class EditMode { TRIM, JOIN }
