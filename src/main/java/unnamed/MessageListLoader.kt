/*
 * A lock-free queue of SubmittedTask items, built with the argument false.
 */
package unnamed

internal class MessageListLoader : LockFreeQueue<SubmittedTask>(false)
