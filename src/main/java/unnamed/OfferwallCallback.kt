package unnamed

import co.vellezo.offerwall.data.VellezoError

/**
 * 오퍼월의 callback method 들을 관리하기 위해 class(추상클래스) 로 정의해두고, overriding 으로 기능을 구현하도록 한다.
 */
interface OfferwallCallback {
    /**
     * 오퍼월 URL을 새로 열어야 할 경우 호출됩니다.
     *
     * @param landingUrl: 새로 열려야 할 오퍼월 URL
     *
     * @return true: 기존의 방식으로 오퍼월 URL을 엽니다.
     * <p>
     * false: 오퍼월 URL을 열지 않습니다.
     */
    abstract fun shouldOpenUrl(landingUrl: String): Boolean

    /**
     * 오퍼월 관련 작업 중에 오류가 발생한 경우 호출됩니다.
     *
     * @param error: 발생된 Error 정보
     */
    abstract fun onError(error: VellezoError)

    /**
     * 오퍼월 작업 중에 예상치 못한 오류가 발생한 경우 호출됩니다.
     *
     * @param exception: 발생된 예상치 못한 오류정보
     */
    abstract fun onException(exception: Throwable)
}
