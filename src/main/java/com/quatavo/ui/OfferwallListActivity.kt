/*
 * Shows offerwall ads in a two-tab screen: the instant-reward tab lists available ads, then used
 * ads, and the CPE tab gets its own page. A load runs from onResume or a tab switch through
 * startLoadTask into LoadTask. LoadTask fetches and splits the ads in the background, and its
 * onPostExecute copies the results into the activity before onDataLoaded rebuilds the adapter.
 * updatePremiumItem then puts the lowest-order premium ad in the page header. The cancelled flag
 * is shared between the worker thread and the UI thread, and once set it stops results from being
 * shown. onCreate has to run refreshContent first, so the tabs, shadow view and account label
 * exist before anything else touches them.
 */
package com.quatavo.ui

import android.content.Context
import android.content.Intent
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quatavo.AbstractMainApplication
import com.quatavo.ui.widget.OfferwallPremiumItemView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.quatavo.ads.model.Ad
import com.braroto.moves.R

import java.text.DecimalFormat
import java.util.Collections

import unnamed.AccountRefresher
import unnamed.ActivityOfferwallListBinding
import unnamed.AdMediaCache
import unnamed.AdManager
import unnamed.ApiEndpoint
import unnamed.AnalyticsHelper
import unnamed.AppPrefs
import unnamed.Logger2
import unnamed.MapBuilder
import unnamed.NumberFormatter
import unnamed.PremiumOfferwallDialog

class OfferwallListActivity : BaseActivity() {

    /**
     * Starts empty so updatePremiumItem can hide the header before any load finishes.
     */
    private var premiumItems: List<PremiumEntry> = ArrayList<PremiumEntry>()
    /**
     * Both lists are assigned only in LoadTask.onPostExecute. Before the first load they are
     * uninitialized, so the onDataLoaded call in the first onResume throws, and its try/catch logs
     * that.
     */
    private lateinit var usedItems: List<Ad>
    private lateinit var enableItems: List<Ad>
    private var shadowView: View? = null
    private var accountLabel: TextView? = null
    /**
     * Set by a failed load, by a back press during a load and by onDestroy. The shown code never
     * clears it, so after that onPostExecute and onDataLoaded publish nothing for the rest of this
     * activity's life.
     */
    private var cancelled = false
    private var premiumDialog: PremiumOfferwallDialog? = null
    private var loadTask: LoadTask? = null
    /**
     * Starts as INSTANT_REWARD, so selectTab(INSTANT_REWARD) returns at once until another tab has
     * been chosen.
     */
    private var currentTab: TabType = TabType.INSTANT_REWARD

    private lateinit var binding: ActivityOfferwallListBinding

    /**
     * Groups digits in threes, e.g. 1234567 becomes "1,234,567".
     */
    private val decimalFormat = DecimalFormat("###,###,###")
    private val instantRewardKey = "${AnalyticsHelper.buildScreenName(this)}_instant_reward"

    /**
     * Hold -1 unless onCreate finds a matching intent extra that is not -1; the shown code only
     * writes them.
     */
    var cpeAdId = -1
    var cpeTabType = -1

    /**
     * Each value serves as the tab tag string in addTab and as the tab index for
     * TabHost.currentTab, which works because the tabs are added in the order 0, 1.
     */
    enum class TabType(val value: Int) {
        UNKNOWN(-1), INSTANT_REWARD(0), CPE_REWARD(1);

