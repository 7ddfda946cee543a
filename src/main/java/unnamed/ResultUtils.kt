/*
 * Rethrows the stored exception for a FailedOutcome, and otherwise returns normally.
 */
package unnamed

fun Outcome<*>.throwOnFailure() {
    if (this is FailedOutcome) throw exception
}
