/*
 * Gives a MemberCallable's arity as the count of its parameter types.
 */
package unnamed

val MemberCallable<*>.arity: Int
    get() = parameterTypes.size
