/*
 * Shows the offerwall ads in a RecyclerView made of header rows (tag tabs and a sort spinner), ad
 * rows and optional footer rows. The presenter pushes data in through updateAds, which fills the
 * adapter and shows or removes the error view. Row clicks go into adClickSubject, and a
 * subscription throttles them before onAdSelected opens the offer list. onResume adds the
 * subscriptions and onPause clears them, so the two must stay paired. Ad rows whose call-to-action
 * holds a countdown placeholder run a one-second timer, and recycling or rebinding the row stops
 * that timer.
 */
package co.vellezo.offerwall.ui.base.list

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.VellezoErrorView

import com.braroto.oss.barista.tabs.ANTagItem
import com.braroto.oss.barista.tabs.ANTagListView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import unnamed.ActionCallback
import unnamed.ListPagerPresenter
import unnamed.OfferwallSdk
import unnamed.RewardRepository
import unnamed.SdkCore
import unnamed.ViewMode

open class DefaultOfwListFragment : OfwListFragment() {

    /**
     * Assigned in onCreateView. Any access before that throws, and checkVisibleAds depends on its
     * try/catch for that case.
     */
    lateinit var adListView: RecyclerView
    /**
     * Built fresh in onCreateView for each new view, so it stays null until the first view exists.
     */
    var adapter: AdListAdapter? = null

    /**
     * Root of the inflated layout. showErrorView adds the error view into its backgroundView
     * child.
     */
    lateinit var mainView: ViewGroup

    /**
     * The error view currently attached, or null when none is shown. removeErrorView uses it to
     * detach the view.
     */
    var errorView: VellezoErrorView? = null

    /**
     * Late-initialised, so onPause and onResume check isInitialized before they call it.
     */
    override lateinit var presenter: ListPagerPresenter

    /**
     * Each row click emits its ad here. subscribeAdSelections throttles these emissions and passes
     * them to onAdSelected.
     */
    val adClickSubject = PublishSubject.create<Ad>()
    /**
     * subscribeAdClicks routes values from this subject, throttled to one per second, into
     * onRefreshTick.
     */
    private val tickSubject = PublishSubject.create<Long>()
    /**
     * Holds both subscriptions. clear() in onPause disposes them and keeps the container usable,
     * so onResume can add new ones.
     */
    val disposables = CompositeDisposable()

    /**
     * Detaches the current error view from its parent and forgets it. Does nothing when no error
     * view is shown.
     */
    open fun removeErrorView() {
        errorView?.let {
            (it.parent as ViewGroup).removeView(it)
        }
        errorView = null
    }

    /**
     * Replaces any existing error view, so at most one is attached at a time. Nothing happens
     * while the fragment has no context.
     */
    open fun showErrorView() {
        removeErrorView()
        context?.let {
            // The error view class is set through SdkCore and created reflectively, so it must
            // have a public constructor that takes only a Context.
            val errorView = SdkCore.errorViewClass.getDeclaredConstructor(Context::class.java).newInstance(it)
            errorView.setOnRetryListener(object : VellezoErrorView.RetryListener {
                override fun onRetry() {
                    presenter.onRetry()
                }
            })
            this.errorView = errorView
            // If the layout has no backgroundView, the error view is still stored but never shown.
            mainView.findViewById<ViewGroup>(R.id.backgroundView)?.addView(errorView)
        }
    }

    /**
     * Positions are laid out as headerCount header rows, then one row per ad, then footerCount
     * footer rows. Example: 5 ads, headerCount 1 and footerCount 0 give 6 rows, with ads at
     * positions 1 to 5.
     */
    open inner class AdListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var headerView: View? = null
        /**
         * View type codes: header 0, footer 1, ad item 2.
         */
        val footerViewType = 1
        open var items: List<Ad>? = null
        open var tags: List<Tag>? = null
        var headerViewType = 0
        /**
         * Open, so subclasses can change how many header rows come before the ads.
         */
        open var headerCount = 1
        private val itemViewType = 2
        open var footerCount = 0


        /**
         * Converts an adapter position into an ad by subtracting headerCount. Header, footer and
         * out-of-range positions give null through getOrNull. Example: position 0 gives index -1,
         * which gives null.
         */
        fun getAd(position: Int): Ad? {
            val index = position - headerCount
            return items?.getOrNull(index)
        }

