package unnamed

data class WeightedValue<E>(
        val value: E,
        val weight: Double
) {
    // Equality and hash code depend on the value only; the weight is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass never equals this one.
        if (javaClass != other?.javaClass) return false
        other as WeightedValue<*>
        if (value != other.value) return false
        return true
    }

    /**
     * A null value hashes to 0; weight is ignored, as in equals.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0
}
