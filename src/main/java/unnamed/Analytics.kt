package unnamed

/** The auth screens' event log: the same bridge as EventBridge (log, logWithParent). */
typealias Analytics = EventBridge
