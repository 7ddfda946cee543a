/*
 * Holds two named Symbol markers as shared singleton values.
 */
package unnamed

public object DecisionMarkers {
    public val NO_DECISION: Any = Symbol("NO_DECISION")
    public val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
}
