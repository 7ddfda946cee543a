/*
 * Shows a scrollable list of time-limited deals below a promotional banner, and rewrites the
 * countdown text of the open deal once per second. Data arrives from
 * TimeDealRepository.observeItems(), which is subscribed in onStart. Each emission rebuilds
 * timeDeals and redraws the adapter, and the subscription is disposed in onStop. A one-second
 * interval timer runs only between onResume and onPause, and it touches only the holder stored in
 * openHolder. Adapter position 0 is the header, so every bind, timer update and click converts
 * between adapter position and list index by subtracting one.
 */
package com.quatavo.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.braroto.moves.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import unnamed.AnalyticsHelper
import unnamed.AppConfigStore2
import unnamed.FragmentTimeDealListBinding
import unnamed.HtmlTagHandler
import unnamed.Logger2
import unnamed.NumberFormatter
import unnamed.TimeDeal
import unnamed.TimeDealRepository
import unnamed.ToastUtils
import unnamed.formatOpenedTime
import unnamed.setTextHtml

class TimeDealListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: FragmentTimeDealListBinding
    /**
     * The interval subscription; startTimer replaces it on each resume.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Alive only between onStart and onStop, and null outside that window.
     */
    var dataSubscription: Disposable? = null
    /**
     * Returned by getItemViewType and matched in onCreateViewHolder, so the two values must stay
     * distinct.
     */
    val headerViewType = 0
    val itemViewType = 1

    /**
     * Backing list shared with the adapter: the deal at index i is drawn at adapter position i +
     * 1.
     */
    val timeDeals = arrayListOf<TimeDeal>()
    private val logTag = Logger2.tagFor(TimeDealListFragment::class.java)
    /**
     * The click lambda receives a list index, because TimeDealViewHolder has already subtracted
     * the header row.
     */
    private val timeDealAdapter: TimeDealAdapter by lazy {
        TimeDealAdapter({ position ->
            AnalyticsHelper.trackEvent("btn_time_deal_item", pageName, "time_deal_id", timeDeals[position].timeDealId)
            val item = timeDeals[position]
            if (item.selected) {
                // A remaining time of zero or less counts as started. The app launches
                // TimeDealActivity and finishes the hosting activity, so this list closes. For
                // example, a remaining value of 0 goes to the activity, while 30 goes to the
                // before-open URL.
                if (item.getRemainingUntilStart() <= 0) {
                    activity?.apply {
                        startActivity(Intent(this, TimeDealActivity::class.java))
                        finish()
                    }
                } else {
                    // Before the start, only a non-empty beforeOpenUrl opens a viewer; a null or
                    // empty URL makes the tap do nothing.
                    if (!item.beforeOpenUrl.isNullOrEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.beforeOpenUrl))
                        activity?.apply {
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Logger2.error(logTag, "error=%s", e.message)
                            }
                        }
                    }
                }
            } else {
                // An item that is not selected opens its link. Any exception from the launch shows
                // the same ended-deal toast as a missing link.
                if (item.linkUrl?.isNotEmpty() == true) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.linkUrl)))
                    } catch (e: Exception) {
                        ToastUtils.showToast(
                            this@TimeDealListFragment,
                            "타임픽이 종료 되었습니다. 다음 타임픽을 기대해 주세요!"
                        )
                    }
                } else {
                    ToastUtils.showToast(
                        this@TimeDealListFragment,
                        "타임픽이 종료 되었습니다. 다음 타임픽을 기대해 주세요!"
                    )
                }
            }
        }
        )
    }
    /**
     * Read once when the fragment is constructed, so a config change is seen only by a new
     * fragment instance.
     */
    val headerImageUrl: String? = AppConfigStore2.getTimeDealPromoImageUrl()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimeDealListBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stopping the timer here means no view updates happen while the fragment is not in front.
        disposeTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    override fun onStart() {
        super.onStart()
        // Each emission replaces the whole list: the pair's optional first element comes first,
        // then the rest. An error finishes the hosting activity.
        dataSubscription = TimeDealRepository.observeItems().subscribe({
            timeDeals.clear()
            if (it.first != null) {
                timeDeals.add(it.first!!)
            }
            timeDeals.addAll(it.second)
            timeDealAdapter.notifyDataSetChanged()
        }, {
            activity?.finish()
        })
        logPage()
    }

    override fun onStop() {
        super.onStop()
        if (dataSubscription?.isDisposed == false) {
            // Disposing and nulling the field lets the next onStart subscribe afresh without
            // leaking the old stream.
            dataSubscription?.dispose()
        }
        dataSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = timeDealAdapter
    }

    private fun startTimer() {
        // Disposing first keeps repeated resumes from stacking two intervals. The zero initial
        // delay fires at once, and observeOn keeps the view writes on the main thread.
        disposeTimer()
        // 1초마다 업데이트
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    timeDealAdapter.updateOpenTime()
                }, {
                    Logger2.error(logTag, "message:${it.message}")

                }, {
                })
    }

    private fun disposeTimer() {
        // The field is not nulled here; startTimer overwrites it anyway.
        timerDisposable?.dispose()
    }

    inner class TimeDealAdapter(private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // Only position 0 is the header; every other position is a deal row.
            return when (position) {
                0 -> headerViewType
                else -> itemViewType
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                headerViewType -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.holder_time_deal_header, parent, false)
                    HeaderViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.holder_time_deal, parent, false)
                    TimeDealViewHolder(view, onItemClick)
                }
            }

        }

        // one extra row for the header
        override fun getItemCount(): Int {
            // When timeDeals is empty, the header is the only row.
            return timeDeals.size + 1
        }

        /**
         * The last holder bound to a selected deal. If several deals are selected, only the last
         * one bound gets the live countdown.
         */
        var openHolder: TimeDealViewHolder? = null

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                    try {
                        // banner will be gone when the image url is null
                        if (headerImageUrl == null) {
                            holder.headerImage.visibility = View.GONE
                        } else {
                            Glide.with(holder.headerImage.context)
                                    .load(headerImageUrl)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(holder.headerImage)
                            holder.headerImage.setOnClickListener {
                                // Read on each tap rather than at bind time, so the current config
                                // value is used.
                                val landingUrl = AppConfigStore2.getTimeDealPromoLandingUrl()
                                if (landingUrl?.isNotEmpty() == true) {
                                    try {
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)))
                                    } catch (e: ActivityNotFoundException) {
                                        Logger2.error(logTag, "error=%s", e.message)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.error(logTag, "error=%s", e.message)
                    }
                }
                is TimeDealViewHolder -> {
                    // A recycled holder that was open is cleared first, so the timer cannot write
                    // an old item's time into it. It is reassigned below if the new item is
                    // selected.
                    if (holder == openHolder) {
                        openHolder = null
                    }
                    // set view
                    val item = timeDeals[position - 1]
                    if (item.selected) {
                        openHolder = holder
                        holder.stateImage.visibility = View.VISIBLE
                        holder.stateImage.setImageResource(R.drawable.img_timedeal_title_bomb)
                        holder.closedDim.visibility = View.GONE
                        holder.closedGroup.visibility = View.GONE
                        holder.openGroup.visibility = View.VISIBLE
                        holder.timeText.setBackgroundResource(R.drawable.img_timedeal_timebar_normal)

                        val priceData = NumberFormatter.format(item.cost.toLong()) + "원"
                        holder.paymentPrice.setTextHtml("<font color=#000000>적립캐시로만 결제 시는</font>&nbsp;&nbsp;&nbsp;$priceData")
                        holder
                                .discountPercent
                                .apply {
                                    setTextColor(ContextCompat.getColor(requireContext(), R.color.nbt_red100))
                                    setBackgroundResource(R.drawable.bg_time_deal_percent_red)
                                }
                        // Called now so the countdown shows at once instead of waiting for the
                        // next tick.
                        updateOpenTime()
                    } else {
                        // The closed title appears only on the first unselected row. That row is
                        // position 1 if the first deal is unselected, or position 2 if the first
                        // deal is selected. For example, with [selected, closed, closed], position
                        // 2 gets the title and position 3 hides it.
                        if (position == 1 || (position == 2 && timeDeals[0].selected)) {
                            holder.stateImage.visibility = View.VISIBLE
                            holder.stateImage.setImageResource(R.drawable.img_timedeal_title_closed)
                        } else {
                            holder.stateImage.visibility = View.GONE
                        }
                        holder.closedDim.visibility = View.VISIBLE
                        holder.closedGroup.visibility = View.VISIBLE
                        holder.openGroup.visibility = View.GONE
                        holder.timeText.setBackgroundResource(R.drawable.img_timedeal_timebar_dimmed)

                        holder
                                .discountPercent
                                .apply {
                                    setTextColor(ContextCompat.getColor(requireContext(), R.color.nbt_gray400))
                                    setBackgroundResource(R.drawable.bg_time_deal_percent_gray)
                                }
                        // A new formatter is built on every bind; it uses the default locale and
                        // time zone, and its pattern ends with a space.
                        val timeDataFormat = SimpleDateFormat("yy.MM.dd ")
                        val timeTxt = timeDataFormat.format(item.liveStartDate)
                        holder.timeText.setTextHtml("<font color=#ffffff>${timeTxt}&nbsp;&nbsp;${item.getSumOptionConsumerCost()}개 판매</font>")
                    }
                    // These fields are filled for both open and closed rows, so recycled holders
                    // never keep stale text.
                    holder.productName.setTextHtml(item.productName)
                    val priceData = NumberFormatter.format(item.salesCost.toLong()) + "원"
                    holder.comboPrice.setTextHtml(priceData)
                    // The strike tag is rendered with the supplied HtmlTagHandler rather than
                    // plain markup.
                    holder.originPrice.text = Html.fromHtml("<strike>" + NumberFormatter.format(item.consumerCost.toLong()) + "원</strike>", null, HtmlTagHandler())
                    holder.discountPercent.text = item.getDiscountPercent()

                    // Image-load failures are only logged; the placeholder remains in the view.
                    try {
                        Glide.with(holder.itemView.context)
                                .load(item.imagePath)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(R.drawable.img_timedeal_bomb_loading)
                                .into(holder.mainImage)
                    } catch (e: Exception) {
                        Logger2.error(logTag, "error=%s", e.message)
                    }
                }
            }
        }

        fun updateOpenTime() {
            openHolder?.apply {
                // adapterPosition is NO_POSITION (-1) while a holder is detached or pending
                // layout. The > 0 check skips that case and the header, and keeps the index
                // arithmetic in range.
                if (adapterPosition > 0) {
                    val item = timeDeals[adapterPosition - 1]
                    timeText.setTextHtml("<font color=#000000>${item.formatOpenedTime()}</font>&nbsp;&nbsp;<font color=#2d83e9>${item.getSumOptionCost()}개 한정</font>")
                }
            }
        }
    }

    class TimeDealViewHolder(
            itemView: View,
            private val onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            // Clicks made while the position is unknown are dropped; otherwise the header offset
            // is removed before the callback runs.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(position - 1)
                }
            }
        }

        /**
         * Views are looked up once per holder and reused across binds.
         */
        val stateImage: ImageView = itemView.findViewById(R.id.state_image_view)
        val mainImage: ImageView = itemView.findViewById(R.id.time_deal_main_image_view)

        val closedGroup: Group = itemView.findViewById(R.id.time_deal_closed_group)
        val openGroup: Group = itemView.findViewById(R.id.time_deal_open_group)

        val timeText: TextView = itemView.findViewById(R.id.time_deal_time_and_product_count_text_view)
        val productName: TextView = itemView.findViewById(R.id.product_name_text_view)
        val originPrice: TextView = itemView.findViewById(R.id.origin_price_text_view)
        val comboPrice: TextView = itemView.findViewById(R.id.combo_price_text_view)
        val discountPercent: TextView = itemView.findViewById(R.id.discount_percent_text_view)
        val paymentPrice: TextView = itemView.findViewById(R.id.discount_payment_price_text_view)
        val closedDim: View = itemView.findViewById(R.id.closed_dim_view)
    }

    /**
     * Holds only the banner image, which onBindViewHolder fills from headerImageUrl or hides.
     */
    class HeaderViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val headerImage: ImageView = itemView.findViewById(R.id.time_deal_header_image_view)
    }

}
