package unnamed

/** Debug override of a consent framework; stored in preferences as its ordinal ("0" = no override). */
enum class ConsentOverride(val displayName: String) {
    NO_OVERRIDE("No override"),
    FORCE_ENABLE("Force enable"),
    FORCE_DISABLE("Force disable"),
}
