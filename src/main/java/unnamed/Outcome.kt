package unnamed

/**
 * A result that [throwOnFailure] checks (declared nowhere in the first commit): a value or a [FailedOutcome].
 */
interface Outcome<out T>

/** The failed [Outcome]: [throwOnFailure] throws its [exception]. */
class FailedOutcome(@JvmField val exception: Throwable) : Outcome<Nothing>
