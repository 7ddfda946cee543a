package unnamed

object ListUtil {
    /** The list without its first element (empty for an empty list). */
    @JvmStatic
    fun <T> tail(list: List<T>): List<T> = if (list.isEmpty()) emptyList() else list.subList(1, list.size)
}
