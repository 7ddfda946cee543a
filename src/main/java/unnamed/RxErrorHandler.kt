package unnamed

import io.reactivex.plugins.RxJavaPlugins

object RxErrorHandler {
    internal val tag: String = Logger3.makeTag(RxErrorHandler::class.java)!!

    /**
     * Installed when the object is first touched. It replaces RxJava's global error handler.
     */
    init {
        registerErrorHandler();
    }

    // Calling this only makes sure the object, and so the handler, is initialized
    fun reset() {
    }

    private fun registerErrorHandler() {
        val handler: (Throwable) -> Unit = UndeliverableErrorHandler()
        RxJavaPlugins.setErrorHandler(handler);
    }
}
