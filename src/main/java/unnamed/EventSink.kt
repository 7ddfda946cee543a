/*
 * Event tracking contract, with or without a parent name.
 */
package unnamed

interface EventSink {
    fun trackEvent(name: String, parent: String, vararg objs: Any?)
    @Suppress("unused")
    fun trackEvent(name: String, vararg objs: Any?)
}
