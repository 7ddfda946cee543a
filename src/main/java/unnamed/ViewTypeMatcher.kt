package unnamed

/**
 * Predicate for removeAll that matches rows whose view type equals viewType.
 */
class ViewTypeMatcher(private val viewType: Int) : (Pair2<Int, Any>) -> Boolean {
    override fun invoke(pair: Pair2<Int, Any>): Boolean = pair.first == viewType
}
