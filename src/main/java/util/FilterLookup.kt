package util

/** The colour filters (lookup tables). Each preview is assets/lut-preview/<TYPE>.jpg. */
object FilterLookup {

    enum class LookupType(val label: String) {
        NONE("None"),
        WARM("Warm"),
        COOL("Cool"),
        MONO("Mono")
    }

    @JvmStatic
    fun getLookups(): List<LookupType> = LookupType.values().toList()
}
