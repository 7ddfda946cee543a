package unnamed

/**
 * Base of the cashstagram presenter contracts: the screen starts its presenter and detaches it
 * when it goes away.
 */
interface BasePresenterApi {
    fun start()
    fun detach()
}
