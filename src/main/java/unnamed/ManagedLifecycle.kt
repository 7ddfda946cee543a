package unnamed

/**
 * Extends Lifecycle with explicit init, release and category attach steps.
 */
interface ManagedLifecycle : Lifecycle {

    fun init()

    fun release()

    fun attach(category: LifecycleCategory)
}