        override fun getItemCount(): Int {
            val realSize = items?.size ?: 0
            // With no ads but at least one tag, only the header is shown so the user can still
            // switch tags. Example: 0 ads and 3 tags give 1 row. No ads and no tags give 0 rows.
            return if (realSize > 0) realSize + headerCount + footerCount else if (tags?.isNotEmpty()==true) headerCount else 0
        }

        override fun getItemViewType(position: Int): Int {
            return when {
                position < headerCount -> headerViewType
                // Example with itemCount 6 and footerCount 0: position 0 is the header, and
                // positions 1 to 5 are items.
                position < itemCount - footerCount -> itemViewType
                else -> footerViewType
            }
        }

        /**
         * Header rows re-sync with the presenter on every bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                holder.refreshHeader()
            }
            if (holder is AdItemViewHolder) {
                // Indexes items by position minus one, which matches getAd while headerCount is 1.
                holder.bindAd(items?.getOrNull(position-1))
            }


        }

        /**
         * The header branch builds the tag bar from presenter.tagList and marks the current
         * tagSlug as selected. It then wires tag changes and sort changes to
         * presenter.refreshList.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                headerViewType -> {
                    headerView = layoutInflater.inflate(R.layout.vellezo_ofw_listview_header, parent, false)
                    headerView?.findViewById<ANTagListView>(R.id.tagListView)?.removeAllTabBarItems()
                    presenter.tagList?.forEach { tag->
                        ANTagItem(tag.name, tag.slug)
                            .also {
                                if (presenter.tagSlug == tag.slug) {
                                    headerView?.findViewById<ANTagListView>(R.id.tagListView)?.selectedItem = it
                                }
                                headerView?.findViewById<ANTagListView>(R.id.tagListView)?.addTabBarItem(it)
                            }
                    }
                    headerView?.findViewById<ANTagListView>(R.id.tagListView)?.addOnTagSelectedListener(object :
                        ANTagListView.OnANTagSelectedListener {
                        override fun onTagSelected(tab: ANTagItem?) {
                            // A null tab or slug returns before any refresh.
                            presenter.tagSlug = tab?.slug ?: return
                            presenter.refreshList()
                        }

                        override fun onTagReselected(tab: ANTagItem?) { }

                        override fun onTagUnselected(tab: ANTagItem?) { }
                    })

                    // Spinner entries follow the declaration order of Ad.SortType. The spinner
                    // position goes into fromValue and sortType.value goes into setSelection,
                    // which relies on each value being equal to its index.
                    val sorts = Ad.SortType.values().map { it.getParsedName() }
                    ArrayAdapter(headerView!!.context,R.layout.vellezo_spinner, sorts).also { adapter ->
                        adapter.setDropDownViewResource(R.layout.adsion_spinner_dropdown_item)
                        headerView?.findViewById<Spinner?>(R.id.btn_sort)?.adapter = adapter
                        // Selects the current sort before the listener is attached.
                        headerView?.findViewById<Spinner>(R.id.btn_sort)?.setSelection(presenter.sortType.value)
                        headerView?.findViewById<Spinner>(R.id.btn_sort)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                presenter.sortType = Ad.SortType.fromValue(position)
                                presenter.refreshList()
                            }
                            override fun onNothingSelected(parent: AdapterView<*>?) { }
                        }
                    }

                    // The tag bar is cleared and filled again with the same selection rule, so it
                    // ends with one item per tag.
                    headerView?.findViewById<ANTagListView>(R.id.tagListView)?.removeAllTabBarItems()
                    presenter.tagList?.forEach { tag ->
                        ANTagItem(tag.name, tag.slug)
                            .also { ANTagItem ->
                                if (presenter.tagSlug == tag.slug) {
                                    headerView?.findViewById<ANTagListView>(R.id.tagListView)?.selectedItem = ANTagItem
                                }
                                headerView?.findViewById<ANTagListView>(R.id.tagListView)?.addTabBarItem(ANTagItem)
                            }
                    }


                    headerView?.findViewById<Spinner>(R.id.btn_sort)?.setSelection(presenter.sortType.value)

                    headerView!!.let { headerView ->
                        HeaderViewHolder(headerView)
                    }
                }
                footerViewType -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.offerwall_listview_footer, parent, false)
                    FooterViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.offerwall_list_item, parent, false)
                    AdItemViewHolder(view)
                }
            }
        }

        /**
         * Stops the countdown, so a recycled holder's interval stops writing into a row that will
         * be reused for another ad.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? AdItemViewHolder)?.stopTimer()
        }

        /**
         * Replaces both lists and redraws every row. A null list counts as zero ads in
         * getItemCount.
         */
        open fun updateData(list: List<Ad>?, tags: List<Tag>?) {
            items = list
            this.tags = tags
            notifyDataSetChanged()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Re-syncs the tag bar, the filter toggle and the sort spinner from the presenter. It
         * looks views up through the fragment's findViewCached, so it searches the fragment's
         * view, and it does nothing while the fragment has no view.
         */
        fun refreshHeader() {
            view?.let {
                (findViewCached(R.id.tagListView) as ANTagListView?)?.removeAllTabBarItems()
                presenter.tagList?.forEach { tag ->
                    val item = ANTagItem(tag.name, tag.slug)
                    if (presenter.tagSlug == tag.slug) {
                        (findViewCached(R.id.tagListView) as ANTagListView?)?.selectedItem = item
                    }
                    (findViewCached(R.id.tagListView) as ANTagListView?)?.addTabBarItem(item)
                }

                (findViewCached(R.id.tagListView) as ANTagListView?)?.toggleButton?.isChecked = presenter.isFilterOn
                (findViewCached(R.id.btn_sort) as Spinner?)?.setSelection(presenter.sortType.value)
            }
        }
    }

