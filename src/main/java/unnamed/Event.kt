package unnamed

/**
 * A value sent once through LiveData: the observer takes it with getContentIfNotHandled, which
 * gives it only the first time.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
