/*
 * Supplies a fixed Thread to ThreadProvider as its overridden thread property.
 */
package unnamed

internal class ThreadWrapper(override val thread: Thread) : ThreadProvider()
