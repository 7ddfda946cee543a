package unnamed

/**
 * The base class of suspend-lambda continuations whose name [baseContinuationClassName] reads (declared nowhere in
 * the first commit): it holds the [completion] to resume when the continuation is done, null for a plain lambda
 * (ArityLambda, LambdaContinuation).
 */
abstract class BaseContinuation(val completion: Continuation<Any?>?)
