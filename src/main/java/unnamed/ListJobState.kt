/*
 * An ActivatableSource that wraps a fixed ItemList and always reports inactive.
 */
package unnamed

internal class ListJobState(@JvmField val list: ItemList) : ActivatableSource {
    override val state: ItemList get() = list
    override val isActive: Boolean get() = false
    override fun toString(): String = super.toString()
}
