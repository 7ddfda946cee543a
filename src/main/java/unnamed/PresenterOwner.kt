/*
 * Contract for a class that exposes a settable presenter of type P.
 */
package unnamed

interface PresenterOwner<P> {

    var presenter: P
}
