/*
 * Transition row: name read from the effect, plus a selection flag.
 */
package model

import effect.EffectCatalog.Effect

class TransitionItem(val effect: Effect) {
    val name: String get() = effect.name
    var isSelected = false
}
