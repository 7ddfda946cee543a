package unnamed

/**
 * BaseSignInView with its type fixed to Any.
 */
interface ObjectSignal : BaseSignInView<Any>
