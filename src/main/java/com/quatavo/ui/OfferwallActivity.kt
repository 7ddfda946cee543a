/*
 * Shows the detail screen for one offerwall ad. The ad comes either as a parcelable extra or, when
 * only an ad ID is given, OfferwallItemLoadTask fetches it in the background. Both paths end in
 * onDataLoaded, which fills the title, tag icon, reward, background image and CPE label, or closes
 * the screen with an error toast. The install button hands the ad to AdActionHelper and stores it
 * through AdManager. While the activity is started, a local broadcast receiver listens for
 * lock-screen callbacks and opens the URL they carry. The activity and its inner task share the
 * ad, loadTask and taskCancelled fields.
 */
package com.quatavo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.quatavo.AbstractMainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.quatavo.ads.model.Ad
import com.braroto.moves.R
import unnamed.AdActionCallback
import unnamed.AdActionHelper
import unnamed.AdIdPrefs
import unnamed.AdManager
import unnamed.AdCategory
import unnamed.AnalyticsHelper
import unnamed.ApiEndpoint
import unnamed.ApiError
import unnamed.ApiResult
import unnamed.LoadingDialog
import unnamed.Logger2
import unnamed.MapBuilder
import unnamed.OfferwallBinding
import unnamed.showToast

/**
 * 오퍼월 참여하기 일반
 */
class OfferwallActivity : BaseActivity() {

