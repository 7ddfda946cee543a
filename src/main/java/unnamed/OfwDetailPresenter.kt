package unnamed

interface OfwDetailPresenter : OfwPresenter {
    fun onCompleted()

    /**
     * Failure passes a message string, while completion passes nothing.
     */
    fun onFailed(message: String)
}
