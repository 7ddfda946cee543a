/*
 * Shows the detail screen for one offerwall ad and routes the user's actions to an injected
 * OfwDetailPresenter. The presenter is started, stopped and destroyed with the fragment lifecycle.
 * It pushes results back through bindAd, setLoading, showResultDialog, showNetworkError and
 * showError. Taps on the call-to-action button pass through a subject throttled to one per second.
 * Without a session, the SDK listener is asked to get ready and participation runs from its
 * success callback; with a session the presenter participates at once. Every Rx subscription lives
 * in one CompositeDisposable that is filled in onResume and cleared in onPause, so the countdown
 * and tap handling only run while the fragment is resumed.
 */
package co.vellezo.offerwall.ui.base.detail

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import unnamed.ActionCallback
import unnamed.OfwDetailView
import unnamed.OfwDetailView.DetailStatusCode.ALREADY_DONE
import unnamed.OfwDetailView.DetailStatusCode.ALREADY_INSTALLED
import unnamed.OfwDetailView.DetailStatusCode.EXCEED_TIME_CAP
import unnamed.OfwDetailView.DetailStatusCode.NOT_FOUND_PLAYSTORE
import unnamed.OfferwallImageLoader
import unnamed.OfferwallSdk
import unnamed.OfwDetailPresenter
import unnamed.RewardRepository
import unnamed.SdkCore

/**
 * Open so subclasses can replace the countdown, call-to-action rendering or tap subscription;
 * setPresenter must run before onResume, because presenter is lateinit and reading it earlier
 * throws.
 */
open class DefaultOfwDetailFragment: OfwDetailFragment() {
    /**
     * The network error view currently added to the root, or null when none is shown.
     */
    private var errorView: VellezoNetworkErrorView? = null
    private var layoutResId = R.layout.vellezo_ofw_fragment_detail
    /**
     * Emits one value per button tap; only the throttled subscription made in
     * subscribeParticipateClicks reads it.
     */
    private val participateSubject = PublishSubject.create<String>()

    /**
     * This class only subscribes to it; subscribeTimerClicks sends its values, at most one per
     * second, to handleTimedParticipation.
     */
    val tickSubject = PublishSubject.create<Long>()

    /**
     * Holds the interval and subject subscriptions so onPause can end them all together.
     */
    val disposables = CompositeDisposable()

    lateinit var mainView: ViewGroup

    private lateinit var presenter: OfwDetailPresenter

