package unnamed

import java.util.HashMap
import java.util.UUID

/**
 * API 요청 추적 정보 모델
 *
 * * request_id
 *   * 인스턴스 생성 시 발급
 *   * `t[timestamp 초]-[UUID]`
 * * action_id
 *   * 액션 시작 시 생성, 초기화 시 삭제
 *   * `t[timestamp 초]-[UUID]`
 * * tab_slug
 *   * 액션 시작 시 설정
 * * tag_slug
 *   * 액션 시작 시 설정
 */
class RequestTracker {

    /**
     * 요청 ID 문자열
     */
    val requestId: String = createRequestId()

    /**
     * 액션 ID 문자열
     */
    var actionId: String? = null

    /**
     * 탭 슬러그 문자열
     */
    var tabSlug: String? = null

    /**
     * 태그 슬러그 문자열
     */
    var tagSlug: String? = null

    /**
     * 현재 정보를 초기화합니다
     *
     * Note:
     * 액션 ID, 탭 슬러그, 태그 슬러그를 초기화합니다.
     */
    fun clear() {
        // requestId is kept; only the action-scoped fields reset.
        actionId = null
        tabSlug = null
        tagSlug = null
    }

    /**
     * 현재 아이템에 대한 트래킹 정보 문자열을 생성합니다.
     *
     * @return 트래킹 정보 문자열
     */
    override fun toString(): String =
        "\nrequestId: $requestId\nactionId: $actionId\ntabSlug: $tabSlug\ntagSlug: $tagSlug"

    /**
     * 액션을 시작합니다.
     *
     * Note:
     * 현재 액션 정보를 설정합니다.
     *
     * @param tabSlug 문자열
     * @param tagSlug 문자열
     */
    fun startAction(tabSlug: String?, tagSlug: String?) {
        // Each action gets a fresh ID in the same format, while requestId stays fixed for the
        // instance.
        this.actionId = createRequestId()
        this.tabSlug = tabSlug
        this.tagSlug = tagSlug
    }

    /**
     * 현재 아이템에 대한 트래킹을 맵 형식으로 생성합니다
     *
     * @return 쿼리 맵
     */
    fun toQueryMap(): HashMap<String, String?> = hashMapOf(
        "request_id" to requestId,
        "action_id" to actionId,
        "tab_slug" to tabSlug,
        "tag_slug" to tagSlug
    )

    /**
     * Also used for actionId, so both IDs share this format.
     */
    fun createRequestId(): String {
        // Seconds, not milliseconds: 12345678 ms gives "t12345-<uuid>".
        val timestamp = System.currentTimeMillis() / 1000
        val uuid: UUID = UUID.randomUUID()
        return "t$timestamp-$uuid"
    }

    companion object
}
