package unnamed

import java.lang.reflect.Member

/**
 * A reflected property accessor of two receivers, as [MemberProvider] reads it (declared nowhere in the first
 * commit; only [member] is called).
 */
interface MemberFunction<D, E, out V> {
    val member: Member?
}
