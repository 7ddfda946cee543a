/*
 * Debug-string helpers for continuations and objects that use identity hash codes as hex
 * addresses.
 */
package unnamed

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public object CoroutineStrings {
    public fun toDebugString(c: Continuation<*>): String {
        // Stack frames use their plain toString, with no address suffix.
        val simpleName = if (c is CoroutineStackFrame) {
            c.toString()
        } else {
            // If the continuation's own toString throws, its class name is used instead, still
            // followed by the hex identity hash.
            try {
                "${c.toString()}@${hexAddress(c)}"
            } catch (e: Throwable) {
                "${c.javaClass.name}@${hexAddress(c)}"
            }
        }
        return simpleName
    }

    public fun classSimpleName(obj: Any): String = obj::class.java.simpleName

    public fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
}
