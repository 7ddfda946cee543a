/*
 * Shows the options of a time-limited deal, lets the user pick one and passes the choice on to
 * PurchaseActivity. onCreate reads the deal, store item and payment info from the intent extras.
 * onResume starts a once-per-second redraw of the countdown and subscribes to a Firestore document
 * whose snapshots replace timeDeal.options, and onPause stops both. OptionAdapter reads
 * timeDeal.options directly on every bind, so replacing the list and calling notifyDataSetChanged
 * is enough to refresh it. A row tap goes through OptionViewHolder to the adapter callback, which
 * sets selectedOption, and goToPurchase sends that option on with the other extras and closes this
 * screen.
 */
package com.quatavo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quatavo.ui.store.purchase.PurchaseActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.braroto.moves.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import unnamed.AnalyticsHelper
import unnamed.Logger2
import unnamed.PaymentInfo
import unnamed.PurchaseInfo
import unnamed.StoreItem
import unnamed.TimeDeal
import unnamed.TimeDealOption
import unnamed.ActivityTimeDealOptionBinding
import unnamed.WindowUtil
import unnamed.formatClosedTime
import unnamed.setTextHtml

import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeDealOptionActivity : Activity() {
    private lateinit var binding: ActivityTimeDealOptionBinding
    private lateinit var timeDeal: TimeDeal
    /**
     * storeItem and paymentInfo are only read from the intent and passed unchanged to
     * PurchaseActivity.
     */
    private var storeItem: StoreItem? = null
    private var paymentInfo: PaymentInfo? = null
    /**
     * stopTimer disposes this but leaves the reference set, so startTimer always disposes the
     * previous interval before it creates a new one.
     */
    private var timerDisposable: Disposable? = null
    private var screenName = AnalyticsHelper.buildScreenName(this)
    /**
     * Stays null until a row is tapped, or is set to the only option in onCreate, and is sent to
     * PurchaseActivity as it stands.
     */
    private var selectedOption: TimeDealOption? = null
    private var dealListener: ListenerRegistration? = null
    // Selecting an option remembers it and shows it in the selection area
    private val adapter by lazy {
        // The adapter is first used in onCreate after timeDeal has been read from the intent, and
        // the callback indexes timeDeal.options only at click time, so it sees the latest
        // snapshot's list.
        OptionAdapter { position ->
            timeDeal.options[position].apply {
                selectedOption = this
                // The label counts from 1, so position 0 shows as option 1.
                binding.selectedOptionTextView.setText(getString(R.string.time_deal_option_name, (position + 1), optionName))
                binding.apply {
                    selectedOptionLayout.visibility = View.VISIBLE
                    selectedOptionDivider.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Listener errors, missing documents and unmappable data all return early, so the last list
     * stays on screen.
     */
    private fun onDealSnapshot(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        if (e != null) {
            return
        }
        val dealData = snapshot?.takeIf { it.exists() }?.toObject(CurrentTimeDeal::class.java) ?: return
        // The document can hold a different deal; its options are applied only when both the store
        // item id and the time deal id match this screen's deal.
        if (dealData.storeItemId == timeDeal.storeItemId && dealData.timeDealId == timeDeal.timeDealId) {
            // The list is rebuilt and swapped in whole, and the adapter reads timeDeal.options
            // on every bind, so the refresh below shows the new counts.
            timeDeal.options = ArrayList<TimeDealOption>().apply {
                dealData.options.forEach {
                    // Only the id, name and the two order counts are copied; the row's stock
                    // display is read from remainingCount on these rebuilt objects.
                    add(TimeDealOption(it.id, it.optionName, it.orderCnt, it.orderTargetCnt))
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun finish() {
        super.finish()
        // The same animation is passed for enter and exit, so closing this screen uses no slide.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_stay)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimeDealOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowUtil.applyWindowStyle(this, window)

        // The three extras are cast without checks, and timeDeal is lateinit, so it must be set
        // here before the adapter, the cost text or the timer read it.
        intent?.let { intent ->
            timeDeal = intent.getSerializableExtra("extra_current_time_deal") as TimeDeal
            storeItem = intent.getSerializableExtra("extra_store_item") as StoreItem
            paymentInfo = intent.getSerializableExtra("extra_payment_info") as PaymentInfo
        }

        binding.optionRecyclerView.adapter = adapter
        binding.closeButton.setOnClickListener {
            finish()
        }

        // Hides the selection area; selectedOption itself is not changed here.
        binding.deleteButton.setOnClickListener {
            AnalyticsHelper.trackEvent("btn_option_delete", screenName)
            binding.apply {
                selectedOptionLayout.visibility = View.GONE
                selectedOptionDivider.visibility = View.GONE
            }
        }

        // With Locale.US, "%,3d" groups thousands with commas and pads to a minimum width of 3,
        // for example 12000 becomes "12,000원".
        binding.costTextView.text = String.format(Locale.US, "%,3d원", timeDeal.cost)
        // Draws the deal state once right away, before onResume starts the timer.
        updateDealView()
        binding.purchaseButton.setOnClickListener {
            goToPurchase()
        }

        // With a single option there is nothing to choose, so go straight to purchase
        if (timeDeal.options.size <= 1) {
            // The first option is taken as the selection because this branch skips the chooser.
            selectedOption = timeDeal.options[0]
            goToPurchase()
            finish()
        }
    }

    private fun subscribeDeal() {
        val db = FirebaseFirestore.getInstance()
        // Snapshot listeners are called on the main thread by default, so onDealSnapshot can touch
        // the adapter directly.
        dealListener = db.collection("time_deal")
                .document("current_deal_options")
                .addSnapshotListener { snapshot, e ->
                    onDealSnapshot(snapshot, e)
                }
    }

    private fun unsubscribeDeal() {
        dealListener?.remove()
    }

    private fun startTimer() {
        stopTimer()
        // With an initial delay of 0 the first tick arrives at once and then every second, and
        // observeOn moves each tick to the main thread because updateDealView changes views.
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateDealView()
                },
                        { t ->
                            Logger2.d(logTag, "message:${t.message}")
                        },
                        {
                        })
    }

    private fun stopTimer() {
        timerDisposable?.dispose()
    }

    private fun goToPurchase() {
        val purchaseInfo = PurchaseInfo()
        // FLAG_ACTIVITY_FORWARD_RESULT makes any result that PurchaseActivity sets go to the
        // activity that started this one.
        startActivity(
                Intent(this, PurchaseActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).putExtra("extra_store_item", storeItem)
                        .putExtra("extra_purchase_info", purchaseInfo)
                        .putExtra("extra_payment_info", paymentInfo)
                        .putExtra("extra_time_deal_option_info", selectedOption)
                        .putExtra("extra_time_deal_id", timeDeal.timeDealId).putExtra("extra_refer", "time_deal"))
        // 처리 끝남
        finish()
    }

    private fun updateDealView() {
        // The discount view is shown only while time remains and the discount amount is above
        // zero; if either is zero or less, the ended state is shown.
        if (timeDeal.getRemainingUntilEnd() > 0 && timeDeal.getDiscountAmount() > 0) {
            // 할인 적용중
            binding.leftAmountTextView.setTextHtml(timeDeal.formatClosedTime(false).let {
                "-${it}<br><b>${timeDeal.getDiscountAmount()}</b>개<br>남음"
            })
            binding.leftAmountTextView.isEnabled = true

            // The highlighted saving is consumerCost minus cost, for example 15000 - 12000 is
            // shown as "3,000원".
            binding.purchaseTextView.setTextHtml(
                    "<font color=\"#f84540\"><b>${"%,3d".format(Locale.US, (timeDeal.consumerCost) - (timeDeal.cost))}원</b></font> <b>할인</b>받고 <b>구매하기</b>")
            binding.purchaseTextView.isEnabled = true
            binding.purchaseButton.isEnabled = true
        } else {
            // 할인 종료
            stopTimer()

            binding.leftAmountTextView.text = "타임픽\n종료"
            binding.leftAmountTextView.isEnabled = false

            binding.purchaseTextView.text = "타임픽 딜이 종료되었습니다."
            binding.purchaseTextView.isEnabled = false

            binding.purchaseButton.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Both the timer and the subscription are started here and undone in onPause, so no
        // updates run while the screen is not in the foreground.
        startTimer()
        subscribeDeal()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
        unsubscribeDeal()
    }

    internal inner class OptionAdapter(private val onItemClickAction: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Only OptionViewHolder is handled, which matches the single holder type created in
         * onCreateViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is OptionViewHolder -> {
                    timeDeal.options[position].apply {
                        holder.nameView.setText(
                            getString(R.string.time_deal_option_name, (position + 1), optionName)
                        )
                        // nbt_black100 / nbt_gray400
                        holder.nameView.setTextColor(
                            ContextCompat.getColor(this@TimeDealOptionActivity,
                                if (remainingCount > 0) R.color.nbt_black100 else R.color.nbt_gray400
                            )
                        )
                        // A remainingCount of zero or less shows the out-of-stock text instead of
                        // a count.
                        holder.stockView.setText(
                            if (remainingCount <= 0) {
                                getString(R.string.time_deal_out_of_stock )
                            } else {
                                getString(R.string.time_deal_stock_count, remainingCount)
                            }
                        )
                        // nbt_red100 / nbt_gray600 / nbt_gray400
                        holder.stockView.setTextColor(
                            ContextCompat.getColor(
                                this@TimeDealOptionActivity,
                                if (remainingCount > 0) {
                                    // Stock of 1 to 5 is shown in red, above 5 in gray600, and
                                    // zero or less in gray400; for example remainingCount 3 gives
                                    // red.
                                    if (remainingCount <= 5) {
                                        R.color.nbt_red100
                                    } else {
                                        R.color.nbt_gray600
                                    }
                                } else {
                                    R.color.nbt_gray400
                                }
                            )
                        )
                        // A disabled row does not fire its click listener, so out-of-stock options
                        // can't be selected.
                        holder.itemView.isEnabled = remainingCount > 0
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every holder gets the same callback, which receives the row position.
            return OptionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_time_deal_option, parent, false),
                onItemClickAction = onItemClickAction
            )
        }

        override fun getItemCount(): Int {
            return timeDeal.options.size
        }
    }

    internal inner class OptionViewHolder(itemView: View, private val onItemClickAction: (Int) -> Unit)
        : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(R.id.option_name_text_view)
        val stockView: TextView = itemView.findViewById(R.id.option_stock_count_text_view)

        init {
            itemView.setOnClickListener {
                AnalyticsHelper.trackEvent("btn_option_select", screenName)
                // adapterPosition is read when the click happens, so it reflects the row's current
                // place in the list.
                onItemClickAction(adapterPosition)
            }
        }
    }

    companion object {
        /**
         * The tag is shared by all instances and used for the timer's error log.
         */
        private val logTag = Logger2.makeLogTag(TimeDealOptionActivity::class.java)
    }
}
