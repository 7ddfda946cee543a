/*
 * Reflective call target exposing return and parameter types; validateArgs throws
 * IllegalArgumentException when the argument count differs from arity.
 */
package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Type

interface MemberCallable<out M : Member> {
    val returnType: Type
    val member: M?
    val parameterTypes: List<Type>
    fun call(args: Array<Any?>): Any?

    object CallableChecks {
        fun <M : Member> MemberCallable<M>.validateArgs(args: Array<Any?>) {
            if (args.size != arity) {
                throw IllegalArgumentException("Callable expects $arity arguments, but ${args.size} were provided.")
            }
        }
    }
}
