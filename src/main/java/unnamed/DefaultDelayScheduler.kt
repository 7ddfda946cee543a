package unnamed

/**
 * The [DelayScheduler] that createMainDispatcher falls back to when the Main dispatcher cannot delay (declared
 * nowhere in the first commit; the library's DefaultDelay is internal): it waits with the library's delay.
 */
internal object DefaultDelayScheduler : DelayScheduler {
    override suspend fun delay(time: Long) = kotlinx.coroutines.delay(time)
}
