/*
 * Turns the wrapped getter into a no-argument function that returns its reflective member,
 * possibly null, on each call.
 */
package unnamed

import java.lang.reflect.Member

class MemberProvider(private val getter: MemberFunction<Any?, Any?, Any?>) :
    () -> Member? {
    override fun invoke() = getter.member
}
