package co.vellezo.offerwall.data

class Tag(
    var name: String,
    var slug: String,
    var id: Int
) {
    /**
     * Tags match by id alone; name and slug are ignored.
     */
    override fun equals(obj: Any?): Boolean {
        return if (obj != null && obj is Tag) {
            id == obj.id
        } else false
    }

    override fun hashCode(): Int {
        return id
    }
}
