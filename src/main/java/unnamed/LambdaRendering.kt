package unnamed

/**
 * Prints a lambda the way Kotlin prints one, as its function type (declared nowhere in the first commit; what
 * kotlin.jvm.internal.Reflection.renderLambdaToString does for the stdlib's own lambdas).
 */
object LambdaRendering {
    private const val FUNCTIONS_PACKAGE = "kotlin.jvm.functions."

    fun renderLambdaToString(lambda: ArityFunction<*>): String {
        val type = lambda.javaClass.genericInterfaces[0].toString()
        return if (type.startsWith(FUNCTIONS_PACKAGE)) type.substring(FUNCTIONS_PACKAGE.length) else type
    }
}
