/*
 * ChannelBase that forwards the undelivered-element callback and reports its buffer as both always
 * empty and always full, fixed by final overrides.
 */
package unnamed

internal open class UndeliveredElementChannel<E>(onUndeliveredElement: Function1<in E, Unit>) :
    ChannelBase<E>(onUndeliveredElement) {

    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferFull: Boolean get() = true
}
