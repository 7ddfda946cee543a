/*
 * Map helpers: one gives a lazy sequence over the entries, and the other copies the entries into a
 * list of pairs in iteration order, using an empty list for an empty map and a single-element list
 * for one entry.
 */
package unnamed

fun<K, V> Map<out K, V>.entrySequence(): Sequence<Map.Entry<K, V>> {
    return entries.asSequence()
}

fun<K, V> Map<out K, V>.toPairList(): List<Pair<K, V>> =
    if (size == 0) {
        emptyList()
    } else {
        val iter = entries.iterator()
        if (!iter.hasNext()) {
            emptyList()
        } else {
            val entry = iter.next()
            if (!iter.hasNext()) {
                listOf(entry.key to entry.value)
            } else {
                var result = ArrayList<Pair<K, V>>(size)
                result.add(entry.key to entry.value)
                do {
                    val entry = iter.next()
                    result.add(entry.key to entry.value)
                } while (iter.hasNext())
                result
            }
        }
    }
