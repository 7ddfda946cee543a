package unnamed

/**
 * When a channel closes, UnlimitedChannel resumes these senders via resumeSendClosed.
 */
internal abstract class SendOperation : kotlinx.coroutines.internal.a() {
    abstract fun completeResumeSend()
    abstract fun getResult(): Any?
    abstract fun resumeSendClosed(closed: Closed<*>?)
    abstract fun tryResumeSend(otherOp: kotlinx.coroutines.internal.a.b?): Symbol?
    open fun undeliveredElement() {}
}
