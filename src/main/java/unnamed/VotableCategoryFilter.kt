/*
 * Keeps only categories with uploads enabled, in their original order; empty input gives an empty
 * list.
 */
package unnamed

object VotableCategoryFilter : (List<Category>) -> List<Category> {
    override fun invoke(categories: List<Category>) = ArrayList<Category>().apply {
        categories.forEach {
            if (it.isUploadEnabled) {
                add(it)
            }
        }
    }
}
