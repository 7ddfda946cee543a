/*
 * Shows the notification-setting screen, rendering per-topic alarm switches from
 * NotificationSettingViewModel and asking for the notification permission on start. The view
 * model's streams are observed in refreshContent and routed to handlers: alarm lists refill the
 * adapter, topic settings are written to AdIdPrefs, toggle events open a confirmation dialog, and
 * loading and error values go to the progress dialog and BaseActivity's handler. Writing topic
 * settings calls onDataLoaded, which asks the view model to rebuild its alarm items.
 */
package com.quatavo.ui.alarm

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.quatavo.ui.BaseActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import unnamed.ActivityNotiAlarmBinding
import unnamed.AdIdPrefs
import unnamed.AlarmEnabled
import unnamed.AnalyticsHelper
import unnamed.DialogStyle
import unnamed.Logger2
import unnamed.NotiAlarmAdapter
import unnamed.NotificationSettingViewModel
import unnamed.PermissionManager
import unnamed.TopicSetting
import unnamed.observeWith

abstract class AbstractNotiAlarmActivity : BaseActivity() {

    /**
     * Source of every observed stream, and the target for setupAlarmItems and requestAlarmSet.
     */
    private val viewModel by viewModels<NotificationSettingViewModel>()

    /**
     * Built on first access, which is in refreshContent when it is attached to the RecyclerView.
     */
    private val adapter by lazy { NotiAlarmAdapter() }

    /**
     * Assigned in onCreate before refreshContent reads binding.recyclerView; reversing that order
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNotiAlarmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotiAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        refreshContent()

        requestPostNotificationPermission()
    }

    override fun refreshContent() {
        super.refreshContent()

        // Each registration sends one view-model stream to one handler in this class.
        observeWith(viewModel.alarms) { alarmEnabledList(it) }
        observeWith(viewModel.topics) { saveNotiAlarms(it) }
        observeWith(viewModel.alarmToggle) { confirmDisableAlarm(it) }
        observeWith(viewModel.loading) { progress(it) }
        observeWith(viewModel.errorMessage) { sendSystemDefinedMessage(it) }
        observeWith(viewModel.errorCode) { sendMessageWhat(it) }

        binding.recyclerView.adapter = adapter
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // A start-load leads to onDataLoaded and then setupAlarmItems.
        onDataLoaded()
    }

    override fun onDataLoaded() {
        super.onDataLoaded()
        viewModel.setupAlarmItems()
    }

    override fun onRefreshData() {
        super.onRefreshData()
        headerView.setOnClickLeftListener { finish() }
    }

    override fun onRefreshStart() {
        super.onRefreshStart()
        setTitle("알림 설정")
    }

    /**
     * Rebuilds the whole list. addItemAt(position = 0) runs after the alarms are added, so
     * whatever it adds sits ahead of them.
     */
    open fun alarmEnabledList(alarmEnabledList: ArrayList<AlarmEnabled>) {
        adapter.updateItems {
            clearItems()
            addAllItems(alarmEnabledList, 1)
            addItemAt(position = 0)
        }
    }

    open fun confirmDisableAlarm(alarmEnabled: AlarmEnabled) {
        // Only these five topics open a dialog. Any other topic shows nothing and sends no
        // request.
        when(alarmEnabled.topic) {
            "notice" -> {
                showConfirmDisableAlarmDialog(alarmEnabled,
                    titleTextRes = R.string.settings_notice_noti_title,
                    bodyTextRes = R.string.settings_notice_noti_messeage)
            }

            "reward" -> {
                showConfirmDisableAlarmDialog(alarmEnabled,
                    titleTextRes = R.string.settings_reward_noti_title,
                    bodyTextRes = R.string.settings_reward_noti_messeage)
            }

            "benefit" -> {
                showConfirmDisableAlarmDialog(alarmEnabled,
                    titleTextRes = R.string.settings_benefit_noti_title,
                    bodyTextRes = R.string.settings_benefit_noti_messeage)
            }

            "live" -> {
                showConfirmDisableAlarmDialog(alarmEnabled,
                    titleTextRes = R.string.setting_live_noti_title,
                    bodyTextRes = R.string.settings_live_noti_messeage)
            }

            "event" -> {
                showConfirmDisableAlarmDialog(alarmEnabled,
                    titleTextRes = R.string.settings_event_noti_title,
                    bodyTextRes = R.string.settings_event_noti_messeage)
            }
        }
    }

