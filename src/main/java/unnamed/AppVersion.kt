/*
 * Wraps a dotted version string, compares versions part by part and folds them into one integer.
 */
package unnamed

class AppVersion(private val version: String) : Comparable<AppVersion?> {
    fun getNumericValue(): Int {
        return value.value
    }

    /**
     * Computed once on first use. Each part shifts the total two decimal places, so "1.2.3" gives
     * 10203.
     */
    private val value = lazy {
        var value = 0

        for (item in this.version.split(".").map { it.toInt() }) {
            value = value * 100 + item
        }

        value
    }
    /**
     * Null ranks below every version. Missing parts count as 0, so "1.2" equals "1.2.0".
     */
    override fun compareTo(other: AppVersion?): Int {
        if (other == null) return 1
        val mine = this.version.split(".").map { it.toInt() }
        val theirs = other.version.split(".").map { it.toInt() }
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val result = mine.getOrElse(i) { 0 }.compareTo(theirs.getOrElse(i) { 0 })
            if (result != 0) return result
        }
        return 0
    }

    override fun toString(): String = this.version

    companion object
}
