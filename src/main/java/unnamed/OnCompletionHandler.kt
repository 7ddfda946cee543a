/*
 * Job handle that passes any cause, null included, from invoke through onCancelled to the lambda.
 */
package unnamed

internal class OnCompletionHandler(private val handler: (Throwable?) -> Unit) :
    JobHandle() {
    override fun onCancelled(e: Throwable?) {
        handler(e)
    }

    override fun invoke(cause: Throwable?) {
        onCancelled(cause)
    }
}
