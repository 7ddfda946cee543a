/*
 * Holds one quest record parsed by Gson and works out its on-screen state from three inputs: the
 * stored completion status, today's active time window and whether the app named by packageName is
 * installed. displayState checks these in a fixed order, and statusMessage and
 * isOpened/isAvailable build on its result. rewardText, statusText, installMessage and the
 * installed flag are each computed once, on first read, and then cached. Later changes to status,
 * the clock or the device therefore do not show in them. displayState, timeStatus and needsInstall
 * recompute on every call.
 */
package com.quatavo.model

import androidx.annotation.Keep
import com.quatavo.MainApplication
import com.google.gson.annotations.SerializedName
import unnamed.DateFormatter
import unnamed.PackageUtils
import java.util.Date

data class Quest(
        @SerializedName("id") val id: Int,
        @SerializedName("quest_type") val questType: QuestType,
        @SerializedName("title") val title: String,
        @SerializedName("after_title") val afterTitle: String,
        @SerializedName("reward") val reward: Int,
        @SerializedName("icon_image_url") val iconImageUrl: String,
        @SerializedName("background_image_url") val BackgroundImageUrl: String,
        @SerializedName("after_background_image_url") val afterBackgroundImageUrl:String,
        @SerializedName("active_start")private var activeStart: String,
        @SerializedName("active_end") private var activeEnd: String,
        @SerializedName("status") var status: QuestStatus,
        @SerializedName("landing_url") val landingUrl: String,
        @SerializedName("after_landing_url") val afterLandingUrl: String,
        @SerializedName("install_text") val installText: String?,
        @SerializedName("install_url") val installUrl: String,
        @SerializedName("package_name") val packageName: String,
        @SerializedName("priority") private val priority: Int
) {

    // constructor for GSON
    @Keep
    constructor(): this(-1, QuestType.NORMAL, "", "", -1, "", "", "", "", "",
    QuestStatus.UNCOMPLETED, "", "", null, "", "", 0)

    /**
     * Decimal text of reward, e.g. reward 500 gives "500".
     */
    private val rewardTextLazy = lazy { "$reward" }

    val rewardText: String by rewardTextLazy

    /**
     * Cached on first read, so if status is later set to COMPLETED, statusText still holds the
     * message computed before.
     */
    private val statusTextLazy = lazy { statusMessage() }

    val statusText:String by statusTextLazy

    /**
     * When installText is present, every {REWARD} placeholder is replaced by the reward, e.g. "Get
     * {REWARD}" with reward 300 gives "Get 300". A null installText falls back to the fixed text
     * below.
     */
    private val installMessageLazy = lazy {
        if(installText != null)
            return@lazy installText.replace("{REWARD}", "$reward")

        return@lazy "앱 설치 후 미션 참여 가능!"
    }

    val installMessage:String by installMessageLazy

    /**
     * The package lookup runs once per instance, so isInstalled keeps its first answer even if the
     * app is installed or removed later. needsInstall queries again on each call.
     */
    private val installedLazy by lazy {
        PackageUtils.isPackageInstalled(MainApplication.getInstance().packageManager, packageName)
    }

    fun isInstalled(): Boolean {
        return installedLazy
    }


    enum class QuestAction(val value: String) {

        INSTALL("install"),

        OPEN("open"),

        REOPEN("reopen")
    }

    /**
     * Delegates straight to displayState, so the state is recomputed from the clock and the
     * package check every time.
     */
    fun currentState(): QuestDisplayState {
        return displayState()
    }

    enum class QuestDisplayState{
        // 앱 미설치
        NOT_INSTALLED,

        // 아직 미션 시작하면 안됨
        NOT_OPENED,

        // 미션 가능
        OPENED,

        /*
        status: COMPLETED
        이미 미션한 경우
         */
        COMPLETED,

        // 미션 참여 시간 초과
        FAILED;
    }

    /**
     * Order decides ties. A COMPLETED status wins over any time. Outside the window the time
     * result wins over the install check, which only applies inside it. E.g. with window
     * 10:00-18:00 and the app missing, 09:00 gives NOT_OPENED, 12:00 gives NOT_INSTALLED and 19:00
     * gives FAILED.
     */
    fun displayState(): QuestDisplayState {
        var timeState: Int = timeStatus() // 0은 내부, 양수는 시간 초과, 음수는 미션 시작 전.

        return if (status == QuestStatus.COMPLETED) QuestDisplayState.COMPLETED
        else if (timeState < 0) QuestDisplayState.NOT_OPENED
        else if (timeState > 0) QuestDisplayState.FAILED
        else if(hasPackageName() && !isInstalled()) QuestDisplayState.NOT_INSTALLED
        else if (timeState == 0) QuestDisplayState.OPENED
        else QuestDisplayState.FAILED
    }


    // 현재 시간 상태를 반환합니다.
    // 0 : 미션 가능한 상태
    // 1 : 시간 초과 실패 상태
    // -1 : 시간 전 상태
    fun timeStatus(): Int {
        // activeStart and activeEnd must be "hour:minute" integers such as "09:30", which gives
        // [9, 30]. An empty or malformed value makes toInt or the index below throw.
        val start = activeStart.split(":").map { it.toInt() };
        val end = activeEnd.split(":").map { it.toInt() };

        val now = Date()
        // Both bounds are rebuilt from todayAt on each call, so the window is judged against the
        // current moment every time.
        val startToday = DateFormatter.todayAt(start[0], start[1]);
        val endToday = DateFormatter.todayAt(end[0], end[1]);

        // Start is inclusive and end exclusive. With window 10:00-18:00, a time equal to the start
        // returns 0 and a time equal to the end returns 1.
        when {
            // 아직 시작 전
            now < startToday -> return -1;

            // 시간 초과
            now >= endToday || now < startToday -> return 1;

            // 중간
            else -> return 0;
        }
    }

    /**
     * NOT_OPENED shows the raw activeStart string, e.g. "10:00" plus the fixed suffix. OPENED and
     * COMPLETED give an empty string.
     */
    fun statusMessage(): String {
        return when (currentState()) {
            QuestDisplayState.NOT_OPENED -> String.format("%s 미션 오픈 예정", activeStart)
            QuestDisplayState.NOT_INSTALLED -> installMessage
            QuestDisplayState.FAILED -> "미션참여 시간만료"
            else -> ""
        }
    }


    /**
     * A whitespace-only packageName counts as none, so displayState skips the install check for
     * it.
     */
    fun hasPackageName(): Boolean {
        return packageName.isNotBlank()
    }

    /**
     * Both checks must hold: a quest with a blank packageName never needs an install, although the
     * package lookup still runs first.
     */
    fun needsInstall(): Boolean {
        val isPackageInstalled = PackageUtils.isPackageInstalled(MainApplication.getInstance().packageManager, packageName)
        return hasPackageName() && !isPackageInstalled
    }

    /**
     * True for OPENED or COMPLETED. displayState is evaluated up to twice, so each evaluation
     * reads the clock again.
     */
    fun isOpened(): Boolean {
        return displayState() == QuestDisplayState.OPENED || displayState() == QuestDisplayState.COMPLETED
    }

    fun isCompleted(): Boolean {
        return status == QuestStatus.COMPLETED
    }

    /**
     * True for OPENED, FAILED and NOT_INSTALLED; false only for COMPLETED and NOT_OPENED.
     */
    fun isAvailable(): Boolean {
        return displayState() != QuestDisplayState.COMPLETED && displayState() != QuestDisplayState.NOT_OPENED
    }



    /**
     * Gson picks the constant by the SerializedName value "0" or "1", not by the type field.
     */
    enum class QuestType(private val type: Int, val weight: Int) {
        @SerializedName("0")
        NORMAL(0, 10001),

        @SerializedName("1")
        BANNER(1, 10000);
    }

    /**
     * As with QuestType, Gson maps the status value "0" or "1" through SerializedName.
     */
    enum class QuestStatus(private val value: Int, val weight: Int) {
        @SerializedName("0")
        UNCOMPLETED(0, 1000),

        @SerializedName("1")
        COMPLETED(1, 1001);
    }

    /**
     * Compares all seventeen constructor properties, including the private ones. The cached lazy
     * values take no part, so two quests with equal fields are equal whatever texts they have
     * cached.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Quest

        if (id != other.id) return false
        if (questType != other.questType) return false
        if (title != other.title) return false
        if (afterTitle != other.afterTitle) return false
        if (reward != other.reward) return false
        if (iconImageUrl != other.iconImageUrl) return false
        if (BackgroundImageUrl != other.BackgroundImageUrl) return false
        if (afterBackgroundImageUrl != other.afterBackgroundImageUrl) return false
        if (activeStart != other.activeStart) return false
        if (activeEnd != other.activeEnd) return false
        if (status != other.status) return false
        if (landingUrl != other.landingUrl) return false
        if (afterLandingUrl != other.afterLandingUrl) return false
        if (installText != other.installText) return false
        if (installUrl != other.installUrl) return false
        if (packageName != other.packageName) return false
        if (priority != other.priority) return false

        return true
    }

    /**
     * Folds the same seventeen properties in equals' order with multiplier 31, and a null
     * installText contributes 0. Objects equal under equals therefore get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + questType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + afterTitle.hashCode()
        result = 31 * result + reward
        result = 31 * result + iconImageUrl.hashCode()
        result = 31 * result + BackgroundImageUrl.hashCode()
        result = 31 * result + afterBackgroundImageUrl.hashCode()
        result = 31 * result + activeStart.hashCode()
        result = 31 * result + activeEnd.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + landingUrl.hashCode()
        result = 31 * result + afterLandingUrl.hashCode()
        result = 31 * result + (installText?.hashCode() ?: 0)
        result = 31 * result + installUrl.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + priority
        return result
    }


}
