/*
 * Continuation base that also exposes its arity; toString renders it as a lambda when no
 * completion is set.
 */
package unnamed

internal abstract class LambdaContinuation(override val arity: Int, completion: Continuation<Any?>?) : BaseContinuation(completion),
    ArityFunction<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null) LambdaRendering.renderLambdaToString(this) // for lambda-functions
        else super.toString()
}
