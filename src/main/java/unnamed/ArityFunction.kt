package unnamed

/**
 * 인자 개수를 제공하는 함수
 */
interface ArityFunction<out R> : TypedMarker<R> {
    /**
     * Number of arguments the function takes; no range is enforced here.
     */
    val arity: Int
}
