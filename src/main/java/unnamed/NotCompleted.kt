package unnamed

/**
 * Marks a state that is not completed yet, as [ActiveState] is (declared nowhere in the first commit, which names
 * it by the obfuscated c13; the library's own NotCompleted is internal). It has no members.
 */
internal interface NotCompleted
