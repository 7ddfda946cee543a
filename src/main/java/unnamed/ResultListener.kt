package unnamed

/**
 * Both outcomes hand back the ScratchProduct that the result concerns.
 */
interface ResultListener : LifecycleCallbacks {

    fun onResult(product: ScratchProduct)

    fun onError(product: ScratchProduct)
}