    /**
     * One per ad row. Keeps the bound ad for startTimer and the disposable of its countdown
     * interval.
     */
    open inner class AdItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var disposable: Disposable? = null
        private var ad: Ad? = null

        fun bindAd(ad: Ad?) {
            // Resets first, so a reused row never shows the previous ad's texts, icon, new mark or
            // timer. A null ad leaves the row blank.
            resetViews()
            ad?.let { itemAd ->

                this.ad = itemAd

                // Clicks only emit into adClickSubject. Opening the offer happens after
                // throttling.
                itemView.setOnClickListener { onAdClick(itemAd, it) }
                itemView.findViewById<TextView>(R.id.lbl_title)?.let {
                    it.text = Html.fromHtml(itemAd.title)
                    if (itemAd.isNew()) {
                        showNewMark()
                    } else {
                        hideNewMark()
                    }

                }

                // Set only when a subtitle exists. Otherwise the reset has already left it empty.
                itemAd.subtitle?.let {
                    itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = Html.fromHtml(it)
                }

                RewardRepository.findById(itemAd.rewardTypeId)?.let { rewardType ->
                    rewardType.name
                }
                itemView.findViewById<Button>(R.id.btn_call_to_action)?.let { buttonView ->
                    buttonView.text = itemAd.callToAction
                    // A disabled call-to-action keeps its text but gets the disabled background
                    // and text colour.
                    if (!itemAd.callToActionEnabled) {
                        buttonView.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_disable)
                        buttonView.setTextColor(resources.getColor(R.color.colorVellezoButtonDisableText))
                    } else {
                        buttonView.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_enable)
                        buttonView.setTextColor(resources.getColor(R.color.colorVellezoButtonEnableText))
                    }

                    // Bold by default. Countdown rows switch to the default typeface, because
                    // updateCountdown styles each part through spans.
                    buttonView.typeface = Typeface.DEFAULT_BOLD

                    // A countdown placeholder in the call-to-action text starts the per-second refresh
                    if (itemAd.nextParticipateAt != 0L && itemAd.callToAction?.contains("{NEXT_PARTICIPATE_TIME}") == true ||
                        itemAd.delayCompleteAt != 0L && itemAd.callToAction?.contains("{DELAY_COMPLETE_TIME}") == true
                    ) {
                        buttonView.typeface = Typeface.DEFAULT
                        // Draws the countdown once right away, because the interval's first tick
                        // comes only after one second.
                        updateCountdown(itemAd)
                        startTimer()
                    }
                }
            }
        }

        /**
         * Also stops any running timer, so bindAd always starts from a row with no timer.
         */
        fun resetViews() {
            stopTimer()
            itemView.findViewById<TextView>(R.id.lbl_title)?.let {
                it.text = ""
            }
            itemView.findViewById<TextView>(R.id.lbl_subtitle)?.let {
                it.text = ""
            }
            itemView.findViewById<ImageView>(R.id.image_icon)?.let {
                it.setImageResource(android.R.color.transparent)
            }
            hideNewMark()
        }

        /**
         * Disposes any previous interval, so each holder runs at most one. It ticks every second
         * on the main thread with the ad stored by bindAd, and it starts nothing when no ad is
         * stored.
         */
        fun startTimer() {
            disposable?.let {
                if (!it.isDisposed) { it.dispose() }
            }
            ad?.let {
                disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe { _ -> updateCountdown(it) }
            }

        }

        /**
         * Disposing and then nulling lets this be called repeatedly, as resetViews and
         * onViewRecycled both do.
         */
        fun stopTimer() {
            disposable?.dispose()
            disposable = null
        }

        /**
         * Rebuilds the button text on each tick. Each placeholder is replaced with the hours,
         * minutes and seconds left until its server-time target, and in List mode newlines become
         * spaces. Text with no placeholder is left as bindAd set it.
         */
        fun updateCountdown(itemAd: Ad) {
            itemView.findViewById<Button>(R.id.btn_call_to_action)?.let { actionbutton ->
                var callToActionText = itemAd.callToAction ?: ""
                if (SdkCore.sessionState.listType == ViewMode.List) {
                    callToActionText = callToActionText.replace("\n", " ")
                }

                var timeString: String? = null

                if (itemAd.nextParticipateAt != 0L && callToActionText.contains("{NEXT_PARTICIPATE_TIME}")) {
                    // Integer division truncates to whole seconds. A target that has already
                    // passed is clamped to zero below.
                    var remainingSeconds = (itemAd.nextParticipateAt - OfferwallSdk.currentServerTimeMillis()) / 1000

                    if (remainingSeconds < 0) {
                        remainingSeconds = 0
                    }

                    // Hours are not wrapped at 24. Example: 3725 s gives 01:02:05, and 90000 s
                    // gives 25:00:00.
                    timeString = String.format(
                        "%02d:%02d:%02d",
                        remainingSeconds / 3600,
                        remainingSeconds % 3600 / 60,
                        remainingSeconds % 60
                    )

                    callToActionText = callToActionText.replace("{NEXT_PARTICIPATE_TIME}", timeString)
                }

                // Both placeholders can appear in the same text. timeString then holds the delay
                // time, and only that time gets the time styling.
                if (itemAd.delayCompleteAt != 0L && callToActionText.contains("{DELAY_COMPLETE_TIME}")) {
                    var remainingSeconds = (itemAd.delayCompleteAt - OfferwallSdk.currentServerTimeMillis()) / 1000

                    if (remainingSeconds < 0) {
                        remainingSeconds = 0
                    }

                    timeString = String.format(
                        "%02d:%02d:%02d",
                        remainingSeconds / 3600,
                        remainingSeconds % 3600 / 60,
                        remainingSeconds % 60
                    )

                    callToActionText = callToActionText.replace("{DELAY_COMPLETE_TIME}", timeString)
                }

                // Text before the time is 14dp bold and the time itself is 12dp normal. Text after
                // the time gets no span here. indexOf finds the first occurrence of the time, and
                // when the time sits at index 0 the leading span is empty.
                if (timeString != null) {
                    val spannableString = SpannableString(callToActionText)

                    val boldSpanStyle = StyleSpan(Typeface.BOLD)
                    val normalStyle = StyleSpan(Typeface.NORMAL)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0, spannableString.indexOf(timeString, 0, false),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spannableString.setSpan(
                        boldSpanStyle,
                        0, spannableString.indexOf(timeString, 0, false),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    spannableString.setSpan(
                        AbsoluteSizeSpan(12, true),
                        spannableString.indexOf(timeString, 0, false),
                        spannableString.indexOf(timeString, 0, false) + timeString.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spannableString.setSpan(
                        normalStyle,
                        spannableString.indexOf(timeString, 0, false),
                        spannableString.indexOf(timeString, 0, false) + timeString.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    actionbutton.text = spannableString
                }
            }
        }

        fun hideNewMark() {
            // Assumes every item layout contains iv_mark_new.
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.GONE
        }

        fun showNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.VISIBLE
        }
    }

    /**
     * The description is set once, when the holder is created, from SdkCore.ctaText at that
     * moment.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.tv_description).text = SdkCore.ctaText
        }
    }

    /**
     * Only emits the ad. subscribeAdSelections decides whether it goes on to onAdSelected.
     */
    private fun onAdClick(item: Ad, view: View) {
        adClickSubject.onNext(item)
    }

    /**
     * Records the action with the tab and tag slugs before it opens the offer list for this ad id.
     * Nothing happens while the fragment is detached.
     */
    private fun onAdSelected(item: Ad) {
        context?.let {
            SdkCore.clickTracker.startAction(presenter.tabSlug, presenter.tagSlug)
            SdkCore.openOfferList(adId = item.id)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.vellezo_fragment_ofw_list, container, false)
        mainView = view as ViewGroup
        adListView = view.findViewById(R.id.adListView)

        // Smooth scrolling spends MILLISECONDS_PER_INCH per inch, and dividing by densityDpi turns
        // that into time per pixel. Example: at 420 dpi the speed is about 0.024 ms per pixel.
        adListView.layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                    }
                }
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }

        adListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posted, so the visible positions are read after the list has finished laying
                    // out once scrolling stops.
                    recyclerView.post {
                        checkVisibleAds()
                    }
                }
            }
        })

        // A new adapter for each new view. onDestroyView detaches it again.
        adapter = AdListAdapter()
        adListView.adapter = adapter
        return view
    }

    override fun onPause() {
        super.onPause()
        if(this::presenter.isInitialized) {
            presenter.onPause()
        }
        // Drops both subscriptions, so clicks and ticks are ignored while paused. onResume adds
        // them again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // The click tracker is cleared before ads reload. Subscriptions are added on each resume,
        // which relies on onPause having cleared the previous ones.
        SdkCore.clickTracker.clear()
        if(this::presenter.isInitialized) {
            presenter.loadAds()
        }
        subscribeAdSelections()
        subscribeAdClicks()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Reports the visible ads when the page becomes visible while it is already resumed.
        if (isVisibleToUser && isResumed) {
            checkVisibleAds()
        }
    }

    /**
     * Maps every visible position through getAd, skips header and footer positions that give null,
     * and passes each ad to presenter.onAdClick. Example: positions 0 to 3 with one header report
     * items 0 to 2. Any exception, including an uninitialised adListView, is caught and ignored.
     */
    open fun checkVisibleAds() {
        try {
            if (adListView.childCount > 0) {
                val linearLayoutManager = adListView.layoutManager as LinearLayoutManager
                val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                (firstVisibleItem..lastVisibleItem).forEach { index ->
                    adapter?.getAd(index)?.let { presenter.onAdClick(it) }
                }
            }
        } catch (ignored: Exception) {}
    }

    private fun onRefreshTick(tick: Long) {
        // With a session, it syncs right away. Without one, and only when a listener exists, it
        // installs a one-shot callback that clears itself and then syncs, and only after that
        // calls onReady.
        if (OfferwallSdk.sessionId != null) {
            SdkCore.syncAgreedUid()
        } else {
            OfferwallSdk.offerwallListener?.let {
                OfferwallSdk.setOptions(object : ActionCallback {
                    override fun success() {
                        OfferwallSdk.setOptions(null)
                        SdkCore.syncAgreedUid()
                    }
                })

                it.onReady(requireActivity())
            }
        }
    }


    // Looks up a view in the fragment's view, caching it by id
    open fun findViewCached(id: Int): View?{
        // Only non-null results are cached, so an id that is not found yet is looked up again on
        // every call.
        var v = viewCache[id]
        if (v == null) {
            v = view?.findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }

    /**
     * throttleFirst passes the first click and drops any others within one second. Example: a
     * double tap opens the offer only once.
     */
    open fun subscribeAdSelections() {
        disposables.add(
            adClickSubject
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { onAdSelected(it) }
        )
    }

    /**
     * Ticks are throttled the same way, so onRefreshTick runs at most once per second.
     */
    fun subscribeAdClicks() {
        disposables.add(
            tickSubject
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { onRefreshTick(it) }
        )
    }

    override fun updateAds(ads: List<Ad>?, tags: List<Tag>?) {
        adapter?.updateData(ads, tags)
        // Only a non-null empty list shows the error view. A null list removes it, because the
        // comparison with true fails.
        if (adapter?.items?.isEmpty() == true) {
            showErrorView()
        } else {
            removeErrorView()
        }
        // After new data, visible ads are reported only while the page is marked visible.
        if (userVisibleHint)
            checkVisibleAds()
    }

    open fun onInteractionStarted() {}

    /**
     * Empties the lookup cache, so findViewCached never returns a view from a hierarchy that has
     * been destroyed.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
        // onDestroyView can run without onCreateView having set the list, so the list is checked
        // before the adapter is detached.
        if (this::adListView.isInitialized) {
            adListView.adapter = null
        }
    }

    companion object {
        /**
         * Milliseconds needed to scroll one inch, used in calculateSpeedPerPixel.
         */
        private const val MILLISECONDS_PER_INCH = 10f
    }
}
