/*
 * Makes a pager look endless when it has two or more items. It reports Integer.MAX_VALUE positions
 * and maps each one back to an item by modulo.
 */
package unnamed

abstract class LoopingPagerAdapter : RecyclerViewAdapter() {

    companion object {
        const val OFFSET_BY_ITEM = 0x3FFFFFFF // Integer.MAX_VALUE / 2
    }

    val isLooping: Boolean
        get() = items.size > 1

    val centerOffset: Int
        get() = OFFSET_BY_ITEM % items.size

    val initialPosition: Int
        get() = if (isLooping) OFFSET_BY_ITEM - centerOffset else 0

    val superItemCount: Int
        get() = super.getItemCount()
    var offset: Int = 0

    override fun getItemCount(): Int {
        return if (isLooping) Integer.MAX_VALUE else superItemCount
    }

    override fun getDataPosition(position: Int): Int {
        return if (isLooping) position % items.size else position
    }

}
