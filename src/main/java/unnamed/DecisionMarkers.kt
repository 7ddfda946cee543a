package unnamed

/**
 * Each marker is one shared instance, created once per process.
 */
public object DecisionMarkers {
    public val NO_DECISION: Any = oz4("NO_DECISION")
    public val RETRY_ATOMIC: Any = oz4("RETRY_ATOMIC")
}
