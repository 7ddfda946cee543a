package unnamed

/**
 * Called by [ThreadEventLoop.wake] before it unparks the loop's thread (declared nowhere in the first commit);
 * there is no time source to tell, so it does nothing.
 */
object ThreadParking {
    fun beforeUnpark() {}
}
