/*
 * Predicate that is true for pairs whose first value equals the given view type.
 */
package unnamed

class ViewTypeMatcher(private val viewType: Int) : (Pair<Int, Any>) -> Boolean {
    override fun invoke(pair: Pair<Int, Any>): Boolean = pair.first == viewType
}
