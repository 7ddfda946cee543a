package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Passing handled as true makes markHandled return false from the start.
 */
open class Failure(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * An Int rather than a Boolean, because AtomicIntegerFieldUpdater requires a volatile int
     * field.
     */
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    val isHandled: Boolean
        get() = _handled != 0

    // Succeeds only for the first caller
    fun markHandled(): Boolean = HANDLED.compareAndSet(this, 0, 1)

    override fun toString(): String = "${CoroutineStrings.classSimpleName(this)}[$cause]"

    companion object {
        // Looks the field up by name, so _handled keeps its name
        private val HANDLED = AtomicIntegerFieldUpdater.newUpdater(Failure::class.java, "_handled")
    }
}