    private lateinit var binding: OfferwallBinding
    /**
     * Null until it is set from the intent extra or by the load task; onDataLoaded treats null as
     * a failed load.
     */
    private var ad: Ad? = null
    private var loadTask: OfferwallItemLoadTask? = null
    private var taskCancelled = false
    private val logTag = Logger2.tagOf(OfferwallActivity::class.java)
    /**
     * Copied from the ad in onDataLoaded, so it stays -1 until an ad has been shown.
     */
    private var reward = -1
    private var loadingDialog: LoadingDialog? = null
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Acts only when the type extra equals "callback", ignoring case, and the result extra is
        // 1. A missing result defaults to -1 and is ignored. The url extra goes to
        // AbstractMainApplication.createIntent, which builds the activity to start.
        override fun onReceive(context: Context, data: Intent) {
            val type = data.getStringExtra("type")
            if (type != null) {
                if (type.equals("callback", ignoreCase = true)) {
                    val result = data.getIntExtra("result", -1)
                    if (result == 1) {
                        startActivity(AbstractMainApplication.createIntent(context, data.getStringExtra("url")))
                    }
                }
            }
        }
    }

    override fun onDataLoaded() {
        val ad = this.ad
        if (ad != null) {
            reward = ad.getReward()
            binding.title.text = ad.getTitleWithoutTag()
            binding.icon.setImageResource(ad.getTagIconRes())
            // Concatenating with an empty string turns the Int into text, so setText takes a
            // CharSequence and does not treat the number as a string resource ID.
            binding.rewardText.setText("" + reward)
            // The image load and the CPE label both dereference ad with !!, so they are called
            // only in this non-null branch.
            loadBackgroundImage()
            showCpeLabel()
        } else {
            showErrorAndFinish()
        }
    }

    override fun logPageEnter() {
        // Nothing is tracked while the ad is still null, as it is during an ID-only load; onCreate
        // tracks the ad ID for that case.
        if (ad != null) {
            AnalyticsHelper.trackPage(
                pageName,
                "title",
                ad!!.getTitle(),
                "ad_id",
                ad!!.getAdId(),
                "ad_type",
                ad!!.getAdType()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.debug(logTag, "requestCode=%d, resultCode=%d, data=%s", requestCode, resultCode, data)
        // This handles only request code 1012 with result code 1 and a non-null Intent: it starts
        // the returned Intent, closes this screen and returns before super. Every other result
        // goes to the base class.
        if (requestCode == 1012) {
            if (resultCode == 1) {
                if (data != null) {
                    startActivity(data)
                    finish()
                    return
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onCloseButton(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarMode(0)
        // binding must be set before onDataLoaded runs below, because that method writes to its
        // views.
        binding = OfferwallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOverLockScreen()
        refreshContent()
        try {
            val intent = intent
            // A parcelable ad is used as it is. Otherwise an ad_id extra of 0 or more starts a
            // network load, and a missing ID (default -1) ends the screen with an error toast.
            ad = intent.getParcelableExtra("advertisement_object")
            val adId = intent.getIntExtra("ad_id", -1)
            if (ad == null) {
                if (adId >= 0) {
                    loadAdById(adId)
                    AnalyticsHelper.trackPage(pageName, "ad_id", adId)
                } else {
                    showErrorAndFinish()
                }
            } else {
                onDataLoaded()
            }
        } catch (e: Exception) {
            Logger2.error(logTag, "error=%s", e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels an ID load that is still running when the activity is destroyed.
        cancelLoadTask()
    }

    fun onInstallSaveButton(v: View) {
        try {
            // Any exception in this block, such as ad still being null, is caught and dropped, and
            // the saveAd call below is then skipped.
            AnalyticsHelper.trackEvent(
                "btn_get_reward", pageName,
                "ad_type", ad!!.adType,
                "ad_id", ad!!.adId,
                "title", ad!!.title
            )
            // Only onAdReady acts: it lets the ad open itself with the API result, and errors,
            // completion and cancel are ignored. saveAd runs as soon as execute returns, without
            // waiting for this callback.
            AdActionHelper.create(ad, object : AdActionCallback {
                override fun onAdReady(ad: Ad, result: ApiResult<Any>) {
                    ad.openAd(this@OfferwallActivity, result)
                }

                override fun onError(error: ApiError) {}
                override fun onComplete() {}
                override fun onCancel() {}
            }).execute(this)
            AdManager.getInstance().saveAd(ad!!)
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        // The receiver is registered here and removed in onStop, so lock_screen_updated broadcasts
        // reach it only between those two calls.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter("lock_screen_updated")
        )
        super.onStart()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onStop()
    }

    /**
     * 오류 발생을 알린후 액티비티를 종료한다.
     */
    fun showErrorAndFinish() {
        showToast(this, R.string.lock_screen_execute_action_iga_fail)
        finish()
    }

    /**
     * 배경 이미지를 불러온다.
     */
    fun loadBackgroundImage() {
        try {
            try {
                // A new dialog is created on each call. One of the target callbacks or the outer
                // catch dismisses it. A failure to show it is recorded but does not stop the image
                // load.
                loadingDialog = LoadingDialog(this)
                loadingDialog!!.show()
            } catch (e: Exception) {
                // 로딩 다이알로그 더하다가 시작 불가능 현상은 어쩔수 없이 오류처리 한다.
                Logger2.error(logTag, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // The bitmap is requested at its original size. The placeholder resource shows until
            // the bitmap is set as the background of binding.background.
            Glide.with(this)
                .asBitmap()
                .placeholder(R.drawable.quatavo_own_ad_big)
                .load(ad!!.imagePath)
                .into(
                    object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            dismissLoadingDialog()
                            val background = BitmapDrawable(resource)
                            binding.background.background = background
                        }

                        // Clearing and failure also dismiss the dialog, so it does not stay up
                        // when no image arrives.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            super.onLoadCleared(placeholder)
                            dismissLoadingDialog()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            dismissLoadingDialog()
                        }
                    }
                )
        } catch (e: Exception) {
            // Reached if ad is null or Glide throws before the request is started.
            Logger2.error(logTag, "error=%s", e.message)
            dismissLoadingDialog()
        }
    }

    /** Dismisses the background's loading dialog, if any; a failure is logged and reported. */
    private fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {
            Logger2.error(logTag, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 광고 상세 정보를 불러온다.
     */
    fun loadAdById(adId: Int) {
        try {
            // The reference is kept so that cancelLoadTask can stop this task from onDestroy.
            loadTask = OfferwallItemLoadTask(adId)
            loadTask!!.execute()
        } catch (e: Exception) {
            Logger2.error(logTag, "error=%s", e.message)
        }
    }

    /**
     * 광고 타입이 CPE면 라벨을 보여준다.
     */
    fun showCpeLabel() {
        // The ad type is compared with AdCategory.CPE's value; this method only ever shows the
        // label and never hides it.
        if (ad!!.getAdType() == AdCategory.CPE.value) {
            binding.cpeLabel.visibility = View.VISIBLE
        }
    }

    /**
     * 백그라운드로 요청 하는 오퍼월 아이템 불러오는 작업을 취소한다.
     */
    fun cancelLoadTask() {
        if (loadTask != null) {
            // Only a task in RUNNING status is cancelled; a pending or finished task is left as it
            // is.
            if (loadTask!!.status == AsyncTask.Status.RUNNING) {
                try {
                    loadTask!!.cancel(true)
                    // doInBackground checks this flag, so a cancel also stops the request, and
                    // onPostExecute does not run, so onDataLoaded is skipped.
                    taskCancelled = true
                } catch (e: Exception) {
                    Logger2.error(logTag, "error=%s", e.message)
                }
            }
        }
    }

    /**
     * 오퍼월 아이템을 불러오는 작업을 처리한다.
     */
    inner class OfferwallItemLoadTask(private val adId: Int) : AsyncTask<Void?, Void?, Void?>() {
        /**
         * Runs on the main thread before doInBackground. The spinner shown here is hidden by
         * onPostExecute or by onCancelled.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            ApiEndpoint.showSpinner(this@OfferwallActivity)
        }

        override fun onCancelled() {
            super.onCancelled()
            ApiEndpoint.hideSpinner()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                // Participation state is synced before the request. A cancel that arrives during
                // this call is caught by the check that follows, which skips the request.
                AdManager.getInstance().syncParticipated(false)
                if (taskCancelled) {
                    return null
                }
                // This call blocks the background thread until the response for this device and ad
                // ID arrives.
                val response = ApiEndpoint.GET_OFFER_WALL_ITEMS.requestSync(
                    this@OfferwallActivity,
                    MapBuilder.of<String, Any>(
                        "device_id", application.deviceIdentifier,
                        "app_ver", "15.93.0",
                        "ad_id", adId
                    )
                )
                // A null list throws here. The catch leaves ad null, so onDataLoaded closes the
                // screen with an error toast.
                val items = Ad.parseList(response, null)!!
                // Picks the item whose ad key equals the requested ID. If several match, the last
                // one wins; if none match, ad stays null.
                for (item in items) {
                    if (item.getAdKey() == adId) {
                        ad = item
                    }
                }
            } catch (e: Exception) {
                Logger2.error(logTag, "error=%s", e.message)
                // Setting the flag affects only later checks. onPostExecute still runs after an
                // exception.
                taskCancelled = true
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // The spinner is hidden on success and failure; onCancelled hides it on a cancel.
            ApiEndpoint.hideSpinner()
            // Runs on the main thread, so onDataLoaded can update the views.
            onDataLoaded()
        }
    }
}
