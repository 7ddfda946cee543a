/*
 * Lifecycle-aware callbacks that a list screen receives for loading more items and for refreshing.
 */
package unnamed

interface ListActions : LifecycleCallbacks {
    fun onLoadMore()
    fun onRefresh()
}
