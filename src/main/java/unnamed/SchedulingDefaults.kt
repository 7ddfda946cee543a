package unnamed

/**
 * The scheduling context a [SubmittedTask] gets when none is given (declared nowhere in the first commit).
 */
object SchedulingDefaults {
    @JvmField
    val defaultContext: SchedulingContext = object : SchedulingContext {}
}
