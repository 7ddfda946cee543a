/*
 * Holds notification-setting screen state as LiveData and sends alarm on/off changes to the
 * server. setupAlarmItems builds five AlarmEnabled rows from stored preferences, each using
 * confirmDisableAlarm as its callback. Turning an alarm on calls requestAlarmSet at once. Turning
 * one off only publishes the row on alarmToggle, so the screen can confirm and then call
 * requestAlarmSet itself. Each request's subscription goes into disposables, which onCleared
 * clears.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NotificationSettingViewModel : ViewModel() {
    companion object {
        private val TAG = NotificationSettingViewModel::class.java.getLogTag() ?: ""
    }

    val disposables = CompositeDisposable()

    private val loadingData by lazy { MutableLiveData<Boolean>() }

    private val errorCodeData by lazy { MutableLiveData<Int>() }
    val errorCode : LiveData<Int> get() = errorCodeData
    private val errorMessageData by lazy { MutableLiveData<String>() }
    val errorMessage : LiveData<String> get() = errorMessageData
    private val alarmsData by lazy { MutableLiveData<ArrayList<AlarmEnabled>>() }
    val alarms: LiveData<ArrayList<AlarmEnabled>> get() = alarmsData
    private val topicsData by lazy { MutableLiveData<List<TopicSetting>>() }
    val topics : LiveData<List<TopicSetting>>
        get() = topicsData
    private val alarmToggleData by lazy { MutableLiveData<AlarmEnabled>() }
    val alarmToggle : LiveData<AlarmEnabled>
        get() = alarmToggleData

    /**
     * Every read of this property calls debounced on loadingData again.
     */
    val loading : LiveData<Boolean> get() = debounced(loadingData)

    fun confirmDisableAlarm(alarmEnabled: AlarmEnabled, enabled: Boolean){
        if (enabled){
            requestAlarmSet(alarmEnabled, enabled)
        }else{
            alarmToggleData.value = alarmEnabled
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending requests, so their callbacks do not set LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun setupAlarmItems() {
        alarmsData.value = arrayListOf(
            AlarmEnabled("공지사항", "notice", AdIdPrefs.isNoticeAlarmEnabled(), ::confirmDisableAlarm),
            AlarmEnabled("이벤트소식", "event", AdIdPrefs.isEventAlarmEnabled(), ::confirmDisableAlarm),
            AlarmEnabled("적립 알림", "reward", AdIdPrefs.isRewardAlarmEnabled(), ::confirmDisableAlarm),
            AlarmEnabled("혜택 알림", "benefit", AdIdPrefs.isBenefitAlarmEnabled(), ::confirmDisableAlarm),
            AlarmEnabled("라이브 방송 알림", "live", AdIdPrefs.isLiveAlarmEnabled(), ::confirmDisableAlarm)
        )
    }

    /**
     * Only the server call and the topic list change here. alarmsData and the stored preferences
     * are not updated in this method.
     */
    fun requestAlarmSet(alarmEnabled: AlarmEnabled, enabled: Boolean) {
        if (alarmEnabled.topic === "live"){
            AnalyticsHelper.trackEvent("btn_live_alarm_setting","push_setting", "alarm_status", if (enabled) 1 else 0, "referrer", "setting")
        }
        ApiRepository.postUserGcmAlarmSet(alarmEnabled.topic, enabled)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Both callbacks run on the main thread because of observeOn, which setting .value
                // requires.
                loadingData.value = true
            }
            .doOnTerminate {
                // doOnTerminate fires on both success and error, so the loading flag is reset
                // either way.
                loadingData.value = false
            }
            .subscribe({
                topicsData.value = it.topics
                if (alarmEnabled.topic === "live"){
                    FcmTokenManager.setLiveTopic(enabled)
                }
            }, {
                Logger2.debug(TAG, "error=%s", it.message)
                // A NetworkException surfaces its message. Any other error is reported as the
                // fixed code -2 on errorCode.
                if (it is NetworkException) {
                    errorMessageData.value = it.message
                } else {
                    errorCodeData.value = -2
                }
            }).also {
                disposables.add(it)
            }
    }

}
