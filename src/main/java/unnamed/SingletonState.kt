/*
 * Two-state sealed type whose string form is the object's simple class name.
 */
package unnamed

sealed class SingletonState {

    object Open : SingletonState()

    object Closed : SingletonState()

    override fun hashCode(): Int =
        toString().hashCode()

    override fun toString(): String =
        this::class.simpleName!!
}
