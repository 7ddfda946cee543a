package unnamed

/**
 * Lifecycle-aware view showing progress steps and a final result.
 */
interface ProcessView : LifecycleCallbacks {
    fun showStep(step: Int)

    fun showResult(product: ScratchProduct)

    fun dismissDialog()
}
