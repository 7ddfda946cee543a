package unnamed

/**
 * The scratch card screen's presenter (ScratchDetailPresenter), as ScratchDetailActivity calls it.
 */
interface ScratchDetailPresenterApi : LifecycleCallbacks {
    fun showStep(step: Int)

    fun showResult(product: ScratchProduct)

    fun dismissDialog()
}
