package unnamed

/**
 * The base class of [CoroutineUtils] (declared nowhere in the first commit; CoroutineUtils calls none of its
 * members).
 */
open class CoroutineUtilsJvm
