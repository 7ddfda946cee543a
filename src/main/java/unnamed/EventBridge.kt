package unnamed

object EventBridge {
    /**
     * While no delegate is set, every log call is silently dropped.
     */
    private var delegate: EventSink? = null

    fun logWithParent(name: String, parent: String, vararg objs: Any?) {
        delegate?.trackEvent(name, parent, *objs)
    }

    fun log(name: String, vararg objs: Any?) {
        delegate?.trackEvent(name, *objs)
    }

    /** An event on a page (the same as [logWithParent]). */
    fun logEvent(name: String, parent: String, vararg objs: Any?) {
        delegate?.trackEvent(name, parent, *objs)
    }

    /** A click on a page (the same as [logWithParent]). */
    fun logClick(name: String, parent: String, vararg objs: Any?) {
        delegate?.trackEvent(name, parent, *objs)
    }

    /** A page view (the same as [log]). */
    fun logPageView(name: String, vararg objs: Any?) {
        delegate?.trackEvent(name, *objs)
    }

    fun setDelegate(delegate: EventSink?) {
        EventBridge.delegate = delegate
    }
}
