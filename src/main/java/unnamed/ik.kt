/*
 * Adapts bd2 to ArrayList builders: a creates an empty one, c pre-sizes it, m inserts at an index,
 * and l returns the builder as the list without copying.
 */
package unnamed

class ik<E>(element: c62<E>) :
    bd2<E, List<E>, ArrayList<E>>(element) {

    override val descriptor: fi4 = gk(element.descriptor)

    override fun ArrayList<E>.b(): Int = size

    override fun ArrayList<E>.c(size: Int) {
        ensureCapacity(size)
    }

    override fun List<E>.d(): Iterator<E> = iterator()

    override fun List<E>.e(): Int = size

    override fun ArrayList<E>.m(index: Int, element: E) {
        add(index, element)
    }

    override fun List<E>.k(): ArrayList<E> {
        // An input that is already an ArrayList is reused as is; any other List is copied.
        val collectionAsArrayList = this as? ArrayList<E>
        return collectionAsArrayList ?: ArrayList<E>(this)
    }

    override fun a(): ArrayList<E> = arrayListOf()

    override fun ArrayList<E>.l(): List<E> = this
}
