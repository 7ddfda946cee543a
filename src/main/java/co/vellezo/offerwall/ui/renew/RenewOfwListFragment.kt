/*
 * Shows the offerwall ad list as a RecyclerView with one header row, the ad rows and one footer
 * row. The header holds tag chips, a sort spinner and the summed reward still available. Tag and
 * sort choices are written into the presenter and trigger presenter.refreshList(). Each item row
 * fills its labels from an Ad. When the call-to-action text has a time placeholder, the row runs a
 * one-second Rx timer that rewrites that text as a countdown. The timer is stopped when the row is
 * rebound or recycled.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.base.list.DefaultOfwListFragment
import com.braroto.oss.barista.tabs.ANTagItem
import com.braroto.oss.barista.tabs.ANTagListView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.OfferwallImageLoader
import unnamed.RewardRepository
import unnamed.SdkCore
import unnamed.ViewMode
import unnamed.OfferwallSdk

class RenewOfwListFragment : DefaultOfwListFragment() {


    /**
     * Caches views by id for findViewCached; entries belong to the current view hierarchy, so they
     * are cleared when the view is destroyed.
     */
    private val viewCache10: MutableMap<Int, View> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (super.onCreateView(inflater, container, savedInstanceState)!!).let { root_view ->
            adListView = root_view.findViewById(R.id.adListView)
            adapter = Adapter()
            adListView.adapter = adapter
            return root_view
        }
    }

    /**
     * Returns the cached view if present, otherwise looks it up in the fragment's view and caches
     * it. Ids that are not found are not cached, so they are looked up again on the next call.
     */
    override fun findViewCached(id: Int): View? {
        return viewCache10[id]
            ?: view?.findViewById<View>(id)?.also { viewCache10[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views after the hierarchy is torn down, so later lookups do not return
        // views from the destroyed layout.
        clearViews()
    }

    override fun clearViews() {
        viewCache10.clear()
    }

    inner class Adapter : DefaultOfwListFragment.AdListAdapter() {

        /**
         * Set when the header view holder is created; remains null until the header row has been
         * created.
         */
        var tagListView: ANTagListView? = null

        override var headerCount: Int = 1

        override var footerCount: Int = 1

        /**
         * Converts an adapter position into an index in items by subtracting the header rows; with
         * headerCount 1, position 1 maps to items[0]. Positions outside the list give null.
         */
        fun getAdAt(position: Int): Ad? {
            val headerCount = headerCount
            val itemIndex = position - headerCount

            return items?.getOrNull(itemIndex)
        }

        private fun onScrollTopClick(view: View) {
            adListView.smoothScrollToPosition(0)
        }

        @Suppress("DuplicatedCode")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rows are laid out as headers first, then ads, then footers. Any position at or past
            // itemCount - footerCount is a footer, and footers need no binding.
            when {
                position < headerCount -> {
                    (holder as? HeaderHolder)?.apply {
                        bindTags(tags)
                    }
                }

                position < itemCount - footerCount -> {
                    (holder as? ItemHolder)?.apply {
                        bindAd(getAdAt(position))
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                headerViewType -> {
                    // The header is wired once here: tag listeners, scroll tracking, the total
                    // label and the sort spinner. bindTags later refreshes the tags and the total
                    // on every rebind.
                    val view_header = LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_header, parent, false)

                    tagListView = view_header.findViewById(R.id.tagListView)
                    val sortButton = view_header.findViewById<Spinner>(R.id.btn_sort)

                    tagListView?.apply {
                        wrapper = view_header.findViewById(R.id.tagListWrapper)
                        addOnTagSelectedListener(object : ANTagListView.OnANTagSelectedListener {
                            override fun onTagSelected(tab: ANTagItem?) {
                                // A null tab returns before the presenter is touched, so nothing
                                // is refreshed.
                                presenter.tagSlug = tab?.slug ?: return
                                presenter.refreshList()
                            }

                            override fun onTagUnselected(tab: ANTagItem?) {}
                            override fun onTagReselected(tab: ANTagItem?) {}
                        })
                        // The listener is on the whole view tree, so it fires for any scroll in
                        // the window, but it always records the tag list's own scrollX into the
                        // presenter.
                        getViewTreeObserver().addOnScrollChangedListener(
                            object : ViewTreeObserver.OnScrollChangedListener {
                                override fun onScrollChanged() {
                                    presenter.tagScrollX = this@apply.scrollX
                                }
                            }
                        )
                    }

                    // Sums the accumulable reward of ads that are not completed, have status NONE
                    // or NORMAL and have the call to action enabled. The sum is null when the
                    // presenter has no visible list.
                    val total =
                        presenter.visibleAdList?.filter {
                            !it.isCompleted() && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL)
                                    && it.isCallToActionEnabled()
                        }?.sumOf { it.getAccumulableReward() }

                    RewardRepository.findDefault()?.let { topReward ->
                        val nameText = if (topReward.unit == topReward.name) "" else "${topReward.name} "
                        view_header.findViewById<TextView>(R.id.totalRewardLabel).setText(String.format("$nameText%,d${topReward.unit}", total))
                    }

                    if (sortButton != null) {
                        // Spinner entries follow the order of Ad.SortType.values(), and a selected
                        // position is mapped back with fromValue(position). The stored
                        // sortType.value is therefore used directly as a spinner index.
                        sortButton.adapter = ArrayAdapter(view_header.context,
                            R.layout.vellezo_spinner,
                            Ad.SortType.values().map { it.getParsedName() }).apply {
                            setDropDownViewResource(R.layout.adsion_spinner_dropdown_item)
                        }
                        sortButton.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                val selected = Ad.SortType.fromValue(position)
                                // Selecting the stored sort type (setSelection below, while the
                                // list is being laid out) changes nothing; refreshing then throws.
                                if (selected == presenter.sortType) return
                                presenter.sortType = selected
                                presenter.refreshList()
                                // After a new sort order the list is scrolled back to the first
                                // row.
                                onScrollTopClick(sortButton)
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}

                        }
                        // Shows the stored sort type in the spinner. Selecting it triggers
                        // onItemSelected, which returns early through the equality check above.
                        sortButton.setSelection(presenter.sortType.value)
                    }

                    HeaderHolder(view_header)
                }

                footerViewType -> {
                    val view_footer = LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_footer, parent, false)
                    view_footer.findViewById<ImageButton>(R.id.btn_top)?.setOnClickListener {
                        onScrollTopClick(it)
                    }

                    FooterHolder(view_footer)
                }

                else -> {
                    // The item layout is chosen once, when the holder is created, from the session
                    // list type. A holder created in Feed mode keeps the feed layout when it is
                    // reused.
                    val view_item = if(SdkCore.sessionState.listType == ViewMode.Feed)  LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_item, parent, false)
                    else  LayoutInflater.from(parent.context).inflate(R.layout.renew_ofw_list_item_opt, parent, false)
                    ItemHolder(view_item)

                }
            }
        }

        /**
         * Disposes the row's countdown so a recycled holder stops updating text for the ad it
         * showed before.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? ItemHolder)?.stopTimer()
        }

        override fun updateData(list: List<Ad>?, tagList: List<Tag>?) {
            super.updateData(list, tagList)
        }
    }


    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindTags(tags: List<Tag>?) {

            // view is the fragment's view; when it is gone the header is left as it is.
            if (view == null) return

            itemView.findViewById<ANTagListView>(R.id.tagListView)?.apply {

                (this@apply.parent as View).visibility = if (tags == null || tags.isNotEmpty()) View.VISIBLE else View.GONE

                // Existing chips are cleared before the tags are re-added, so rebinding does not
                // duplicate them. The chip whose slug matches presenter.tagSlug becomes the
                // selected item.
                this@apply.removeAllTabBarItems()

                tags?.forEach {
                    val tag = ANTagItem("#${it.name}", it.slug)
                    if (presenter.tagSlug == it.slug) {
                        this@apply.selectedItem = tag
                    }
                    this@apply.addTabBarItem(tag)
                }
                this@apply.selectedIdPos = presenter.selectedIdPos
                toggleButton?.apply {
                    isChecked = presenter.isFilterOn
                }
                this@apply.requestLayout()
            }

            // Uses the same filter and format as in onCreateViewHolder, so the total stays current
            // whenever the header is rebound after a refresh.
            val total =
                presenter.visibleAdList?.filter {
                    !it.isCompleted() && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL)
                            && it.isCallToActionEnabled()
                }?.sumOf { it.getAccumulableReward() }

            RewardRepository.findDefault()?.let { topReward ->
                val nameText = if (topReward.unit == topReward.name) "" else "${topReward.name} "
                itemView.findViewById<TextView>(R.id.totalRewardLabel).setText(String.format("$nameText%,d${topReward.unit}", total))
            }
        }
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var ad: Ad? = null

        /**
         * Subscription of the one-second countdown. At most one is kept per holder, because
         * startTimer disposes the previous one.
         */
        private var timerDisposable: Disposable? = null

        private fun onAdClicked(ad: Ad, view: View) {
            adClickSubject.onNext(ad)
        }

        private fun onTimerTick(ad: Ad, @Suppress("UNUSED_PARAMETER") tick: Long) {
            bindTimeText(ad)
        }

        fun bindAd(item: Ad?) {
            // The timer is stopped before anything else. A null ad therefore still cancels the
            // countdown of the previously bound ad, but leaves the views unchanged.
            resetTimer()
            if (item == null) return

            ad = item

            // Clicks push the ad into adClickSubject for the fragment to handle.
            itemView.setOnClickListener { view ->
                onAdClicked(item, view)
            }

            itemView.findViewById<TextView>(R.id.lbl_title)?.let {
                // fromHtml(...).toString() keeps the plain text and discards any HTML styling.
                it.text = Html.fromHtml(item.title).toString()
                if (item.isNew()) {
                    showNewMark()
                } else {
                    hideNewMark()
                }
            }

            if (!item.subtitle2.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.lbl_subtitle)?.apply {
                    text = Html.fromHtml(item.subtitle2!!).toString()
                }
            } else {
                itemView.findViewById<TextView>(R.id.lbl_subtitle)?.apply {
                    // Fixed fallback text used when the ad has no second subtitle.
                    text = "이벤트 참여하면"
                }

            }

            if (item.rewardText != null) {

                val topReward: RewardType? = RewardRepository.findDefault()
                val topRewardTitle = topReward!!.name

                // In Feed mode a reward text starting with the default reward name is split. For
                // example, "Gold 500" becomes "Gold" in lbl_reward_name and "500" in lbl_reward.
                // Otherwise the name label is hidden and the trimmed parsedRewardText is shown.
                // Other modes hide the name label and strip the "name " prefix.
                when (SdkCore.sessionState.listType) {
                    ViewMode.Feed -> {
                        if (item.rewardText!!.startsWith(topRewardTitle)) {
                            itemView.findViewById<TextView>(R.id.lbl_reward_name)?.apply {
                                text = topRewardTitle
                            }
                            itemView.findViewById<TextView>(R.id.lbl_reward_name)?.apply {
                                visibility = View.VISIBLE
                            }
                            itemView.findViewById<TextView>(R.id.lbl_reward)?.apply {
                                text = item.rewardText!!.removePrefix("$topRewardTitle ")
                            }

                            itemView.findViewById<TextView>(R.id.lbl_reward)?.apply {
                                textSize = 13f
                            }
                        } else {
                            itemView.findViewById<TextView>(R.id.lbl_reward_name)?.apply {
                                visibility = View.GONE
                            }

                            itemView.findViewById<TextView>(R.id.lbl_reward)?.apply {
                                text = item.parsedRewardText?.trim().toString()
                            }

                            itemView.findViewById<TextView>(R.id.lbl_reward)?.apply {
                                textSize = 13f
                            }
                        }
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.lbl_reward_name)?.apply {
                            visibility = View.GONE
                        }
                        itemView.findViewById<TextView>(R.id.lbl_reward)?.apply {
                            text = item.rewardText!!.removePrefix("$topRewardTitle ")
                        }
                        itemView.findViewById<TextView>(R.id.lbl_reward)?.apply {
                            textSize = 13f
                        }

                    }
                }
            }

            // A disabled call to action shows the info strip on the disabled background. The icon
            // is the clock until the ad is completed and the check mark afterwards. The raw
            // callToAction text is shown, and bindTimeText may replace it below.
            if (!item.callToActionEnabled) {

                itemView.findViewById<View>(R.id.info_wrapper).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.bottom_view)
                    .setBackgroundColor(resources.getColor(R.color.colorVellezoButtonDisabled))

                if (!item.isCompleted()) {
                    itemView.findViewById<ImageView>(R.id.info_image)
                        .setImageResource(R.drawable.renew_ic_common_ico_time)
                } else {
                    itemView.findViewById<ImageView>(R.id.info_image)
                        .setImageResource(R.drawable.renew_ic_common_ico_select)
                }

                itemView.findViewById<TextView>(R.id.info_title).setText(item.callToAction)

            } else {
                itemView.findViewById<View>(R.id.bottom_view)
                    .setBackgroundColor(resources.getColor(R.color.colorVellezoOfwListItemBackgroundColor))

                itemView.findViewById<View>(R.id.info_wrapper).visibility = View.GONE

            }

            // A countdown runs only when a timestamp is set and its placeholder is in the text.
            // The next-participation time is checked first, and the first text is drawn at once
            // instead of waiting one second for the first tick.
            if (item.nextParticipateAt != 0L && item.callToAction
                    ?.contains("{NEXT_PARTICIPATE_TIME}") == true
            ) {
                bindTimeText(item)
                startTimer()
            } else if (item.delayCompleteAt != 0L && item.callToAction
                    ?.contains("{DELAY_COMPLETE_TIME}") == true
            ) {
                bindTimeText(item)
                startTimer()
            }

            itemView.findViewById<ImageView>(R.id.image_thumb)?.let {
                OfferwallImageLoader.load(item.thumbImage, it)
            }

            itemView.findViewById<ImageView>(R.id.image_icon)?.let {
                OfferwallImageLoader.load(item.iconImage, it)
            }

        }

        fun startTimer() {
            if (timerDisposable != null && !timerDisposable!!.isDisposed)
                timerDisposable!!.dispose()

            val currentAd = ad
            if (currentAd != null)
                // interval emits on the computation scheduler and each tick is delivered on the
                // main thread. The ad is captured at start, so ticks keep redrawing that ad until
                // the timer is disposed.
                timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe {
                        onTimerTick(currentAd, it)
                    }
        }

        fun stopTimer() {
            timerDisposable?.dispose()
            timerDisposable = null
        }

        fun bindTimeText(ad: Ad) {
            // In List mode line breaks are flattened to spaces. Each placeholder is replaced by
            // the remaining time or by an empty string when it does not apply.
            var callToAction = ad.callToAction ?: ""
            // Holds the last countdown text inserted; it is the part that gets styled
            var timeText: String? = null

            if (SdkCore.sessionState.listType == ViewMode.List) {
                callToAction = callToAction.replace("\n", " ")
            }
            if (ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")) {
                // Seconds left are clamped at 0 so an expired time shows 00:00:00. For example,
                // 3,725,400 ms left gives 3725 s, which is 1 h, 2 min and 5 s, shown as
                // "01:02:05".
                val nextParticipateTime: Long = Math.max(
                    (ad.nextParticipateAt - OfferwallSdk.currentServerTimeMillis()) / 1000,
                    0L
                )
                val hours =
                    nextParticipateTime / (60 * 60)
                val minutes = nextParticipateTime % (60 * 60) / 60
                val seconds = nextParticipateTime % 60

                timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                callToAction =
                    callToAction.replace("{NEXT_PARTICIPATE_TIME}", timeText)
            } else {
                callToAction = callToAction.replace("{NEXT_PARTICIPATE_TIME}", "")
            }

            if (ad.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")) {
                val delayCompleteTime: Long = Math.max(
                    (ad.delayCompleteAt - OfferwallSdk.currentServerTimeMillis()) / 1000,
                    0L
                )
                val hours =
                    delayCompleteTime / (60 * 60)
                val minutes = delayCompleteTime % (60 * 60) / 60
                val seconds = delayCompleteTime % 60

                // When both placeholders apply, this countdown overwrites timeText, so only this
                // one is styled.
                timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                callToAction = callToAction.replace("{DELAY_COMPLETE_TIME}", timeText)
            } else {
                callToAction = callToAction.replace("{DELAY_COMPLETE_TIME}", "")
            }

            // Without a countdown, info_title keeps the text set in bindAd.
            if (timeText != null) {

                itemView.findViewById<TextView>(R.id.info_title).run {
                    // The text before the time is bold, at 14sp in List mode and 18sp otherwise.
                    // The time itself is set to 14sp with normal style. indexOf finds the first
                    // occurrence of the time string.
                    val spannable = SpannableString(callToAction)
                    val startIndex = callToAction.indexOf(timeText)
                    val endIndex = startIndex + timeText.length

                    if (SdkCore.sessionState.listType == ViewMode.List) {
                        spannable.setSpan(
                            AbsoluteSizeSpan(14, true),
                            0,
                            startIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            AbsoluteSizeSpan(18, true),
                            0,
                            startIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }

                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        startIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    spannable.setSpan(
                        AbsoluteSizeSpan(14, true),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    spannable.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    setText(spannable)
                }
            }
        }

        /**
         * Used by bindAd before rebinding. It only stops the countdown.
         */
        fun resetTimer() {
            stopTimer()
        }

        fun hideNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.GONE
        }

        fun showNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.VISIBLE
        }
    }
}
