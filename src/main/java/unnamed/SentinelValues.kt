package unnamed

/**
 * Sentinel used to represent a `null` value.
 */
@JvmField
internal val NULL = Symbol("NULL")

/**
 * Sentinel used to mark an uninitialized value.
 */
@JvmField
internal val UNINITIALIZED = Symbol("UNINITIALIZED")

/**
 * Sentinel used to mark the `done` state.
 */
@JvmField
internal val DONE = Symbol("DONE")
