package unnamed

/**
 * The state an [ActivatableSource] exposes (declared nowhere in the first commit; ActivatableSource reads none of
 * its members).
 */
interface SourceState
