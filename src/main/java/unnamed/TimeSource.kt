/*
 * Provides an abstract clock whose subclasses return the current time as a Long.
 */
package unnamed

abstract class TimeSource {
    abstract fun now(): Long
}
