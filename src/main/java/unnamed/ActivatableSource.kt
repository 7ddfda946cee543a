/*
 * Lets callers read a source's nullable state and whether it is active.
 */
package unnamed

interface ActivatableSource {
    val state: SourceState?

    val isActive: kotlin.Boolean
}
