package unnamed

/** Base of the offerwall presenters: started and stopped with their screen. */
interface Listener {
    fun start()
    fun stop()
}