        companion object {
            /**
             * Linear scan over the constants; any int with no match, e.g. 5, gives UNKNOWN.
             */
            fun fromValue(value: Int): TabType {
                for (tabType in values()) {
                    if (tabType.value == value) return tabType
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Sorts in ascending order, so the ad with the fewest asterisks comes first and becomes
     * premiumItems[0].
     */
    private inner class OrderComparator : Comparator<PremiumEntry> {
        override fun compare(a: PremiumEntry, b: PremiumEntry): Int {
            return a.order - b.order
        }
    }

    /**
     * Collects its results in its own fields on the worker thread and hands them to the activity
     * only in onPostExecute, on the main thread. The activity's lists are therefore never changed
     * halfway through a load.
     */
    private inner class LoadTask : AsyncTask<Void?, Void?, Void>() {
        lateinit var enabledItems: List<Ad>
        lateinit var usedItems: List<Ad>
        lateinit var premiumItems: MutableList<PremiumEntry>

        override fun onPreExecute() {
            super.onPreExecute()
            // The spinner is hidden again in onPostExecute, whether or not the load succeeded.
            ApiEndpoint.showSpinner(this@OfferwallListActivity)
        }

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                val adManager = AdManager.getInstance()
                adManager.syncParticipated(false)
                // Checked after the participation sync, so a cancel that arrives during the sync
                // skips the network request.
                if (cancelled) return null

                val responseJson = ApiEndpoint.GET_OFFER_WALL_ITEMS.requestSync(
                    this@OfferwallListActivity,
                    MapBuilder.build<String, Any>("device_id", application.deviceIdentifier, "app_ver", "15.93.0")
                )
                val allAds = Ad.parseList(responseJson, null)
                enabledItems = ArrayList()
                usedItems = ArrayList()
                premiumItems = ArrayList()

                // Each ad ends up in exactly one of usedItems or enabledItems. A premium ad is
                // added to enabledItems as well as getting a PremiumEntry, so it also shows in the
                // list.
                for (ad in allAds) {
                    if (!adManager.canShow(ad)) {
                        (usedItems as ArrayList).add(ad)
                        continue
                    }
                    // Leading "*" marks a premium ad; the number of marks is its order
                    val category = ad.category
                    // Example: category "**Game" gives stripped "Game" and order 6 - 4 = 2.
                    // replace removes every asterisk, not only the leading ones, so the order is
                    // the total count of asterisks in the category.
                    if (category.startsWith("*")) {
                        val stripped = category.replace("*", "")
                        val order = category.length - stripped.length
                        ad.category = stripped
                        premiumItems.add(PremiumEntry(ad.adId, order))
                    }
                    (enabledItems as ArrayList).add(ad)
                }
                Collections.sort(premiumItems, OrderComparator())
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
                cancelled = true
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            ApiEndpoint.hideSpinner()
            // Returning here keeps the previously shown lists and skips the adapter rebuild.
            if (cancelled) return

            this@OfferwallListActivity.enableItems = enabledItems
            this@OfferwallListActivity.usedItems = usedItems
            this@OfferwallListActivity.premiumItems = premiumItems
            onDataLoaded()
        }
    }

    /**
     * Pairs an ad id with its asterisk count, which updatePremiumItem uses to find the ad again in
     * enableItems.
     */
    inner class PremiumEntry(val id: Int, val order: Int)

    /**
     * Lays out one header, the available ads, a second header and then the used ads, all in a
     * single flat list.
     */
    private inner class OfferwallAdapter(
        private val context: Context,
        private val enableItems: List<Ad>,
        private val usedItems: List<Ad>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val headerViewType = 0
        private val enableItemViewType = 1
        private val usedHeaderViewType = 2
        private val usedItemViewType = 3

        /**
         * Example with 3 available and 2 used ads: position 0 is the header, 1 to 3 are available
         * ads, 4 is the used header, and 5 to 6 are used ads.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position == 0 -> headerViewType
                position == enableItems.size + 1 -> usedHeaderViewType  // 구분 헤더 (첫 번째 헤더 + 사용가능 아이템 + 1)
                position < enableItems.size + 1 -> enableItemViewType  // 사용 가능한 아이템
                else -> usedItemViewType  // 사용이 끝난 아이템
            }
        }

        /**
         * Both header types inflate the same layout and both item types inflate the same layout.
         * Only the holder class differs, and that decides the title text and the fading on bind.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val factory = LayoutInflater.from(context)

            return when (viewType) {
                headerViewType -> {
                    val view = factory.inflate(R.layout.v7_list_item_default_header, viewGroup, false)
                    HeaderViewHolder(view)
                }
                usedHeaderViewType -> {
                    val view = factory.inflate(R.layout.v7_list_item_default_header, viewGroup, false)
                    UsedHeaderViewHolder(view)
                }
                usedItemViewType -> {
                    val view = factory.inflate(R.layout.v7_list_item_offerwall, viewGroup, false)
                    UsedItemViewHolder(view)
                }
                else -> {
                    val view = factory.inflate(R.layout.v7_list_item_offerwall, viewGroup, false)
                    ItemViewHolder(view)
                }
            }
        }

        /**
         * Maps positions back to list indexes: an available ad is at position - 1 and a used ad at
         * position - (size + 2). A failed bind is logged and the row keeps whatever it showed
         * before.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder) {
                is HeaderViewHolder -> viewHolder.bindHeader()
                is ItemViewHolder -> {
                    try {
                        viewHolder.bindItem(enableItems.get(position - 1))
                    } catch (e: Exception) {
                        Logger2.d(TAG, "error=%s", e.message)
                    }
                }
                is UsedHeaderViewHolder -> viewHolder.bindHeader()
                is UsedItemViewHolder -> {
                    try {
                        viewHolder.bindUsedItem(usedItems.get(position - (enableItems.size + 2)))
                    } catch (e: Exception) {
                        Logger2.d(TAG, "error=%s", e.message)
                    }
                }
            }
        }

        /**
         * Even with both lists empty the count is 2, so both headers still show.
         */
        override fun getItemCount(): Int {
            // 첫 번째 헤더 + 사용가능 아이템 + 구분 헤더 + 사용 끝난 아이템
            return enableItems.size + 2 + usedItems.size
        }

        private inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val titleLabel: TextView? = view.findViewById(R.id.default_header_titleLabel)

            fun bindHeader() {
                titleLabel?.setText(R.string.offerwall_list_header_available_ads)
            }
        }

        private inner class UsedHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val titleLabel: TextView? = view.findViewById(R.id.default_header_titleLabel)

            fun bindHeader() {
                titleLabel?.setText(R.string.offerwall_list_header_used_ads)
            }
        }

        private inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val rootFrame: LinearLayout? = view.findViewById(R.id.list_item_root_frame_layout)
            private val titleText: TextView? = view.findViewById(R.id.offerwall_textLabel)
            private val typeImage: ImageView? = view.findViewById(R.id.offerwall_view_type_image)
            private val rewardLabel: TextView? = view.findViewById(R.id.offerwall_lbl_reward)
            private val iconImage = view.findViewById<ImageView>(R.id.offerwall_imageView)

            fun bindItem(enableItem: Ad) {
                rootFrame?.apply {
                    alpha = 1.0f
                    // A tap logs a view_list event and opens OfferwallActivity with the whole Ad
                    // passed as the "advertisement_object" extra.
                    setOnClickListener {
                        AnalyticsHelper.trackEvent(
                            "view_list",
                            pageName,
                            "title", enableItem.title,
                            "ad_id", enableItem.adId,
                            "ad_type", enableItem.adType
                        )
                        val intent = Intent(currentActivity, OfferwallActivity::class.java)
                        intent.apply {
                            // NEW_TASK lets currentActivity start the screen even if it is not an
                            // activity context, and SINGLE_TOP reuses an OfferwallActivity that is
                            // already on top.
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("advertisement_object", enableItem)
                        }
                        startActivity(intent)
                    }
                }

                titleText?.setText(enableItem.titleWithoutTag)
                typeImage?.setImageResource(enableItem.tagIconRes)
                rewardLabel?.setText(decimalFormat.format(enableItem.reward))

                // Glide shows img_placeholder until the thumbnail for this ad id is loaded. Errors
                // thrown while the request is built are only logged.
                try {
                    Glide.with(context)
                        .load(AdMediaCache.getThumbnailUrl(enableItem.adId))
                        .placeholder(R.drawable.img_placeholder)
                        .into(iconImage)
                } catch (e: Exception) {
                    Logger2.d(TAG, "error=%s", e.message)
                }
            }
        }

