/*
 * Caches at construction whether any node found by following a0() and D() upward reports V() true,
 * and returns that as its own V().
 */
package unnamed

internal open class ParentFlaggedNode(parent: o12?) : a22(true), k90 {
    init { e0(parent) }

    /**
     * Declared after the init block, so it is computed only after e0(parent) has run.
     */
    private val hasParentFlag = isInheritedFlag()

    override fun W(): Boolean = true

    private fun isInheritedFlag(): Boolean {
        // walk up parents
        var parent = (a0() as? u40)?.D()
        while (parent != null) {
            if (parent.V()) return true // found!
            parent = (parent.a0() as? u40)?.D()
        }
        return false // not found
    }

    override fun V(): Boolean = hasParentFlag
}