    /**
     * Inflates the layout and keeps its root as mainView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val view = inflater.inflate(layoutResId, container, false)
        setHasOptionsMenu(true)

        // Runs after every layout pass, so the icon height follows the root width; the equality
        // check in adjustImageHeight keeps this from looping.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            adjustImageHeight()
        }

        mainView = view as ViewGroup

        return view
    }

    override fun onResume() {
        super.onResume()
        presenter.start()

        // Subscriptions are made again on every resume, because onPause cleared the earlier ones.
        subscribeParticipateClicks()
        subscribeTimerClicks()
    }

    override fun onPause() {
        super.onPause()

        presenter.stop()

        // clear() disposes the subscriptions but leaves the container usable, so the next onResume
        // can add to it again.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroy()
    }

    companion object {
        const val adIdKey = "AD_ID"
    }

    private fun onParticipateClicked(view: View) {
        participateSubject.onNext("participate")
    }

    override fun setToolbarTitle(title: String){
        try {
            (activity as OfwDetailActivity).setToolbarTitle(title)
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    override fun setPresenter(presenter: OfwDetailPresenter) {
        this.presenter = presenter
    }

    /**
     * Makes the icon 13/12 of the root width, using integer division first: a width of 1080 gives
     * 90*13 = 1170, and 1085 gives 1170 too. A missing view or icon is printed and ignored.
     */
    private fun adjustImageHeight(){
        try{
            val layoutParams = requireView().findViewById<ImageView>(R.id.image_icon).layoutParams

            val height = (requireView().width/12) * 13

            // Only a changed height is set, or every layout pass would request the next one.
            if (layoutParams.height != height) {
                layoutParams.height = height
                requireView().findViewById<ImageView>(R.id.image_icon).layoutParams = layoutParams
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    private var currentAd: Ad? = null
    /**
     * Read-only view of the ad last passed to bindAd, or null before that.
     */
    val ad: Ad?
        get() = currentAd

    /**
     * Each call adds another one-second interval, observed on the main thread, that lasts until
     * onPause clears disposables; nothing starts if no ad is bound.
     */
    open fun startCountdown(){
        currentAd?.let { adNonNull ->
            disposables.add(
                    Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .subscribe { tick ->
                                refreshCountdown(adNonNull, tick)
                            }
            )
        }
    }

    /**
     * Posts the change to the UI thread; when the fragment is not attached, requireActivity throws
     * and the exception is only printed.
     */
    override fun setLoading(loading: Boolean) {
        try {
            requireActivity().runOnUiThread {
                setLoadingVisible(loading)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun setLoadingVisible(loading: Boolean){
        // Does nothing if the layout has no loading indicator; the animation is started or stopped
        // only when its drawable is an AnimationDrawable.
        rootLayout.findViewById<ImageView>(R.id.loading_indicator)?.run {
            visibility = if (loading) View.VISIBLE else View.GONE

            (drawable as? AnimationDrawable)?.run {
                if (loading) {
                    start()
                } else if (!loading) {
                    stop()
                }
            }
        }
    }

    /**
     * Replaces a time placeholder in the call-to-action text with the remaining time. It throws if
     * viewItemsInfo or callToAction is null. Without a placeholder, the button keeps the text
     * bindAd set.
     */
    open fun updateCallToAction(ad: Ad){
        view?.findViewById<Button>(R.id.btn_call_to_action)?.let { button ->
            var buttonText = ad.viewItemsInfo!!.callToAction!!
            var buttonTime: String? = null
            var buttonTextSize = 0f

            if(ad.nextParticipateAt != 0L && buttonText.contains("{NEXT_PARTICIPATE_TIME}")){
                // Remaining whole seconds by server time; a past deadline clamps to 0.
                var diff = (ad.nextParticipateAt - OfferwallSdk.currentServerTimeMillis())/1000
                if(diff < 0L){
                    diff = 0L
                }

                // A day or more shows days and hours: 90061 s gives 1 day and 90061%86400/3600 = 1
                // hour, so 01 hours. Less than a day shows h:m:s: 3725 s gives 01:02:05.
                buttonTime = if (diff >= 60*60*24) {
                    String.format("%d일 %02d시간 남음", diff/(60 * 60 * 24), diff%(60 * 60 * 24)/(60 * 60))
                }else{
                    String.format("%02d:%02d:%02d", diff/(60 * 60), diff%(60 * 60)/60, diff%60)
                }

                buttonText = buttonText.replace("{NEXT_PARTICIPATE_TIME}", buttonTime)

                buttonTextSize = 18f
            }

            // If both placeholders are present, both are replaced, and buttonTime, which the spans
            // use, holds the delay time.
            if(ad.delayCompleteAt != 0L  && buttonText.contains("{DELAY_COMPLETE_TIME}")){
                var diff = (ad.delayCompleteAt - OfferwallSdk.currentServerTimeMillis())/1000
                if(diff < 0L){
                    diff = 0L
                }

                buttonTime = if (diff >= 60*60*24) {
                    String.format("%d일 %02d시간 남음", diff/(60 * 60 * 24), diff%(60 * 60 * 24)/(60 * 60))
                }else{
                    String.format("%02d:%02d:%02d", diff/(60 * 60), diff%(60 * 60)/60, diff%60)
                }

                buttonText = buttonText.replace("{DELAY_COMPLETE_TIME}", buttonTime)

                buttonTextSize = 18f
            }

            // Text before the time is 18sp bold and the time itself is normal weight. indexOf
            // finds the first occurrence of the time string, so an identical earlier substring
            // would move the spans there.
            buttonTime?.let { time ->
                val text = SpannableString(buttonText)
                val styleSpanBold = StyleSpan(Typeface.BOLD)
                val styleSpanNormal = StyleSpan(Typeface.NORMAL)

                text.setSpan(AbsoluteSizeSpan(18, true), 0, text.indexOf(time), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                text.setSpan(styleSpanBold, 0, text.indexOf(time), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                text.setSpan(AbsoluteSizeSpan(buttonTextSize.toInt(), true), text.indexOf(time), text.indexOf(time) + time.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                text.setSpan(styleSpanNormal, text.indexOf(time), text.indexOf(time) + time.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                button.text = text
            }
        }
    }

    /**
     * Recomputes from the server clock on each tick, not from the tick count, so late ticks cannot
     * make the shown time drift.
     */
    private fun refreshCountdown(ad: Ad, tick: Long){
        updateCallToAction(ad)
    }

    /**
     * Shows the offer container and stores the ad. Views are filled only when viewItemsInfo is
     * non-null. Title, subtitle and notice are parsed as HTML after turning newlines into <br/>,
     * because HTML parsing would collapse them.
     */
    override fun bindAd(ad: Ad) {
        requireView().findViewById<LinearLayout>(R.id.view_offerwall).visibility = View.VISIBLE

        this.currentAd = ad

        ad.viewItemsInfo?.let { items ->
            if (items.image?.isNotBlank() == true && context != null) {
                OfferwallImageLoader.load(items.image, requireView().findViewById(R.id.image_icon) as ImageView)
            }

            (requireView().findViewById(R.id.title) as TextView).text = if(items.title.isNullOrEmpty()) { "" } else { Html.fromHtml(items.title?.replace("\n", "<br/>")) }

            (requireView().findViewById(R.id.subtitle) as TextView).text = if(items.subtitle.isNullOrEmpty()) { "" } else { Html.fromHtml(items.subtitle?.replace("\n", "<br/>")) }

            (requireView().findViewById(R.id.info) as TextView).text = if(items.eventNotice.isNullOrEmpty()) { "" } else { Html.fromHtml(items.eventNotice?.replace("\n", "<br/>")) }

            // Throws a NullPointerException here when callToAction is null, before any button
            // setup.
            items.callToAction!!

            // The description is set as plain text, not HTML, and is hidden when blank.
            if(items.noticeDetail?.isNotBlank() == true){
                (requireView().findViewById(R.id.description) as TextView).visibility = View.VISIBLE

                (requireView().findViewById(R.id.description) as TextView).text = items.noticeDetail
            }else{
                (requireView().findViewById(R.id.description) as TextView).visibility = View.GONE
                (requireView().findViewById(R.id.description) as TextView).text = ""
            }

            if(items.eventNoticeImage?.isNotBlank() == true && context != null){
                OfferwallImageLoader.load(items.eventNoticeImage, requireView().findViewById(R.id.view_event_image) as ImageView)
            }

            // Without titleBar, the toolbar keeps whatever title it had.
            items.titleBar?.let {
                setToolbarTitle(it)
            }

            (requireView().findViewById(R.id.btn_call_to_action) as Button).text = items.callToAction

            (requireView().findViewById(R.id.btn_call_to_action) as Button).isAllCaps = false

            (requireView().findViewById(R.id.btn_call_to_action) as Button).let {
                // Only an explicit false gives the disabled style; null is styled as enabled.
                if (items.callToActionEnabled == false) {
                    it.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_disable)
                    it.setTextColor(it.resources.getColor(R.color.colorVellezoButtonDisableText))
                } else {
                    it.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_enable)
                    it.setTextColor(it.resources.getColor(R.color.colorVellezoButtonEnableText))
                }
            }

            (requireView().findViewById(R.id.btn_call_to_action) as Button).typeface = Typeface.DEFAULT_BOLD

            // Only one countdown starts: the next-participate placeholder wins over the delay
            // placeholder.
            if(ad.nextParticipateAt != 0L
                    && ad.viewItemsInfo!!.callToAction!!.contains("{NEXT_PARTICIPATE_TIME}")){
                (requireView().findViewById(R.id.btn_call_to_action) as Button).typeface = Typeface.DEFAULT

                // Renders the time at once, so the raw placeholder is not visible during the first
                // second before a tick.
                updateCallToAction(ad)

                startCountdown()
            }else if(ad.delayCompleteAt != 0L
                    && ad.viewItemsInfo!!.callToAction!!.contains("{DELAY_COMPLETE_TIME}")){
                (requireView().findViewById(R.id.btn_call_to_action) as Button).typeface = Typeface.DEFAULT

                updateCallToAction(ad)

                startCountdown()
            }

            (requireView().findViewById(R.id.btn_call_to_action) as Button).setOnClickListener {
                // Taps go through participateSubject so the throttle applies.
                onParticipateClicked(it)
            }
        }
    }

    /**
     * Removes any earlier error view first, so a single retry view is added to the root.
     */
    override fun showNetworkError(){
        clearNetworkError()

        context?.let {
            val networkErrorView = DefaultNetworkErrorView(it)
            networkErrorView.setOnRetryListener(object: VellezoNetworkErrorView.NetworkRetryListener {
                override fun onRetry() {
                    // Retry has the presenter fetch the ad again, tagged "reload".
                    presenter.loadAd("reload")
                }
            })

            errorView = networkErrorView

            (view as ViewGroup).addView(errorView)
        }
    }

    override fun clearNetworkError(){
        // Dropping the reference lets the next showNetworkError create a new view.
        errorView?.hide()
        errorView = null
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * A dialog with one positive button; it is skipped when the fragment has no context.
     */
    override fun showCustomDialog(custom: CustomDialog) {
        context?.let{ ctx ->
            val builder = VellezoDialog.Builder(ctx)

            val dialogMsg = custom.message
            val positiveBtnText = custom.positiveButton

            builder.setMessage(dialogMsg)
                    .setPositiveButton(positiveBtnText){dialog, which ->
                        handleAdsDialogClick(custom, dialog, which)
                    }
                    .create().show()
        }
    }

    /**
     * Only whether positiveCallbackUrl is non-null matters: if it is, the explicit ads settings
     * component is started; otherwise the dialog is dismissed.
     */
    private fun handleAdsDialogClick(custom: CustomDialog, dialogInterface: DialogInterface, which: Int){
        if(custom.positiveCallbackUrl != null){
            val intent = Intent()
            intent.component = ComponentName("com.google.android.gms", "com.google.android.gms.ads.settings.AdsSettingsActivity")
            startActivity(intent)
        }else{
            dialogInterface.dismiss()
        }
    }

    /**
     * Without a session, it hands the SDK listener the activity and runs the sync from the
     * callback; with a session it syncs at once; with neither a session nor a listener it does
     * nothing.
     */
    private fun handleTimedParticipation(tick: Long) {
        val loggedIn = OfferwallSdk.sessionId != null
        if(!loggedIn){
            val listener = OfferwallSdk.offerwallListener
            if(listener != null) {
                OfferwallSdk.setOptions(object : ActionCallback {
                    override fun success() {
                        OfferwallSdk.setOptions(null)

                        SdkCore.syncAgreedUid()
                    }
                })
                listener.onReady(requireActivity())
            }
        }else {
            SdkCore.syncAgreedUid()
        }
    }

    /**
     * After a successful login callback, an ad that is already completed shows ALREADY_DONE
     * instead of participating; with an existing session the presenter is called without that
     * check.
     */
    private fun handleParticipateTap(event: String) {
        val loggedIn = OfferwallSdk.sessionId != null
        if(!loggedIn){
            val listener = OfferwallSdk.offerwallListener
            if(listener != null) {
                OfferwallSdk.setOptions(object : ActionCallback {
                    override fun success() {
                        if(ad?.isCompleted() == true){
                            showResultDialog(ALREADY_DONE)
                        }else{
                            presenter.participate()
                        }
                    }
                })
                listener.onReady(requireActivity())
            }
        }else {
            presenter.participate()
        }
    }

    /**
     * The reward name falls back to a fixed label when no ad is bound or the reward type is
     * unknown; only EXCEED_TIME_CAP uses it.
     */
    override fun showResultDialog(type: OfwDetailView.DetailStatusCode){
        val rewardName = currentAd?.let { ad ->
            RewardRepository.findById(ad.rewardTypeId)?.name ?: "리워드"
        } ?: "리워드"

        val message: String? = if(type == ALREADY_DONE) {
            "이미 참여한 이벤트입니다."
        }else if(type == ALREADY_INSTALLED){
            "앱이 이미 설치되어 있습니다."
        }else if(type == NOT_FOUND_PLAYSTORE){
            "최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
        }else if(type == EXCEED_TIME_CAP){
            "준비된 수량이 모두 소진되었습니다.\n${rewardName} 준비가 완료되면\n다시 참여 하실 수 있습니다."
        }else{
            ""
        }

        // Status codes not listed above give an empty message and no dialog.
        if(message.isNullOrEmpty()) return

        context?.let {
            VellezoDialog.Builder(it)
                    .setMessage(message)
                    .setPositiveButton("확인", null)
                    .create().show()
        }
    }

    /**
     * throttleFirst passes the first tap in each one-second window and drops the rest: taps at 0,
     * 400 and 1200 ms pass only the first and the third.
     */
    open fun subscribeParticipateClicks() {
        disposables.add(
                participateSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe { type ->
                    handleParticipateTap(type)
                }
        )
    }

    fun subscribeTimerClicks() {
        disposables.add(
                tickSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe { type ->
                    handleTimedParticipation(type)
                }
        )
    }

    /**
     * Shows the server's message with a single confirm button, only while a context exists.
     */
    override fun showError(errorResponse: VellezoError) {
        context?.let {
            VellezoDialog.Builder(it)
                    .setMessage(errorResponse.message)
                    .setPositiveButton("확인", null)
                    .create().show()
        }
    }

    /**
     * True while attached to an activity, even after the view has been destroyed.
     */
    override fun isActive(): Boolean {
        return isAdded
    }
}
