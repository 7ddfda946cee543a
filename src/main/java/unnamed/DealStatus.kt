package unnamed

import com.google.gson.annotations.SerializedName

/**
 * 딜 상태
 *
 * * [HIDDEN] 미노출
 * * [USABLE] 사용 가능
 * * [USED] 사용 완료
 * * [OUT_OF_DATE] 유효기간 만료
 * * [REFUNDING] 환불 중
 * * [REFUNDED] 환불 완료
 * * [REJECT_REFUND] 환불 반려
 * * [DISCARDING] 폐기 중
 * * [WAITING] 대기 중
 */
enum class DealStatus(private val status: Int) {
    /**
     * Gson matches these string codes; an unknown code deserializes to null rather than throwing.
     */
    @SerializedName("0") HIDDEN(0),
    @SerializedName("10") USABLE(10),
    @SerializedName("11") USED(11),
    @SerializedName("12") OUT_OF_DATE(12),
    @SerializedName("20") REFUNDING(20),
    @SerializedName("21") REFUNDED(21),
    @SerializedName("22") REJECT_REFUND(22),
    @SerializedName("23") DISCARDING(23),
    @SerializedName("24") WAITING(24)
    ;
}
