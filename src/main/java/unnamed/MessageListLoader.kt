package unnamed

/**
 * A LockFreeQueue of SubmittedTask built with false. It adds no members.
 */
class MessageListLoader : LockFreeQueue<SubmittedTask>(false)
