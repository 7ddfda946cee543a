package unnamed

abstract class ArityLambda(override val arity: Int, completion: Resumable<Any?>?) : CompletionBase(completion), ArityFunction<Any> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String {
        // Without a completion, render through ClassRefs; otherwise use the base toString.
        return if (completion == null) {
            val reflection = ClassRefs.renderLambdaToString(this)
            reflection
        } else {
            super.toString()
        }
    }
}
