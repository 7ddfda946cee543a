package unnamed

abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) : BaseContinuation(completion), ArityFunction<Any> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String {
        // Without a completion, render through LambdaRendering; otherwise use the base toString.
        return if (completion == null) {
            val reflection = LambdaRendering.renderLambdaToString(this)
            reflection
        } else {
            super.toString()
        }
    }
}
