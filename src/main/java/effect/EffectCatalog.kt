/*
 * Lists the slide transitions, pairing each enum type with its display name. getEffects builds a
 * new list on each call, with NONE first.
 */
package effect

/** The transitions between slides. Each preview is assets/effect-preview/<TYPE>.jpg. */
object EffectCatalog {

    enum class EffectType { NONE, FADE, SLIDE_LEFT, ZOOM_IN }

    class Effect(val type: EffectType, val name: String)

    @JvmStatic
    fun getEffects(): List<Effect> = listOf(
        Effect(EffectType.NONE, "None"),
        Effect(EffectType.FADE, "Fade"),
        Effect(EffectType.SLIDE_LEFT, "Slide"),
        Effect(EffectType.ZOOM_IN, "Zoom")
    )
}
