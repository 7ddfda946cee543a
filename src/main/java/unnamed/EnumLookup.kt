package unnamed

/**
 * Returns the first PostSlug whose value equals this string, or null when none match.
 */
internal fun String.findByValue(): PostSlug? =
    PostSlug.values().find { it.getValue() == this }
