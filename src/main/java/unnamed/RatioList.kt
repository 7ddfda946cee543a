package unnamed

import kotlin.random.Random

/**
 * Items with weights (ratios). build() gives the items in a weighted random order: each place is
 * drawn among the remaining items in proportion to their ratios. Items with a ratio of 0 or less
 * are left out.
 */
class RatioList<T>(private val random: Random = Random.Default) {
    private val entries = mutableListOf<Pair<Int, T>>()

    fun add(ratio: Int, item: T) {
        if (ratio > 0) entries.add(ratio to item)
    }

    fun build(): List<T> {
        val remaining = entries.toMutableList()
        val result = ArrayList<T>(remaining.size)
        while (remaining.isNotEmpty()) {
            var pick = random.nextInt(remaining.sumOf { it.first })
            val index = remaining.indexOfFirst { entry ->
                pick -= entry.first
                pick < 0
            }
            result.add(remaining.removeAt(index).second)
        }
        return result
    }
}
