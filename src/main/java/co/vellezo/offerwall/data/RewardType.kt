/*
 * Reward type record that round-trips through a four-key JSON object. toJsonString writes the keys
 * named by the companion constants, and fromJson reads them back, returning null when any of the
 * four keys is absent.
 */
package co.vellezo.offerwall.data

import kotlinx.serialization.Serializable

import org.json.JSONObject

@Serializable
data class RewardType(
    var id: Int,
    var name: String,
    var priority: Int,
    var unit: String

) {
    // name과 unit이 같은지 확인
    fun isUnitOnly() = name == unit

    // json string 변환 메서드
    fun toJsonString(): String {
        // quote escapes name and unit as JSON strings, while id and priority are written as bare
        // numbers, giving output such as {"id":1,"name":"P","priority":2,"unit":"P"}.
        return """{"$FIELD_ID":$id,"$FIELD_NAME":${JSONObject.quote(name)},"$FIELD_PRIORITY":$priority,"$FIELD_UNIT":${JSONObject.quote(unit)}}"""
    }

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_NAME = "name"
        const val FIELD_PRIORITY = "priority"
        const val FIELD_UNIT = "unit"

        // Json 파싱 메서드
        fun fromJson(jsonStr: String): RewardType? {
            var rewardType: RewardType? = null
            val jsonObj = JSONObject(jsonStr)
            // Missing keys give null. A present key of the wrong type makes getInt or getString
            // throw JSONException, and so does invalid jsonStr at construction.
            if (jsonObj.has(FIELD_ID) && jsonObj.has(FIELD_NAME) && jsonObj.has(FIELD_PRIORITY) && jsonObj.has(FIELD_UNIT)) {
                val id = jsonObj.getInt(FIELD_ID)
                val name = jsonObj.getString(FIELD_NAME)
                val priority = jsonObj.getInt(FIELD_PRIORITY)
                val unit = jsonObj.getString(FIELD_UNIT)
                rewardType = RewardType(id, name, priority, unit)
            }
            return rewardType
        }
    }
}
