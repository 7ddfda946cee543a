/*
 * Shows a time-limited deal: a list with a header row, one row per detail image and a footer, plus
 * a bottom bar with the remaining stock and a purchase button. onStart subscribes to the deal
 * stream, loads payment info and the store item once if either is missing, restarts a one-second
 * ticker, and attaches a Firestore listener that keeps remainingCount up to date. The fragment
 * fields timeDeal, paymentInfo, storeItem and remainingCount are shared by the stream callback,
 * the ticker, the snapshot listener and the adapter. onStop undoes all three subscriptions, so
 * they are recreated on the next onStart. A purchase goes through an option screen under request
 * code 1000, and an OK result opens the completion screen and closes this one.
 */
package com.quatavo.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quatavo.ui.store.purchase.PurchaseCompleteActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.braroto.quatavo.ui.widget.BaseDialog
import com.braroto.cashstagram.network.NetworkException
import com.braroto.moves.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AppConfigStore2
import unnamed.AnalyticsHelper
import unnamed.ApiEndpoint
import unnamed.ApiRepository
import unnamed.NumberFormatter
import unnamed.HtmlTagHandler
import unnamed.ItemModel
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.PaymentInfo
import unnamed.TimeDeal
import unnamed.FragmentTimeDealDetailBinding
import unnamed.TimeDealRepository
import unnamed.formatClosedTime
import unnamed.formatOpenedTime
import unnamed.setTextHtml
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeDealDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentTimeDealDetailBinding
    /**
     * Read once when the fragment is constructed; a null value hides the header banner image in
     * onBindViewHolder.
     */
    private val clientId: String? = AppConfigStore2.getTimeDealPromoImageUrl()
    private val adapter by lazy { DetailAdapter() }
    private val progressDialog by lazy { LoadingDialog(activity) }

    private var timeDeal: TimeDeal? = null

    /**
     * paymentInfo and storeItem are filled by fetchPaymentInfo; onPurchaseClick does nothing until
     * both are set along with timeDeal.
     */
    private var paymentInfo: PaymentInfo? = null
    private var storeItem: ItemModel? = null
    /**
     * Cleared, not disposed, in onStop, so the same container can take new subscriptions on the
     * next onStart.
     */
    private var disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so the ticker can be restarted on every deal emission without
     * cancelling the other subscriptions.
     */
    private var tickDisposable: Disposable? = null

    // Firestore Listener
    private var dealListener: ListenerRegistration? = null
    private var currentDeal: CurrentTimeDeal? = null

    // Firestore 에서 갱신되는 잔여 수량
    private var remainingCount: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimeDealDetailBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.purchaseButton.setOnClickListener(::onPurchaseClick)
    }

    override fun onStart() {
        super.onStart()

        // The stream emits a pair whose second element is ignored here; an error on the stream
        // finishes the hosting activity.
        disposables.add(TimeDealRepository.getPaymentInfoStream()
                .subscribe({ (body: TimeDeal?, array: List<TimeDeal>?) ->
                    timeDeal = body

                    // paymentInfo 또는 storeItem 이 없는 경우 로드
                    if (paymentInfo == null || storeItem == null) {
                        // Runs after timeDeal is assigned because the fetch needs
                        // timeDeal.storeItemId; once both values are loaded, later emissions do
                        // not fetch again.
                        fetchPaymentInfo()
                    }

                    logEvent("time_deal_id", timeDeal?.timeDealId ?: -1)

                    adapter.notifyDataSetChanged()
                    binding.leftAmountTextView.setTextHtml("-${timeDeal?.formatClosedTime(false)}<br><b>${remainingCount}</b>개<br>남음")
                    // "%,3d" groups thousands with commas and pads to at least 3 characters, e.g.
                    // consumerCost 30000 and salesCost 25000 give "5,000원".
                    binding.purchaseTextView.setTextHtml("<font color=\"#f84540\"><b>${String.format(Locale.US, "%,3d", (body?.consumerCost ?: 0) - (body?.salesCost ?: 0))}원</b></font> <b>할인</b>받고 <b>구매하기</b>")
                    // Called on every emission; startCountdown cancels the previous ticker first,
                    // so only one ticker runs.
                    startCountdown()
                }) {
                    activity?.finish()
                })

        // Paired with removeFirestoreListener in onStop, so each start/stop cycle holds at most
        // one snapshot listener.
        connectFirestore()
    }

    override fun onStop() {
        super.onStop()

        disposables.clear()
        removeFirestoreListener()
        cancelCountdown()
    }

    private fun startCountdown() {
        cancelCountdown()

        // An initial delay of 0 makes the first tick fire at once; ticks are moved to the main
        // thread because updateCountdown touches views.
        tickDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val remaining = timeDeal?.getRemainingUntilEnd() ?: 0L
                    // Stops ticking once the deal time has run out or the stock reaches exactly 0,
                    // but still runs updateCountdown on this tick so the ended state is drawn; the
                    // initial -1 does not stop it.
                    if (remaining <= 0 || remainingCount == 0) {
                        cancelCountdown()
                    }

                    adapter.updateCountdown()
                }, { e -> Logger.d(TAG, "message:${e.message}") }, ::onCountdownFinished)
    }

    /**
     * Passed as the completion callback; interval never completes by itself, and disposing it does
     * not call onComplete.
     */
    private fun onCountdownFinished() {
        // NO-OP
    }

    private fun cancelCountdown() {
        tickDisposable?.dispose()
    }

    private fun connectFirestore() {
        try {
            val firestore = FirebaseFirestore.getInstance()
            // Watches a single fixed document; failures while attaching are recorded to
            // Crashlytics and the screen goes on without live stock.
            dealListener = firestore.collection("time_deal")
                    .document("current_deal_options")
                    .addSnapshotListener(this::onDealSnapshot)
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    private fun onPurchaseClick(v: View) {
        // Tracked on every click, even when the required data is still missing and nothing else
        // happens.
        AnalyticsHelper.trackEvent("btn_time_deal_purchase", pageName, "time_deal_id", timeDeal?.timeDealId ?: -1)
        if (timeDeal != null && paymentInfo != null && storeItem != null) {
            val intent = Intent(activity, TimeDealOptionActivity::class.java)
                    .putExtra("extra_current_time_deal", timeDeal)
                    .putExtra("extra_payment_info", paymentInfo)
                    .putExtra("extra_store_item", storeItem)
            // Request code 1000 is the one onActivityResult checks for.
            startActivityForResult(intent, 1000)
            activity?.overridePendingTransition(R.anim.activity_in_bottom, R.anim.activity_out_bottom)
        }
    }

    private fun removeFirestoreListener() {
        dealListener?.remove()
    }

    // 결제 완료
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request 1000 is handled; cancellations leave this screen
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // The result and payment type are passed through from the option screen; if data is
            // null, both extras are null.
            val intent = Intent(context, PurchaseCompleteActivity::class.java)
                    .putExtra("extra_result", data?.getSerializableExtra("extra_result"))
                    .putExtra("extra_store_item", storeItem)
                    .putExtra("extra_payment_type", data?.getIntExtra("extra_payment_type", 0))
                    .putExtra("extra_refer", "time_deal")
            startActivity(intent)

            // Finishes this screen so Back from the completion screen does not return to the ended
            // purchase.
            activity?.finish()
        }
    }

    private fun fetchPaymentInfo() {
        try {
            val storeItemId = timeDeal?.storeItemId
            // Without a storeItemId nothing is fetched, so paymentInfo and storeItem stay null and
            // purchase stays inert until a later emission carries an id.
            if (storeItemId == null) return

            // Payment info is stored as a side effect, then concatMap switches to the store detail
            // request, so the subscriber receives only the store item, and only after paymentInfo
            // is set.
            val info = ApiRepository.fetchPaymentInfo()
                    .doOnNext { paymentInfo = it }
                    .concatMap { ApiRepository.fetchStoreDetail(storeItemId.toString()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressDialog() }
                    .doOnTerminate { hideProgressDialog() }

            disposables.add(info.subscribe({ cv ->
                Logger.log(TAG, "response=%s", cv)
                storeItem = cv
                // Rebinds every row so the header delivery group and the footer caution image
                // reflect the item type.
                adapter.notifyDataSetChanged()
            }, { e ->
                Logger.d(TAG, "error=%s", e.message)
                // A NetworkException shows its own message; any other error shows the generic code
                // -2 text.
                when (e) {
                    is NetworkException -> showErrorDialog(e.message)
                    else -> showErrorCode(-2)
                }
            }))
        } catch (e: Exception) {
            // Handles exceptions thrown while building or subscribing the chain, not errors the
            // stream emits later.
            ApiEndpoint.hideSpinner()
            Logger.d(TAG, "error=%s", e.message)
            showErrorCode(-2)
        }
    }

    private fun showErrorCode(errCode: Int) {
        // Codes -2 and -3 map to the same text, and -4 shares its text with every unknown code.
        val msg = when (errCode) {
            -1 -> getString(R.string.err_connection_failed)
            -2 -> getString(R.string.err_data_processing)
            -3 -> getString(R.string.err_data_processing)
            -4 -> getString(R.string.err_connection_refused)
            else -> getString(R.string.err_connection_refused)
        }
        showErrorDialog(msg)
    }

    private fun showErrorDialog(msg: String?) {
        try {
            val title = getString(R.string.app_name)
            // The dialog cannot be cancelled and has only an OK button, whose handler finishes the
            // activity, so any error shown here ends the screen.
            val dlg = BaseDialog(context)
            dlg.setTitleText(title)
            dlg.setMessage(msg)
            dlg.setCancelable(false)
            dlg.setSubmitText(getString(R.string.popup_dlg_ok))
            dlg.setSubmitListener { onErrorDialogOkClick(dlg, this, it) }
            dlg.hideCancelButton()
            dlg.show()
        } catch (t: Exception) {
            Logger.d(TAG, "error=%s", t.message)
        }
    }

    /**
     * The activity is finished even if dismissing the dialog throws.
     */
    private fun onErrorDialogOkClick(dlg: BaseDialog, fragment: TimeDealDetailFragment, v: View) {
        try {
            dlg.dismiss()
        } catch (t: Exception) {
            Logger.d(TAG, "error=%s", t.message)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
        val activity = fragment.activity
        activity?.finish()
    }

    private fun onDealSnapshot(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // On a listener error the count falls back to the value from the deal's getDiscountAmount,
        // or 0 without a deal; no redraw happens until the next tick.
        if (error != null) {
            remainingCount = timeDeal?.getDiscountAmount() ?: 0
            return
        }

        if (value != null && value.exists()) {
            currentDeal = value.toObject(CurrentTimeDeal::class.java)
            // Live stock is used only when the document's storeItemId and timeDealId both match
            // the loaded deal; e.g. a document for deal 7 while this screen shows deal 8 falls
            // back.
            remainingCount = if (currentDeal?.storeItemId == timeDeal?.storeItemId && currentDeal?.timeDealId == timeDeal?.timeDealId) {
                // If the document has no stock count, the fallback chain goes to getDiscountAmount
                // and then to 0.
                currentDeal?.getTimeDealStockCount() ?: timeDeal?.getDiscountAmount() ?: 0
            } else {
                timeDeal?.getDiscountAmount() ?: 0
            }
            // Redraws at once instead of waiting for the next one-second tick.
            adapter.updateCountdown()
        } else {
            remainingCount = timeDeal?.getDiscountAmount() ?: 0
        }
    }

    /**
     * Rows: position 0 is the header, the last position is the footer, and positions between show
     * detail images at index position - 1; three images give five rows.
     */
    internal inner class DetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Kept so updateCountdown can refresh the header text each tick without rebinding the row.
         */
        var currentHeader: HeaderViewHolder? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            0 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.list_item_time_deal_detail_header, parent, false)
                HeaderViewHolder(v)
            }
            1 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.list_item_time_deal_detail_footer, parent, false)
                FooterViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(context).inflate(R.layout.list_item_time_deal_detail_image, parent, false)
                ImageViewHolder(v)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                holder is HeaderViewHolder -> {
                    currentHeader = holder
                    val deal: TimeDeal? = timeDeal
                    if (deal != null) {
                        holder.originPriceView.text = Html.fromHtml("<strike>${NumberFormatter.format((deal.consumerCost).toLong())}원</strike>", null, HtmlTagHandler())

                        holder.discountPercentView.setTextColor(ContextCompat.getColor(requireContext(), R.color.nbt_red100))
                        holder.discountPercentView.setBackgroundResource(R.drawable.bg_time_deal_percent_red)
                        holder.discountPercentView.text = deal.getDiscountPercent()
                        holder.comboPriceView.setTextHtml(NumberFormatter.format((deal.salesCost).toLong()) + "원")
                        holder.productNameView.setTextHtml(deal.productName)

                        // Fills the bottom bar and the header count line right away instead of
                        // leaving them blank until the next tick.
                        updateCountdown()

                        try {
                            if (clientId == null) {
                                holder.headerImageView.visibility = View.GONE
                            } else {
                                // DiskCacheStrategy.DATA caches the downloaded source data, not
                                // the transformed result.
                                Glide.with(holder.itemView.context).load(clientId).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.headerImageView)
                                holder.headerImageView.setOnClickListener { onDetailImageClick(it) }
                            }
                        } catch (e: Exception) {
                            Logger.d(TAG, "error=%s", e.message)
                        }


                        try {
                            Glide.with(holder.itemView.context)
                                    .load(deal.imagePath).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.drawable.img_timedeal_bomb_loading).into(holder.mainImageView)
                        } catch (e: Exception) {
                            Logger.d(TAG, "error=%s", e.message)
                        }

                        holder.discountTitleView.setTextHtml("적립캐시로만 결제 시는 <font color=#f84540>${String.format(Locale.US, "%,3d", deal.cost)}원</font>에 구매 가능")
                        // Integer division truncates; e.g. maxReward 3000 and salesCost 20000 give
                        // 15. A salesCost of 0 yields 0 instead of dividing by zero.
                        val rewardPercent = if (deal.salesCost == 0) 0 else deal.maxReward * 100 / deal.salesCost
                        // The lowest combo price is salesCost - maxReward, e.g. 20000 - 3000 =
                        // 17,000원.
                        holder.comboInfoView.setTextHtml("결제금액의 최대 <b>${rewardPercent}%</b>를 보유하고 계신 캐슬 캐시로 결제 가능합니다.<br>보유캐시+신용카드 콤보결제 시 최저 <b><font color=#f84540>${String.format(Locale.US, "%,3d", deal.salesCost - deal.maxReward)}원</font></b>에 구매 가능합니다.")

                        // Left as laid out until storeItem arrives; fetchPaymentInfo then calls
                        // notifyDataSetChanged, which rebinds this row.
                        if (storeItem != null) {
                            holder.deliveryGroup.visibility = if (storeItem?.itemType == 1002) View.VISIBLE else View.GONE
                        }
                    }
                }
                holder is FooterViewHolder -> {
                    // The caution image is handled only for item type 1002; for other types the
                    // footer keeps its layout's default visibility.
                    if (storeItem != null && storeItem?.itemType == 1002) {
                        val arr: String? = AppConfigStore2.getTimeDealCautionImageUrl()
                        if (arr == null) {
                            holder.cautionImage.visibility = View.GONE
                        } else {
                            holder.cautionImage.visibility = View.VISIBLE

                            try {
                                Glide.with(holder.itemView.context).load(arr).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.cautionImage)
                            } catch (e: Exception) {
                                Logger.d(TAG, "error=%s", e.message)
                                holder.cautionImage.visibility = View.GONE
                            }
                        }
                    }
                }
                holder is ImageViewHolder -> {
                    val deal: TimeDeal? = timeDeal
                    if (deal != null) {
                        val arr: List<String>? = deal.imagePathList
                        if (arr != null) {
                            // The header occupies position 0, so image rows start at index 0 of
                            // imagePathList.
                            val url = arr[position - 1]
                            if(url != null) {
                                try {
                                    // The listener captures the bind-time position, which
                                    // onStoreLinkClick turns back into an image URL.
                                    holder.detailImage.setOnClickListener { onStoreLinkClick(position, it) }
                                    Glide.with(holder.itemView.context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.detailImage)
                                } catch (e: Exception) {
                                    Logger.d(TAG, "error=%s", e.message)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Always at least 2, so the header and footer are separate rows even with no images.
         */
        override fun getItemCount(): Int = 2 + (timeDeal?.imagePathList?.size ?: 0)

        /**
         * Branches are tested in order, so position 0 is the header even when checked against
         * itemCount - 1.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0 -> 0
            itemCount - 1 -> 1
            else -> 2
        }

        // 헤더 이미지 클릭 시 설정된 링크로 이동
        private fun onDetailImageClick(v: View) {
            val url = AppConfigStore2.getTimeDealPromoLandingUrl()
            // A null or empty landing URL is ignored; if no app can open it, the error is only
            // logged.
            if (url != null && url.length > 0) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Logger.d(TAG, "error=%s", e.message)
                }
            }
        }

        // 상세 이미지 위치에 연결된 링크로 이동
        private fun onStoreLinkClick(position: Int, v: View) {
            // Maps the row back to its image URL, then takes the first link entry with the same
            // imageUrl; with no match, the click does nothing.
            val image = timeDeal?.imagePathList?.getOrNull(position - 1)
            val link = timeDeal?.imageLinkList?.firstOrNull { it.imageUrl == image }
            val url = link?.linkUrl
            if (url != null && url.length > 0) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Logger.d(TAG, "error=%s", e.message)
                }
            }
        }

        fun updateCountdown() {
            // Returns before any view is touched until the deal stream has emitted.
            val deal: TimeDeal = timeDeal ?: return

            // Updates only while the remembered header is still bound at position 0; a recycled or
            // detached holder reports another adapterPosition.
            if (currentHeader != null && currentHeader?.adapterPosition == 0) {
                // The deal counts as active only while time remains and stock is above 0, so the
                // initial -1 shows the ended state until the first snapshot.
                if (deal.getRemainingUntilEnd() > 0 && remainingCount > 0) {
                    binding.leftAmountTextView.setTextHtml("-${deal.formatClosedTime(false)}<br><b>${remainingCount}</b>개<br>남음")
                    binding.leftAmountTextView.isEnabled = true
                    binding.purchaseTextView.setTextHtml("<font color=\"#f84540\"><b>${String.format(Locale.US, "%,3d", deal.consumerCost - deal.salesCost)}원</b></font> <b>할인</b>받고 <b>구매하기</b>")
                    binding.purchaseTextView.isEnabled = true
                    binding.purchaseButton.isEnabled = true
                } else {
                    binding.leftAmountTextView.text = "타임픽\n종료"
                    binding.leftAmountTextView.isEnabled = false
                    binding.purchaseTextView.text = "타임픽 딜이 종료되었습니다."
                    binding.purchaseTextView.isEnabled = false
                    // Disabling the button makes onPurchaseClick unreachable after the deal ends.
                    binding.purchaseButton.isEnabled = false
                }

                // Updated in both branches, so the header always shows the latest count.
                currentHeader?.timeAndCountView?.setTextHtml("<font color=#000000>${deal.formatOpenedTime()}</font>&nbsp;&nbsp;<font color=#2d83e9>${remainingCount}개 남음</font>")
            }
        }
    }

    /**
     * Looks up the views once per holder so that rebinding and ticking do not search the view tree
     * again.
     */
    internal inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerImageView: ImageView = itemView.findViewById(R.id.time_deal_header_image_view)
        val mainImageView: ImageView = itemView.findViewById(R.id.time_deal_main_image_view)
        val timeAndCountView: TextView = itemView.findViewById(R.id.time_deal_time_and_product_count_text_view)
        val productNameView: TextView = itemView.findViewById(R.id.product_name_text_view)
        val originPriceView: TextView = itemView.findViewById(R.id.origin_price_text_view)
        val comboPriceView: TextView = itemView.findViewById(R.id.combo_price_text_view)
        val discountPercentView: TextView = itemView.findViewById(R.id.discount_percent_text_view)
        val discountTitleView: CheckedTextView = itemView.findViewById(R.id.discount_title_text_view)
        val comboInfoView: TextView = itemView.findViewById(R.id.combo_information_text_view)
        val deliveryGroup: View = itemView.findViewById(R.id.delivery_group)

        init {
            // One listener serves both the title and the info text, so tapping either one toggles
            // the section.
            val click = View.OnClickListener { onComboInfoToggle(this@HeaderViewHolder, it) }
            discountTitleView.setOnClickListener(click)
            comboInfoView.setOnClickListener(click)
        }

        // 콤보결제 안내 펼침/접기
        private fun onComboInfoToggle(holder: HeaderViewHolder, v: View) {
            AnalyticsHelper.trackEvent("btn_time_deal_combo_info", pageName)
            holder.discountTitleView.toggle()
            // The info text is shown only while the title is checked; toggle() flips the checked
            // state first.
            holder.comboInfoView.visibility = if (!holder.discountTitleView.isChecked) View.GONE else View.VISIBLE
        }
    }

    internal inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cautionImage: ImageView = itemView.findViewById(R.id.caution_text_view)
    }

    /**
     * Not an inner class, since it needs nothing from the fragment.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val detailImage: ImageView = itemView.findViewById(R.id.time_deal_detail_image_view)
    }

    companion object {
        private val TAG = Logger.makeTag(TimeDealDetailFragment::class.java)
    }
}
