package unnamed

// Every callback is optional and does nothing unless overridden.
interface LifecycleCallbacks2 {
    /**
     * Only show, hide and release are offered.
     */
    fun onShow() {}

    fun onHide() {}

    fun onRelease() {}
}
