package unnamed

/**
 * The presenter of a PageView screen: the screen calls onShown in onCreate, right after creating
 * the presenter, and onHidden in onDestroy.
 */
interface PagePresenter {
    fun onShown()
    fun onHidden()
}
