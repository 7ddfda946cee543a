/*
 * A single shared Symbol, exposed to Java as a static field by @JvmField.
 */
package unnamed

@JvmField
val RESUME_TOKEN = Symbol("RESUME_TOKEN")
