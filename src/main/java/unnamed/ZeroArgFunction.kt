package unnamed

/**
 * 인자 없이 [R]을 반환하는 함수
 */
interface ZeroArgFunction<R> : TypedMarker<R> {

    /**
     * @return R
     */
    operator fun invoke(): R
}
