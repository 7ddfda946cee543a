/*
 * Channel whose buffer is never full, so an offer ends only in success or a Closed result.
 * offerInternal first tries the base hand-off to a waiting receiver and otherwise falls back to
 * sendFullElement. When senders are completed on close, completeResumeSenders passes stored
 * elements to the undelivered-element handler and resumes every other send operation with the
 * closed state.
 */
package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * 차단되지 않고 필요한 만큼 요소를 버퍼링하는 채널입니다.
 */
internal open class UnlimitedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = false
    final override val isBufferFull: Boolean get() = false

    override fun offerInternal(element: E): Any {
        // The loop repeats until the element is taken or the channel is closed; any
        // sendFullElement result other than null or Closed starts another attempt.
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {} // 버퍼에 추가를 시도
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
            val sendResult = sendFullElement(element)
            when {
                sendResult == null -> return OFFER_SUCCESS
                sendResult is Closed<*> -> return sendResult
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun completeResumeSenders(senders: Any?, closed: Closed<*>?) {
        var undeliveredElementException: UndeliveredElementException? = null // thrown at the end if there was any
        when {
            // A single sender arrives unwrapped, while several arrive as an ArrayList; both forms
            // are handled below.
            senders == null -> return // nothing to do
            senders !is ArrayList<*> -> {
                val sender = senders as SendOperation
                if (sender is SendElement) {
                    undeliveredElementException =
                        onUndeliveredElement?.callUndeliveredElementCatchingException(sender.element as E, null)
                } else {
                    sender.resumeSendClosed(closed)
                }
            }
            else -> {
                // Senders are walked from last to first, and each handler exception is passed into
                // the next call, so they collect into one exception.
                for (i in senders.size - 1 downTo  0) { // reverse order
                    val sender = senders[i] as SendOperation
                    if (sender is SendElement) {
                        undeliveredElementException =
                            onUndeliveredElement?.callUndeliveredElementCatchingException(sender.element as E, undeliveredElementException)
                    } else {
                        sender.resumeSendClosed(closed)
                    }
                }
            }
        }
        // The exception is thrown only after the loop over all senders has finished.
        undeliveredElementException?.let { throw it }
    }
}
