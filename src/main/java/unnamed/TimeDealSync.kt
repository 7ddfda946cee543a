/*
 * Keeps the stored time deal start and end times in step with the server. syncIfUpdated compares a
 * given update time and the stored values to decide whether to refetch. requestTimeDeals fetches
 * the deal list, parses the first entry's current and past deals with Gson, writes the current
 * deal's live window to AdIdPrefs, and reports through optional callbacks. The end time written
 * here is read back by later syncIfUpdated calls.
 */
package unnamed

import android.content.Context
import com.android.volley.VolleyError
import com.braroto.quatavo.util.GsonUtils
import org.json.JSONObject

object TimeDealSync {

    /**
     * 타임픽이 활성화된 경우 [updatedAt]과 저장된 갱신 시각을 비교하거나 저장된 타임딜 종료 시각이 지났으면
     * [requestTimeDeals]를 호출하고 [updatedAt]을 저장합니다.
     * @param context Context
     * @param updatedAt 갱신 시각
     */
    fun syncIfUpdated(context: Context, updatedAt: String) {
        // When time pick is disabled, the method returns without comparing times or fetching.
        if (!AppConfigStore2.isTimePickEnabled()) {
            return
        }
        val lastUpdatedAt = AdIdPrefs.getTimeDealUpdatedAt()
        val lastEndAt = AdIdPrefs.getTimeDealEndAt()
        val current = TimeUtil2.currentTimeMillis()
        // A refetch happens if updatedAt is later than the stored value, or if a nonzero stored
        // end time has passed; a stored end of 0 means no current deal, so it never triggers.
        if (DateFormatter.isDateAfter(updatedAt, lastUpdatedAt, "yyyy-MM-dd HH:mm:ss") || (current > lastEndAt && lastEndAt != 0L)) {
            requestTimeDeals(context, null, null)

            // This is saved whatever the request's outcome, so the same updatedAt alone will not
            // cause another fetch.
            AdIdPrefs.setTimeDealUpdatedAt(updatedAt)
        }
    }

    fun requestTimeDeals(
        context: Context,
        successCallback: ((TimeDeal?, ArrayList<TimeDeal>) -> Unit)?,
        failureCallback: (() -> Unit)?
    ) {
        ApiEndpoint.GET_TIME_DEAL_LIST.requestString(context, null, object : ApiEndpoint.Callback2<String> {
            override fun onSuccess(endpoint: ApiEndpoint?, response: String) {
                try {
                    val jsonArray = JSONObject(response).getJSONArray("body")
                    if (jsonArray.length() > 0) {
                        val jsonObject = jsonArray.getJSONObject(0)
                        val currentDealJsonObject = jsonObject.optJSONObject("current_deal")
                        val currentDeal = if (currentDealJsonObject != null) GsonUtils.newGsonBuilder().create().fromJson(currentDealJsonObject.toString(), TimeDeal::class.java) else null
                        // The current deal is marked selected before the callback receives it.
                        currentDeal?.selected = true
                        val pastDealJsonArray = jsonObject.optJSONArray("past_deal")
                        val pastDeals = ArrayList<TimeDeal>()
                        if (pastDealJsonArray != null) {
                            for (i in 0 until pastDealJsonArray.length()) {
                                val pastDealJsonObject = pastDealJsonArray.getJSONObject(i)
                                pastDeals.add(GsonUtils.newGsonBuilder().create().fromJson(pastDealJsonObject.toString(), TimeDeal::class.java))
                            }
                        }

                        // With no current deal both stored times become 0, which turns off the
                        // end-time check in syncIfUpdated.
                        if (currentDeal == null) {
                            // NOTE: 현재 판매중인 타임딜이 없는 경우, 이전에 가져온 타임딜의 시작/종료 시간을 0으로 초기화
                            AdIdPrefs.setTimeDealStartAt(0L)
                            AdIdPrefs.setTimeDealEndAt(0L)
                        } else {
                            AdIdPrefs.setTimeDealStartAt(currentDeal.liveStartDate.time)
                            AdIdPrefs.setTimeDealEndAt(currentDeal.liveEndDate.time)
                        }

                        successCallback?.invoke(currentDeal, pastDeals)
                    } else {
                        // An empty body array counts as failure, just as parse exceptions and
                        // network errors do below.
                        failureCallback?.invoke()
                    }
                } catch (e: Exception) {
                    failureCallback?.invoke()
                }
            }

            override fun onError(endpoint: ApiEndpoint?, error: VolleyError?) {
                failureCallback?.invoke()
            }
        })
    }
}
