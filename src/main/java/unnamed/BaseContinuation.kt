package unnamed

/**
 * The base class of suspend-lambda continuations whose name [baseContinuationClassName] reads (declared nowhere in
 * the first commit; only its class is named).
 */
abstract class BaseContinuation
