package unnamed

internal object ActiveState : c13 {
    /**
     * A single shared instance that prints only a fixed label.
     */
    override fun toString(): String {
        return "Active"
    }
}
