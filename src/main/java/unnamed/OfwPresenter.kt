package unnamed

/** Base of the offerwall presenters: started and stopped with their screen. */
interface OfwPresenter {
    fun start()
    fun stop()
}
