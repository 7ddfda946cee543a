/*
 * Tag compared and hashed by id alone, so same-id tags with different names or slugs match in
 * sets.
 */
package co.vellezo.offerwall.data

class Tag(
    var name: String,
    var slug: String,
    var id: Int
) {
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is Tag) {
            id == other.id
        } else false
    }

    override fun hashCode(): Int {
        return id
    }
}
