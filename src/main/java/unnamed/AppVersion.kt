package unnamed

class AppVersion(private val version: String) : Comparable<AppVersion?> {
    fun getNumericValue(): Int {
        return value.value
    }

    /**
     * Each dot-separated part is one base-100 digit, so "1.2.3" gives 10203. A non-numeric part
     * throws on first use.
     */
    private val value = lazy {
        var value = 0

        for (item in this.version.split(".").map { it.toInt() }) {
            value = value * 100 + item
        }

        value
    }
    override fun compareTo(other: AppVersion?): Int =
        if (other == null) 1 else this.getNumericValue().compareTo(other.getNumericValue())

    override fun toString(): String = this.version

    companion object
}
