package unnamed

/**
 * Returns the first ValueEnum whose value equals this string, or null when none match.
 */
internal fun String.findByValue(): ValueEnum? =
    ValueEnum.values().find { it.getValue() == this }
