package unnamed

/**
 * Both outcomes hand back the ScratchProduct that the result concerns.
 */
interface ScratchListPresenterApi : LifecycleCallbacks {

    /** A card was picked: checks the cash and asks to confirm the purchase. */
    fun onScratchClicked(product: ScratchProduct)

    /** The purchase was confirmed: buys the card and shows its result. */
    fun onResult(product: ScratchProduct)
}
