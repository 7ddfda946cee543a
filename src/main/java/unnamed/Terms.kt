package unnamed

import java.io.Serializable

/**
 * One sign-up agreement: its title, the policy page it opens, whether it must be accepted, and
 * whether it is checked. The sign-up request sends the checked state of each item as its value.
 */
class Terms(
    private val title: String,
    private val url: String,
    val isRequired: Boolean,
    private var checked: Boolean = false
) : Serializable {
    fun title(): String = title

    fun url(): String = url

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /** What the sign-up request sends for this agreement. */
    val value: Boolean
        get() = checked
}

/** The sign-up agreements as the register view model keeps them. */
typealias RegisterItem = Terms
