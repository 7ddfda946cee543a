/*
 * Reports every exception as not handled by always returning false.
 */
package unnamed

class SuppressingExceptionHandler(parent: BaseSuspendable) : ParentFlaggedNode(parent = parent) {
    override fun handleException(cause: Throwable): Boolean {
        return false
    }
}
