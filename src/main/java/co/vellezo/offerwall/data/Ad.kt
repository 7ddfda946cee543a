/*
 * Models one offerwall ad as parsed from JSON, decides whether it is shown, and builds its display
 * text. Visibility runs from isVisible through isFiltered into four checks that read the targeting
 * data in filter, SdkCore parameters and installed packages. Text getters pass raw server strings
 * through replaceMacro. It swaps reward placeholders and mark tags, using the ad's reward type
 * from RewardRepository (or SdkCore's brand name and extra info when none is found) and SdkCore's
 * highlight color. Timestamps and status are stored in their serialized form and decoded on each
 * read.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import unnamed.ExpressionEvaluator
import unnamed.Gender
import unnamed.RewardRepository
import unnamed.SdkCore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

@Serializable
open class Ad {

    var id = 0
    var campaignId = 0

    /**
     * Expanded on every read with small false, so a trailing {REWARD_STR_MARK} is kept and
     * rendered as colored reward text.
     */
    var title: String? = null
        get() = replaceMacro(field, false)
    var subtitle: String? = null
    /**
     * Returns subtitle expanded with small set to true, which drops a trailing {REWARD_STR_MARK};
     * its own backing field is not read.
     */
    var subtitle2: String? = null
        get() = replaceMacro(subtitle, true)

    var reward = 0
    var thumbImage: String? = null
    var iconImage: String? = null

    var showStatus = 0

    var tagIds: ArrayList<Int> = ArrayList()

    var tabId = 0

    /**
     * Read through RandomPriorityAdapter when parsed with Gson.
     */
    @JsonAdapter(RandomPriorityAdapter::class)
    var priority = 0f
    var completed = 0
    var adTypeCode: String? = null
    var deeplink: String? = null
    var viewUrl: String? = null
    var packageName: String? = ""
    var rewardText: String? = null
        get() = replaceMacro(field)
    /**
     * Same source as rewardText but expanded with small set to true.
     */
    var parsedRewardText: String? = null
        get() = replaceMacro(rewardText, true)
    var callToAction: String? = null
        get() = field?.let { replaceMacro(it) }

    @Serializable(with = DateAsLongSerializer::class)
    @SerializedName("start_at")
    var startAt: Date? = null

    var titleBar: String? = null

    var callToActionEnabled = true

    var disableAllList: String? = null

    @SerializedName("filters")
    var filter: FiltersInfo? = null

    /**
     * Stored as 1 or 0 to match the new_badge key; isNew() and setIsNew() convert it to and from
     * Boolean.
     */
    @SerializedName("new_badge")
    private var isNew: Int = 0

    var rewardTypeId = -1

    var progress: Progress? = null

    internal var timers: Timer? = null

    @SerializedName("next_participate_time")
    var nextParticipateStr: String? = null

    @SerializedName("delay_complete_time")
    var delayCompleteStr: String? = null

    /**
     * The getter ignores the backing field and parses nextParticipateStr each time, using the
     * pattern yyyy-MM-dd'T'HH:mm:ssZ where Z is an offset such as +0900. It returns 0 when the
     * string is null or cannot be parsed. The setter writes the string back, so the string is what
     * gets serialized.
     */
    var nextParticipateAt: Long = 0
        get() = try {
            nextParticipateStr?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time } ?: 0
        } catch (e: Exception) {
            0
        }
        set(value) {
            field = value
            nextParticipateStr = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(field)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Mirrors nextParticipateAt for delayCompleteStr: decoded on read, 0 on null or parse failure,
     * re-encoded on write.
     */
    var delayCompleteAt: Long = 0
        get() = try {
            delayCompleteStr?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time } ?: 0
        } catch (e: Exception) {
            0
        }
        set(value) {
            field = value
            delayCompleteStr = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(field)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Reads always decode adStatusValue and writes update it, so the ad_status integer is the
     * source of truth; an unknown integer reads as NONE.
     */
    @SerializedName("ignore_serialized_ad_status")
    var adStatus: AdStatus = AdStatus.NONE
        get() = AdStatus.fromValue(adStatusValue)
        set(value) {
            field = value
            adStatusValue = value.value
        }

    @SerializedName("ad_status")
    var adStatusValue: Int = AdStatus.NONE.value

    /**
     * Expands macros into the stored ViewItemsInfo in place on every read, so after the first
     * access the object holds expanded text instead of the raw values.
     */
    @SerializedName("view_items")
    var viewItemsInfo: ViewItemsInfo? = null
        get() {
            return field?.apply {
                title = replaceMacro(title)
                subtitle = replaceMacro(subtitle)
                callToAction = replaceMacro(callToAction)
                eventNotice = replaceMacro(eventNotice)
                noticeDetail = replaceMacro(noticeDetail)
            }
        }

    @SerializedName("opt_out_option")
    var optOutOption: OptOutOption? = null

    /**
     * Identity is the id alone: two ads with the same id are equal and collide in sets and maps,
     * whatever their other fields.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && (other is Ad) && id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * Completed ads count as 0, so a sum over ads includes only rewards not yet earned.
     */
    fun getAccumulableReward(): Int {
        return if (isCompleted()) {
            0
        } else {
            reward
        }
    }

    fun isAttendable(): Boolean {
        return callToActionEnabled
    }

    fun isCompleted(): Boolean {
        return completed > 0
    }

    fun isCallToActionEnabled(): Boolean {
        return callToActionEnabled
    }

    fun isNew(): Boolean {
        return isNew == 1
    }

    fun setIsNew(isNew: Boolean) {
        this.isNew = if (isNew) 1 else 0
    }

    val isNativeView: Boolean
        get() = viewUrl?.startsWith("vellezo://offerwall") ?: false

    /**
     * Case-insensitive match of the ad type code against CPI; null gives false.
     */
    val isCostPerInstall: Boolean
        get() = adTypeCode?.uppercase(Locale.getDefault()) == "CPI"

    /**
     * Uses the gender and birth year held in SdkCore.params.
     */
    val isVisible: Boolean
        get() = isVisible(SdkCore.params.gender, SdkCore.params.birthYear)


    /**
     *  ad내 gender, age, targetPackage, minOs 설정에 따라 광고를 노출합니다.
     */
    fun isAvaialble(
        gender: Gender = Gender.UNKNOWN,
        birthYear: Int
    ): Boolean {
        return !isFiltered(gender, birthYear)
    }

    /**
     * The ad is filtered when any of the OS version, package, gender or age checks fails; && stops
     * at the first failing check.
     */
    fun isFiltered(
        gender: Gender = Gender.UNKNOWN,
        birthYear: Int
    ): Boolean {
        return !(isPassedTargetOsVer() && isPassedTargetPackages()
                && isPassedDeTargetGender(gender) && isPassedTargetAge(birthYear))
    }

    // showStatus 값과 필터링/완료 여부에 따라 노출 여부를 결정
    fun isVisible(
        gender: Gender = Gender.UNKNOWN,
        birthYear: Int
    ): Boolean {
        // Completed ads count as available even if their targeting would now filter them out.
        val isAvailableOffer = isAvaialble(gender, birthYear) || isCompleted()

        // showStatus 0 shows available or completed ads, and 1 shows only completed ads. -1 shows
        // available or completed ads only while ad tracking is limited, and any other value hides
        // the ad.
        return if ((showStatus == 0 && isAvailableOffer)
            || (showStatus == 1 && isCompleted())
            || (showStatus == -1 && SdkCore.isAdTrackingLimited && isAvailableOffer)
        ) {
            true
        } else {
            false
        }
    }

    private fun isPassedDeTargetGender(
        gender: Gender
    ): Boolean {
        // A null filter or list, an empty list, or any exception passes. The ad is rejected only
        // when the list contains the user's gender value, and the inner return exits the function
        // directly.
        return try {
            // 오퍼 디타겟 체크로직
            filter?.detargetGenders?.let { detargetGenders ->
                return if (detargetGenders.isEmpty()) {
                    true
                } else if (detargetGenders.contains(gender.value)) {
                    false
                } else {
                    true
                }
            } ?: true
        } catch (e: Exception) {
            true
        }
    }

    private fun isPassedTargetAge(
        birthYear: Int
    ): Boolean {
        return try {
            // Missing or empty target ages pass. Otherwise age is the current calendar year minus
            // birthYear and must fall inside at least one inclusive from..to range, e.g. 25 passes
            // 20..29. An exception fails the check.
            val targetAges = filter?.targetAges ?: arrayOf()
            if (targetAges.isEmpty()) {
                true
            } else {
                val age = Calendar.getInstance().get(Calendar.YEAR) - birthYear
                targetAges.any {
                    age in it.from..it.to
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun isPassedTargetOsVer(): Boolean {
        // A null or blank minimum version passes; otherwise the device version from SdkCore.params
        // must be at least the target, compared through Version.
        return filter?.targetMinOsVer?.takeIf { it.isNotBlank() }?.let { targetOsVer ->
            return Version(SdkCore.params.osVersion!!) >= Version(targetOsVer)
        } ?: true
    }

    fun isPassedTargetPackages(): Boolean {
        return try {
            // A null or blank target expression passes at once.
            var targetPackages = filter?.targetPackages.takeIf { !it.isNullOrBlank() } ?: return true
            // Matches brace tokens such as {com.example.app}: a run of letters, digits or
            // underscores, then any mix of those and dots.
            val pattern = Pattern.compile("\\{[a-zA-Z0-9_]+([.a-zA-Z0-9_])*\\}")
            val matcher = pattern.matcher(targetPackages)

            while (matcher.find()) {
                val key = matcher.group()
                val packageName = key.replace("{", "").replace("}", "")

                // Each token becomes "1.0" if that package is installed and "0.0" otherwise,
                // turning the string into input for ExpressionEvaluator.
                targetPackages = targetPackages.replace(key, if (SdkCore.isPackageInstalled(packageName)) "1.0" else "0.0")
            }

            // Passes only when the result is exactly 1.0; an evaluation error fails the check.
            ExpressionEvaluator.evaluate(targetPackages) == 1.0
        } catch (e: Exception) {
            false
        }
    }

    fun replaceMacro(
        text: String?,
        small: Boolean = false
    ): String? {
        return text?.let {
            // Drops the alpha byte of the ARGB int, e.g. 0xFFFF5500 gives "ffff5500" and then
            // "#ff5500". On an exception the color is empty.
            val color = try {
                Integer.toHexString(SdkCore.highLightColor).let {
                    if (it.length > 6) "#" + it.substring(2, 8) else "#$it"
                }
            } catch (e: Exception) {
                ""
            }
            var s = it

            // Only a trailing {REWARD_STR_MARK} is removed; one elsewhere in the text is still
            // replaced below.
            if (small && it.contains("{REWARD_STR_MARK}")) {
                s = s.removeSuffix("{REWARD_STR_MARK}")
            }

            var rewardName = SdkCore.brandName
            var rewardUnit = SdkCore.extraInfo

            // A reward type found by rewardTypeId overrides SdkCore's brand name and extra info as
            // the reward name and unit.
            RewardRepository.findById(rewardTypeId)?.let {
                rewardName = it.name
                rewardUnit = it.unit
            }

            if (it.isNotBlank()) {
                // The name is omitted when it equals the unit, and %,d groups digits by the
                // default locale. Reward 1500 with name "Points" and unit "P" gives "Points
                // 1,500P"; with name and unit both "P" it gives " 1,500P". Marked variants wrap
                // this in a font tag of the highlight color.
                val markRewardStr = String.format("<font color='$color'>" + (if (rewardName == rewardUnit) "" else rewardName) + " %,d" + rewardUnit + "</font>", reward)
                s = s.replace("{REWARD_STR_MARK}", markRewardStr)

                val markRewardUnit = String.format("<font color='$color'>%,d" + rewardUnit + "</font>", reward)
                s = s.replace("{REWARD_STR_UNIT_ONLY_MARK}", markRewardUnit)

                s = s.replace("<mark>", "<font color='$color'>")
                    .replace("</mark>", "</font>")


                val rewardStr = String.format((if (rewardName == rewardUnit) "" else rewardName) + " %,d" + rewardUnit, reward)
                s = s.replace("{REWARD_STR}", rewardStr)

                val rewardUnitOnly = String.format("%,d" + rewardUnit, reward)
                s = s.replace("{REWARD_STR_UNIT_ONLY}", rewardUnitOnly)
                    .replace("<mark>", "<font color='$color'>")
                    .replace("</mark>", "</font>")

                val rawReward = String.format("%,d", reward)
                s = s.replace("{REWARD}", rawReward)
                    .replace("{REWARD_NAME}", rewardName)
                    .replace("{REWARD_UNIT}", rewardUnit)

                // {UNIT} takes the reward name, not the unit.
                s = s.replace("{UNIT}", rewardName)
            }

            // Null text yields an empty string instead of null; blank text comes back unchanged.
            s
        } ?: ""
    }

    /**
     * Sort options whose filterName may hold placeholders, which getParsedName expands through the
     * companion replaceMacro.
     */
    enum class SortType(
        val value: Int,
        filterName: String
    ) {
        RECOMMAND(0, "추천순"),
        RECENT(1, "최신순"),
        BIG(2, "{REWARD_NAME}많은순"),
        SMALL(3, "{REWARD_NAME}적은순");

        val filterName = filterName

        fun getParsedName(): String {
            return Ad.replaceMacro(filterName)!!
        }

        companion object {
            fun fromValue(value: Int): SortType {
                // Unknown values fall back to RECOMMAND.
                return values().filter { it.value == value }.getOrNull(0) ?: SortType.RECOMMAND
            }
        }
    }

    fun showOnAllTab(): Boolean {
        // Null counts as "0", so the ad appears on the all tab unless the value parses to a
        // non-zero integer. A non-numeric string throws NumberFormatException.
        return (disableAllList ?: "0").toInt() == 0
    }

    enum class AdStatus(value: Int) {
        NONE(-1),
        NORMAL(0),
        EXCEED_TIME_CAP(1),
        END(2);

        var value = value

        companion object {
            fun fromValue(value: Int): AdStatus {
                return values().filter { it.value == value }.getOrNull(0) ?: NONE
            }
        }
    }

    companion object {
        /**
         * Works without an instance. Names come from RewardRepository.findDefault() rather than
         * the ad's reward type, and the reward number comes from ad, which may be null. Null text
         * returns null and blank text returns unchanged. Unlike the instance version, it has no
         * small flag and does not replace the bare {REWARD} token.
         */
        fun replaceMacro(
            text: String?,
            ad: Ad? = null
        ): String? {
            if (text != null) {
                val color = try {
                    Integer.toHexString(SdkCore.highLightColor).let {
                        if (it.length > 6) "#" + it.substring(2, 8) else "#$it"
                    }
                } catch (e: Exception) {
                    ""
                }

                var rewardName = SdkCore.brandName
                var rewardUnit = SdkCore.extraInfo

                RewardRepository.findDefault()?.let {
                    rewardName = it.name
                    rewardUnit = it.unit
                }

                if (text.isNotBlank()) {
                    val markRewardStr = String.format("<font color='$color'>" + (if (rewardName == rewardUnit) "" else rewardName) + " %,d" + rewardUnit + "</font>", ad?.reward)
                    var s = text.replace("{REWARD_STR_MARK}", markRewardStr)

                    val markRewardUnit = String.format("<font color='$color'>%,d" + rewardUnit + "</font>", ad?.reward)
                    s = s.replace("{REWARD_STR_UNIT_ONLY_MARK}", markRewardUnit)
                        .replace("<mark>", "<font color='$color'>")
                        .replace("</mark>", "</font>")

                    val rewardStr = String.format((if (rewardName == rewardUnit) "" else rewardName) + " %,d" + rewardUnit, ad?.reward)
                    s = s.replace("{REWARD_STR}", rewardStr)

                    val rewardUnitOnly = String.format("%,d" + rewardUnit, ad?.reward)
                    s = s.replace("{REWARD_STR_UNIT_ONLY}", rewardUnitOnly)
                        .replace("<mark>", "<font color='$color'>")
                        .replace("</mark>", "</font>")
                        .replace("{REWARD_NAME}", rewardName)
                        .replace("{REWARD_UNIT}", rewardUnit)
                        .replace("{UNIT}", rewardName)

                    return s
                }
            }
            return text
        }
    }
}