        private inner class UsedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val rootFrame: LinearLayout? = view.findViewById(R.id.list_item_root_frame_layout)
            private val titleText: TextView? = view.findViewById(R.id.offerwall_textLabel)
            private val typeImage: ImageView? = view.findViewById(R.id.offerwall_view_type_image)
            private val rewardLabel: TextView? = view.findViewById(R.id.offerwall_lbl_reward)
            private val iconImage = view.findViewById<ImageView>(R.id.offerwall_imageView)

            /**
             * No click listener is set, and the two item view types are never recycled into each
             * other, so tapping a used row does nothing.
             */
            fun bindUsedItem(usedItem: Ad) {
                rootFrame?.alpha = 0.3137255f // 80/255

                titleText?.setText(usedItem.titleWithoutTag)
                typeImage?.setImageResource(usedItem.tagIconRes)
                rewardLabel?.setText(decimalFormat.format(usedItem.reward))

                try {
                    Glide.with(context)
                        .load(AdMediaCache.getThumbnailUrl(usedItem.adId))
                        .placeholder(R.drawable.img_placeholder)
                        .into(iconImage)
                } catch (e: Exception) {
                    Logger2.d(TAG, "error=%s", e.message)
                }
            }
        }
    }

    /**
     * Greys out every tab label and then makes the current tab's label bold and black. The styling
     * is in a try, so a missing label view does not block the tracking and load that follow.
     */
    private fun selectTab(tab: TabType) {
        if (currentTab == tab) return
        currentTab = tab

        try {
            for (i in 0 until binding.viewTabHost.tabWidget.childCount) {
                val widget = binding.viewTabHost.tabWidget.getChildAt(i)
                val label = widget.findViewById<TextView>(R.id.lbl_title)
                label.setTextColor(ContextCompat.getColor(this, R.color.gray_1))
                label.setTypeface(null, Typeface.NORMAL)
            }

            val currentWidget = binding.viewTabHost.currentTabView
            val currentLabel = currentWidget.findViewById<TextView>(R.id.lbl_title)
            currentLabel.setTextColor(ContextCompat.getColor(this, R.color.black_2))
            currentLabel.setTypeface(null, Typeface.BOLD)
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }

        if (tab == TabType.INSTANT_REWARD) {
            AnalyticsHelper.trackPage(instantRewardKey)
        }
        startLoadTask()
    }

    /**
     * Cancels any earlier task before starting a new one, so only one load is active at a time.
     * The CPE tab never starts a load here.
     */
    private fun startLoadTask() {
        try {
            if (currentTab == TabType.INSTANT_REWARD) {
                loadTask?.cancel(true)
                loadTask = LoadTask()
                loadTask!!.execute()
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    private fun requestAccountRefresh() {
        try {
            AccountRefresher.getInstance(applicationContext).refresh(true)
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    /**
     * Rebuilds from the current lists first, then starts a fresh load and an account refresh, and
     * finally shows the balance that is known now.
     */
    override fun onResume() {
        super.onResume()
        onDataLoaded()
        startLoadTask()
        requestAccountRefresh()
        updateAccountLabel()
    }

    /**
     * onRefreshStart creates the tabs before onRefreshData attaches the tab-change listener.
     */
    override fun refreshContent() {
        onRefreshStart()
        onRefreshData()
    }

    override fun onDataLoaded() {
        try {
            Logger2.d(TAG, "## reload!!")
            // Skips the rebuild on the CPE tab, after a cancel, or while the activity is
            // finishing. A new adapter is created on every call instead of notifying the old one.
            if (currentTab == TabType.INSTANT_REWARD && !cancelled && !isFinishing) {
                binding.viewOfferwallListPage.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = OfferwallAdapter(context, enableItems, usedItems)
                }
                updatePremiumItem()
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    override fun onRefreshStart() {
        // The shadow image repeats along the horizontal axis only. It stays hidden until
        // updatePremiumItem shows a premium header.
        val shadowDrawable = ContextCompat.getDrawable(this, R.drawable.img_shadow) as BitmapDrawable
        shadowDrawable.tileModeX = Shader.TileMode.REPEAT

        val rootView = window.decorView.rootView
        shadowView = rootView.findViewById(R.id.view_shadow)
        shadowView!!.run {
            background = shadowDrawable
            visibility = View.GONE
        }

        accountLabel = findViewById<View>(R.id.txt_current_account) as TextView
        // TabHost.setup() has to run before addTab when the host is not inside a TabActivity.
        binding.viewTabHost.setup()
        addTab(R.string.offerwall_list_tab_instant, R.id.view_offerwall_list_page, TabType.INSTANT_REWARD.value)
        addTab(R.string.offerwall_list_tab_cpe, R.id.view_offerwall_cpe_page, TabType.CPE_REWARD.value)
    }

    /**
     * Any exception during setup finishes the activity instead of leaving a half-built screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferwallListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AbstractMainApplication.ensureInitialized()
        setTitleRes(R.string.offerwall_list_title)
        showActionBar()
        showOverLockScreen()

        try {
            refreshContent()
            val intent = intent
            // The account listener is registered only on this branch, while onDestroy always
            // removes it.
            if (intent == null) {
                AccountRefresher.getInstance(applicationContext).addListener(accountChangeListener)
            } else {
                val tabModeKey = getTabModeKey()
                if (intent.hasExtra(tabModeKey)) {
                    // The tab mode extra can arrive as a serialized TabType or as an int. The enum
                    // is compared first, and any non-matching value falls through to getIntExtra.
                    val dataSerializable = intent.getSerializableExtra(tabModeKey)
                    val refTabType = TabType.CPE_REWARD

                    if (dataSerializable == refTabType) {
                        val cpeType = intent.getIntExtra("cpe_tab_type", -1)
                        val cpeId = intent.getIntExtra("cpe_ad_id", -1)
                        if (cpeId != -1) cpeAdId = cpeId
                        if (cpeType != -1) cpeTabType = cpeType
                        // Setting the index fires the tab listener installed in refreshContent,
                        // which calls selectTab(CPE_REWARD).
                        binding.viewTabHost.currentTab = refTabType.value
                    } else {
                        val tabTypeInt = intent.getIntExtra(tabModeKey, -1)
                        val tabTypeValue = TabType.fromValue(tabTypeInt)

                        if (tabTypeValue == refTabType) {
                            val cpeType = intent.getIntExtra("cpe_tab_type", -1)
                            val cpeId = intent.getIntExtra("cpe_ad_id", -1)
                            if (cpeId != -1) cpeAdId = cpeId
                            if (cpeType != -1) cpeTabType = cpeType
                            binding.viewTabHost.currentTab = refTabType.value
                        }
                    }
                }
            }

            // A caller that passes "from" gets a "from" event logged instead of the plain
            // page-enter event.
            if (intent != null && intent.hasExtra("from")) {
                logEvent("from", intent.getStringExtra("from"))
            } else {
                logPageEnter()
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountRefresher.getInstance(applicationContext).removeListener(accountChangeListener)

        // Only a task that is still running is cancelled. Setting cancelled also stops a later
        // onDataLoaded from building the list.
        loadTask?.let {
            if (it.status == AsyncTask.Status.RUNNING) {
                try {
                    loadTask!!.cancel(true)
                    cancelled = true
                } catch (e: Exception) {
                    Logger2.d(TAG, "error=%s", e.message)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Pressing back during a load cancels it and closes the screen, and returning true
        // consumes the key. Otherwise normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && loadTask != null && loadTask!!.status == AsyncTask.Status.RUNNING) {
            try {
                loadTask!!.cancel(true)
                cancelled = true
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Linear search that returns the index of the first ad with this id, or -1 if there is none.
     */
    private fun indexOfAd(id: Int): Int {
        val count = enableItems.size
        for (i in 0 until count) {
            if (id == enableItems.get(i).adId) {
                return i
            }
        }
        return -1
    }

    /**
     * Shows only the lowest-order premium ad in the header. If that ad is not in enableItems, the
     * header and shadow keep their previous visibility.
     */
    private fun updatePremiumItem() {
        try {
            val headerView = binding.viewOfferwallListPage.root.findViewById<View>(R.id.view_header)
            if (premiumItems.isEmpty()) {
                headerView.visibility = View.GONE
                shadowView!!.visibility = View.GONE
                return
            }

            val order = premiumItems[0]
            val index = indexOfAd(order.id)

            if (index >= 0) {
                val rewardItem = enableItems[index]
                val itemView = headerView as OfferwallPremiumItemView
                itemView.setAdvert(rewardItem)
                itemView.visibility = View.VISIBLE
                shadowView!!.visibility = View.VISIBLE

                // AppPrefs remembers the last premium id that got a dialog, so the same ad opens
                // the dialog only once. A different first premium id will show it again.
                if (order.id == AppPrefs.getLatestPremiumId()) return

                try {
                    // Returning here before the id is saved means a later call can still show the
                    // dialog for this ad.
                    if (premiumDialog?.isShowing == true) return
                    AnalyticsHelper.trackPage(
                        "${pageName}_premium_offerwall",
                        "title", rewardItem.title,
                        "ad_id", rewardItem.adId,
                        "ad_type", rewardItem.adType
                    )
                    // The id is saved before show(), so a dialog that then fails to appear still
                    // counts as shown.
                    AppPrefs.setLatestPremiumId(order.id)
                    premiumDialog = PremiumOfferwallDialog(currentActivity)
                    premiumDialog!!.setAd(rewardItem)
                    premiumDialog!!.show()
                } catch (e: Exception) {
                    Logger2.d(TAG, "error=%s", e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    /**
     * The tab tag is the TabType value as a string, which the tab-change listener parses back with
     * toInt.
     */
    private fun addTab(titleId: Int, contentId: Int, tag: Int) {
        try {
            val title = resources.getString(titleId)
            val layout = LayoutInflater.from(this).inflate(R.layout.view_tab_widget, null)
            val label = layout.findViewById<TextView>(R.id.lbl_title)
            label.setText(title)

            val spec = binding.viewTabHost.newTabSpec(tag.toString()).setIndicator(layout).setContent(contentId)
            binding.viewTabHost.addTab(spec)

            // Styles the instant tab as selected at creation time, because selectTab returns early
            // for the tab that is already current and never styles it.
            if (tag == TabType.INSTANT_REWARD.value) {
                label.setTextColor(ContextCompat.getColor(this, R.color.black_2))
                label.setTypeface(null, Typeface.BOLD)
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    /**
     * Runs updateAccountLabel whenever AccountRefresher reports an account change.
     */
    private val accountChangeListener = AccountRefresher.AccountChangeListener {
        updateAccountLabel()
    }

    private fun updateAccountLabel() {
        try {
            // Formats the balance that AccountRefresher holds right now. requestAccountRefresh
            // does not wait, so a newer value arrives later through the listener.
            val account = NumberFormatter.format(AccountRefresher.getInstance(applicationContext).getBalance())
            accountLabel?.setText(account)
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A tab id that is not a number throws in toInt and is only logged. A numeric id that matches
     * no TabType is ignored without tracking.
     */
    override fun onRefreshData() {
        binding.viewTabHost.setOnTabChangedListener { tabId ->
            try {
                val id = tabId.toInt()
                val tabType = TabType.fromValue(id)

                if (tabType != TabType.UNKNOWN) {
                    AnalyticsHelper.trackEvent(
                        "tab_click",
                        pageName,
                        "tab_id", tabId
                    )
                    selectTab(tabType)
                }
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
            }
        }
    }

    companion object {
        private val TAG = Logger2.getTag(OfferwallListActivity::class.java)
        /**
         * Intent extra key that callers use to choose the starting tab in onCreate.
         */
        const val TAB_MODE_KEY = "tab_mode"

        fun getTabModeKey(): String = TAB_MODE_KEY
    }
}
