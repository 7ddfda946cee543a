/*
 * Member caller with no member, a void return type and no parameters; any call throws
 * UnsupportedOperationException.
 */
package unnamed

import java.lang.reflect.Type

object UnsupportedCaller : MemberCallable<Nothing> {
    override val member: Nothing? get() = null
    override val returnType: Type get() = Void.TYPE
    override val parameterTypes: List<Type>
        get() = emptyList()

    override fun call(args: Array<Any?>): Any? {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }
}
