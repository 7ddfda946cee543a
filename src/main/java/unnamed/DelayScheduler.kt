/*
 * Declares one suspending wait of the given time, left to implementations to carry out.
 */
package unnamed

interface DelayScheduler {
    suspend fun delay(time: Long)
}
