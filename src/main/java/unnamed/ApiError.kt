package unnamed

/** A failed ad action: the server's (or the network's) message. */
class ApiError(val message: String?)