    /**
     * The callers here pass only string resource ids, so titleText and bodyText stay null.
     */
    open fun showConfirmDisableAlarmDialog(alarmEnabled: AlarmEnabled, titleText: String? = null,
                                           bodyText: String? = null, @StringRes titleTextRes: Int = 0,
                                           @StringRes bodyTextRes: Int = 0) {
        val dialog = NbtDialog.newInstance(Attributes(DialogStyle.TWO, titleTextRes = titleTextRes,
            titleText = titleText,
            bodyTextRes = bodyTextRes,
            bodyText = bodyText,
            secondaryButtonTextRes = R.string.btn_cancel,
            primaryButtonTextRes = R.string.btn_ok))
        // Only the OK button sends the disable request with false. No action is attached to cancel
        // here, so the setting stays as it is.
        dialog.setPositiveAction {
            viewModel.requestAlarmSet(alarmEnabled, false)
        }
        dialog.showIn(this, "confirm_disable_alarm_dialog")
    }

    private fun sendMessageWhat(what: Int) {
        // The value from the errorCode stream becomes the message's what, with no payload.
        handler.sendEmptyMessage(what)
    }

    private fun sendSystemDefinedMessage(messageObj: String) {
        // -3: system-defined message handled by BaseActivity's handler
        val message = handler.obtainMessage(-3, messageObj)
        handler.sendMessage(message)
    }

    open fun saveNotiAlarms(notiAlarms: List<TopicSetting>) {
        // A failure in handleAlarm stops the loop. Topics already handled stay saved, onDataLoaded
        // is skipped, and the exception is only logged.
        try {
            notiAlarms.forEach { handleAlarm(it) }
            // Runs setupAlarmItems again once the prefs hold the new values.
            onDataLoaded()
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    open fun handleAlarm(notiItem: TopicSetting) {
        // Topics other than these five are ignored.
        when(notiItem.topic) {
            "notice" -> AdIdPrefs.setNoticeAlarm(notiItem.enabled)
            "reward" -> AdIdPrefs.setRewardAlarm(notiItem.enabled)
            "benefit" -> {
                AdIdPrefs.setBenefitAlarm(notiItem.enabled)
                // Of the five topics, only the benefit switch also refreshes the analytics user
                // info.
                AnalyticsHelper.updateUserInfo()
            }
            "live" -> AdIdPrefs.setLiveAlarm(notiItem.enabled)
            "event" -> AdIdPrefs.setEventAlarm(notiItem.enabled)
        }
    }

    private fun progress(show: Boolean) {
        if (show) showProgressDialog() else hideProgressDialog()
    }

    private fun requestPostNotificationPermission(useHtmlPage: Boolean = false) {
        // With no notification permission defined, there is nothing to request.
        val permission = PermissionManager.notificationPermission ?: return

        // When the permission is already granted, no request is made and the screen stays open.
        if(PermissionManager.isPermissionGranted(this, permission)) return

        // Captured before the request so that the callback can tell whether the status changed
        // during it.
        val permissionResult = PermissionManager.getPermissionResult(permission)

        PermissionManager.requestPermission(this, permission, object : PermissionManager.PermissionCallback {
            override fun onResult(permissionStatus: Map<String, Int>) {
                val status = permissionStatus[permission]
                // A missing entry or any value other than 0 counts as not granted. A status of 0
                // leaves the screen open.
                if (status == null || status != 0) {
                    // Ask once more if the status changed to -2 during this request; otherwise close the screen
                    if (!useHtmlPage && status != null && status == -2 && permissionResult != status) {
                        // Passing true blocks a further retry. The most prompts is therefore two
                        // before the screen closes.
                        requestPostNotificationPermission(true)
                    } else {
                        finish()
                    }
                }
            }

        })
    }
}
