package unnamed

// Every callback is optional and does nothing unless overridden.
interface LifecycleCallbacks2 {
    /**
     * Only start, pause and stop are offered.
     */
    fun onStart() {}

    fun onPause() {}

    fun onStop() {}
}
