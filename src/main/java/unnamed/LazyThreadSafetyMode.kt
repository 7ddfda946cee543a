/*
 * Declares three modes as plain constants, with no behavior attached here.
 */
package unnamed

public enum class LazyThreadSafetyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE
}
