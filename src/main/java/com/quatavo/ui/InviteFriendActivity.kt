/*
 * Runs a friend-invite screen that starts on an auto-scrolling promo banner pager and asks for
 * READ_CONTACTS. Once that permission is granted, it loads the phone's mobile numbers on an IO
 * thread and shows them in a searchable, selectable list. Every contact state lives on shared
 * Contact objects in mContactArrayList, and both adapters toggle isSelected on those same objects.
 * An AdapterDataObserver on contactAdapter reacts to each change by rebuilding the selected-name
 * strip, the invite button, the reward counter and the app bar's draggability. onStart registers
 * that observer and then enters the banner state, which leads to the permission request; onStop
 * unregisters it and stops banner motion. The invite button sends an MMS to every selected number,
 * and the share buttons copy or send the user's referral code.
 */
package com.quatavo.ui

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.quatavo.ui.view.CustomLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.braroto.moves.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import unnamed.AppPrefs
import unnamed.AnalyticsHelper
import unnamed.BannerItemBinding
import unnamed.ClipboardUtils
import unnamed.InviteBindingBase
import unnamed.InviteFriendContactItemBinding
import unnamed.Logger
import unnamed.PermissionManager
import unnamed.SelectedContactItemBinding
import unnamed.SharingHelper
import unnamed.SoftKeyboardHelper
import unnamed.ToastUtils
import unnamed.Contact

class InviteFriendActivity : BaseActivity() {
    /**
     * One page of the guide pager, holding a title, a description and a raw Lottie resource that
     * plays while the page is attached.
     */
    private data class Banner(
        val boldText: String,
        val informationText: String,
        val lottieResId: Int
    )

    companion object {
        /**
         * List order fixes the pager positions 0 to 2; the three entries line up with the three
         * indicator views, and scrollToNextBanner wraps around at BANNERS.size.
         */
        private val BANNERS = listOf(
            Banner(
                "오늘월급날", "친구가 샘플앱에 \n가입시 친구들과 나, 500캐시 씩 쏜다!", R.raw.banner_ani_01
            ),
            Banner(
                "오늘내생일", "새로운 개념의 친구초대 \n날마다 친구의 20%가 적립된다 !", R.raw.banner_ani_02
            ),
            Banner(
                "치킨먹는날", "친구가 샘플앱에 \n가입시 친구들과 나, 500캐시 씩 쏜다!", R.raw.banner_ani_03
            )
        )
    }

    /**
     * Holds the full loaded list, which loadContacts replaces as a whole; search results are
     * subsets of the same Contact objects, so a toggle on a filtered row also changes this list.
     */
    private var mContactArrayList: ArrayList<Contact> = arrayListOf()
    private lateinit var binding: InviteBindingBase
    private lateinit var mSoftKeyboard: SoftKeyboardHelper
    /**
     * Lazy because binding is only assigned in onCreate; index i marks banner position i for
     * selectIndicator.
     */
    private val indicatorViews by lazy {
        listOf(
            binding.indicatorFirst,
            binding.indicatorSecond,
            binding.indicatorThird
        )
    }

    private val contactAdapter by lazy { ContactAdapter() }
    private val selectedAdapter by lazy { SelectedContactAdapter() }
    /**
     * Both disposables are disposed in onDestroy; searchDisposable is also replaced on every
     * keystroke.
     */
    private var loadDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    /**
     * Returning false stops the user from dragging the app bar; setAppBarDraggable installs this
     * callback to lock the bar and passes null to unlock it.
     */
    private val dragCallback: AppBarLayout.Behavior.DragCallback =
        object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        }

    /**
     * Registered on contactAdapter only between onStart and onStop. onChanged fires after
     * replaceContacts or notifyDataSetChanged, and onItemRangeChanged fires after a row click
     * calls notifyItemChanged.
     */
    private val contactCountObserver = object : RecyclerView.AdapterDataObserver() {
        // Each invited friend is worth 500; with no selection the whole contact list is shown
        private fun updateRewardCounter(selectedCount: Int) {
            binding.banner.countingText.setFormat("%,3d")
            // Example: with 3 selected the counter animates to 1500 over 1000 ms and shows
            // "1,500"; with none selected and 120 contacts loaded it shows 60,000.
            binding.banner.countingText.animateTo(
                ((if (selectedCount == 0) mContactArrayList.size else selectedCount)) * 500,
                1000
            )
        }

        // updateSelectedContacts must run first, because the other three steps use its count and
        // updateSelectedRecycler notifies selectedAdapter only after its list has been rebuilt.
        private fun onContactsChanged() {
            val selectedCount = updateSelectedContacts()
            updateInviteCount(selectedCount)
            updateRewardCounter(selectedCount)
            updateSelectedRecycler(selectedCount)
        }

        // Rebuilds from mContactArrayList rather than the list on screen, so selections hidden by
        // the current search still count; the returned value equals selectedContacts.size.
        private fun updateSelectedContacts(): Int {
            selectedAdapter.selectedContacts.clear()
            var selectedCount = 0
            mContactArrayList.filter { it.isSelected }.forEach { contact ->
                selectedAdapter.selectedContacts.add(contact)
                selectedCount++
            }
            return selectedCount
        }

        private fun updateInviteCount(selectedCount: Int) {
            // The tag carries the count that onInviteClick reads back for analytics.
            binding.inviteButton.tag = selectedCount
            binding.inviteButton.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
            binding.inviteButton.text = "초대하기 ($selectedCount" + "명)"
        }

        private fun updateSelectedRecycler(selectedCount: Int) {
            binding.selectedRecycler.visibility =
                if (selectedCount > 0) View.VISIBLE else View.GONE
            selectedAdapter.notifyDataSetChanged()
            // While anything is selected, the app bar is locked and the contact list stops nested
            // scrolling; with nothing selected, both are freed.
            setAppBarDraggable(selectedCount <= 0)
        }

        override fun onChanged() {
            super.onChanged()
            onContactsChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            onContactsChanged()
        }
    }

    /**
     * Keeps its own list; replaceContacts copies the elements, so later changes to the list passed
     * in do not reach this adapter until it is called again.
     */
    inner class ContactAdapter : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

        inner class ContactViewHolder(val binding: InviteFriendContactItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val numberTextView = binding.phoneText
            val nameTextView = binding.nameText
            val checkBox = binding.checkBox
        }

        private var contacts = arrayListOf<Contact>()

        fun replaceContacts(contactArray: ArrayList<Contact>) {
            this.contacts.clear()
            this.contacts.addAll(contactArray)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
            with(contacts[position]) {
                holder.numberTextView.text = number

                // Kotlin's != calls ArrayList.equals, which compares elements in order; an equal
                // list means the unfiltered list is shown, so only search results get the
                // highlight.
                if (contacts != mContactArrayList) {
                    val query = binding.searchEditText.text.toString()
                    // The search is case-insensitive; for the query "ki" and the name "Kim", the
                    // index is 0 and the span covers characters 0 to 2.
                    val queryStartIndex = name.indexOf(query, 0, true)
                    if (queryStartIndex != -1) {
                        val text = SpannableString(name)
                        text.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@InviteFriendActivity,
                                    R.color.nbt_blue100
                                )
                            ),
                            queryStartIndex,
                            queryStartIndex + query.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.nameTextView.text = text
                    }
                } else {
                    holder.nameTextView.text = name
                }
                holder.checkBox.isChecked = isSelected

                // Toggles isSelected on the shared Contact; notifyItemChanged rebinds the row and
                // also drives the observer's onItemRangeChanged, which refreshes the counts.
                holder.itemView.setOnClickListener {
                    isSelected = !isSelected
                    holder.checkBox.isChecked = isSelected
                    notifyItemChanged(position)

                    with(binding) {
                        // The reward effects play only when a contact is selected, not when one is
                        // cleared.
                        if (isSelected) {
                            rewardAnimation.visibility = View.VISIBLE
                            val rewardAnimationDrawable = rewardAnimation.drawable as AnimationDrawable
                            // Stopping before starting makes the frame animation replay from its
                            // first frame on every selection.
                            rewardAnimationDrawable.stop()
                            rewardAnimationDrawable.start()

                            // The animator listener set in onCreate hides rewardLottie on cancel,
                            // so visibility has to be set back after the cancel and before the
                            // replay.
                            rewardLottie.cancelAnimation()
                            rewardLottie.visibility = View.VISIBLE
                            rewardLottie.playAnimation()
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
            val inflater = DataBindingUtil.inflate<InviteFriendContactItemBinding>(layoutInflater, R.layout.holder_invite_friend_contact_item_view, parent, false)
            return ContactViewHolder(inflater)
        }

        override fun getItemCount(): Int {
            return contacts.size
        }
    }

    /**
     * selectedContacts is filled by the observer's updateSelectedContacts, which also notifies
     * this adapter; the adapter never rebuilds the list itself.
     */
    inner class SelectedContactAdapter :
        RecyclerView.Adapter<SelectedContactAdapter.SelectedContactViewHolder>() {
        val selectedContacts = mutableListOf<Contact>()

        override fun onBindViewHolder(holder: SelectedContactViewHolder, position: Int) {
            with(holder.nameView) {
                // The click listener in SelectedContactViewHolder reads this position back from
                // the tag.
                tag = position
                text = selectedContacts[position].name
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): SelectedContactViewHolder {
            return SelectedContactViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return selectedContacts.size
        }

        inner class SelectedContactViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_selected_contact_name, parent, false)
        ) {
            val binding = SelectedContactItemBinding.bind(itemView)
            val nameView by lazy {
                binding.nameText
            }

            init {
                // Tapping a name toggles that contact off, and notifyDataSetChanged reaches the
                // observer's onChanged, which rebuilds selectedContacts so the name drops out of
                // the strip.
                nameView.setOnClickListener {
                    val position = nameView.tag as Int
                    selectedContacts[position].isSelected = !selectedContacts[position].isSelected
                    contactAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Plays the banner's animation while its page is attached to the window and cancels it on
     * detach, so only attached pages animate.
     */
    class BannerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_invite_friend_banner, parent, false)
    ) {
        private val binding = BannerItemBinding.bind(itemView)
        val titleView by lazy {
            binding.titleText
        }
        val descriptionView by lazy {
            binding.descriptionText
        }
        val bannerLottieAnimationView by lazy {
            binding.lottieView
        }

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    bannerLottieAnimationView.playAnimation()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    bannerLottieAnimationView.cancelAnimation()
                }
            })
        }
    }

    private val autoScrollRunnable = Runnable {
        scrollToNextBanner()
    }

    /**
     * Example: with the last page (position 2) first visible, next is 3, which equals
     * BANNERS.size, so the pager wraps back to 0. When the scroll settles, the idle state in
     * setupBannerList reschedules, which keeps the loop going.
     */
    private fun scrollToNextBanner() {
        with(binding.guideRecyclerView) {
            val layoutManager = layoutManager as CustomLinearLayoutManager
            val next = layoutManager.findFirstVisibleItemPosition() + 1
            if (next == BANNERS.size) {
                smoothScrollToPosition(0)
            } else {
                smoothScrollToPosition(next)
            }
        }
    }

    /**
     * setText(null) also sets off the debounced watcher, but this path resets matchIndex and
     * submits the full list right away.
     */
    private fun clearSearch(view: View) {
        mSoftKeyboard.hide()
        binding.searchEditText.setText(null)
        mContactArrayList.forEach { it.matchIndex = -1 }
        submitContacts(mContactArrayList)
    }

    private fun onLoadContactClick(view: View) {
        AnalyticsHelper.trackEvent("btn_load_contact", pageName)
        requestContactPermission()
    }

    private fun onKakaoShareClick(view: View) {
        AnalyticsHelper.trackEvent("btn_send_to_kakao_talk", pageName)
        try {
            val subject = getString(R.string.inviting_subject_for_kakaotalk)
            val message = getString(R.string.inviting_message_for_kakaotalk)
            val imageUrl = getString(R.string.inviting_img_url_for_kakaotalk)
            // The whole "referral_code=<code>&utm_source=kakaotalk" string is URL-encoded, so it
            // travels as the single value of the referrer parameter on the market URL.
            val path = String.format("%s=%s&utm_source=kakaotalk", "referral_code", AppPrefs.getMyReferrer())
            val encodedPath = URLEncoder.encode(path, "UTF-8")
            val url = String.format("%s%s", getString(R.string.market_url) + "&referrer=", encodedPath)
            SharingHelper.getInstance().shareKakaoFeed(this, subject, message, imageUrl, url, null, null, null)
        } catch (e: Exception) {
            // Any failure while building or sending the share is logged and the screen carries on.
            Logger.d(TAG, "error=%s", e.message)
        }
    }


    private fun onShowInviteCodeClick(view: View) {
        AnalyticsHelper.trackEvent("btn_show_invite_code", pageName)
        // The code is both shown in the field and copied to the clipboard before the toast
        // appears.
        val code: String = AppPrefs.getMyReferrer()
        binding.inviteCodeText.setText(code)
        ClipboardUtils.copy(this@InviteFriendActivity, code)
        ToastUtils.showToast(this@InviteFriendActivity, "클립보드에 복사되었습니다.", 1)
    }

    private fun onShareLinkClick(view: View) {
        AnalyticsHelper.trackEvent("btn_share_link", pageName)
        val sharingHelper = SharingHelper.getInstance()
        // Copies the shared invite text for any app, then shows an image toast in place of a text
        // message.
        ClipboardUtils.copy(applicationContext, sharingHelper.invitingMessageForAll)
        ToastUtils.showImageToast(applicationContext, R.drawable.img_coupon_toast_copy)
    }


    private fun onInviteClick(view: View) {
        var selectedCount = 0
        try {
            // If the tag is not an Int, the count used for analytics stays 0.
            selectedCount = view.tag as Int
        } catch (ex: Exception) {
        }
        AnalyticsHelper.trackEvent("btn_invite", pageName, "friend_count", selectedCount)

        // build list of numbers
        val targetNumbers = ArrayList<String>()
        // Numbers come from the master list, so selections hidden by the current search are still
        // invited.
        mContactArrayList.filter { it.isSelected }.forEach {
            targetNumbers.add(it.number)
        }

        val sharingHelper = SharingHelper.getInstance()
        sharingHelper.shareTextToMms(
            this@InviteFriendActivity,
            sharingHelper.invitingMessageForMms,
            targetNumbers,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOverLockScreen()
        binding = InviteBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("친구초대")
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mSoftKeyboard = SoftKeyboardHelper(binding.mainLayout, imm)
        // Both keyboard callbacks are empty; the helper is used only for hide().
        mSoftKeyboard.setListener(object : SoftKeyboardHelper.Listener {
            override fun onKeyboardShown() {
            }

            override fun onKeyboardHidden() {
            }
        })

        binding.kakaoShareButton.setOnClickListener {
            onKakaoShareClick(it)
        }

        binding.inviteCodeText.setOnClickListener {
            onShowInviteCodeClick(it)
        }

        binding.shareLinkButton.setOnClickListener {
            onShareLinkClick(it)
        }

        binding.inviteButton.setOnClickListener {
            onInviteClick(it)
        }

        binding.contactRecycler.adapter = contactAdapter

        // The contact list scrolls vertically with a plain LinearLayoutManager.
        with(binding.contactRecycler) {
            layoutManager = LinearLayoutManager(
                applicationContext, RecyclerView.VERTICAL, false
            )
            adapter = contactAdapter
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
            ) {
                // Drops any pending search, so only the latest change reaches the delayed check
                // below.
                searchDisposable?.dispose()
                // Search only once the text has stayed the same for 500 ms
                searchDisposable = Observable.just(s)
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter {
                        // The delay emits on the main thread.
                        // The emission is dropped if the field no longer holds the captured text.
                        binding.searchEditText.text.toString().equals(it.toString())
                    }
                    .map {
                        // An empty query resets every matchIndex and returns the master list
                        // itself, which makes onBindViewHolder take the plain-name branch.
                        return@map when (TextUtils.isEmpty(it.toString())) {
                            true -> {
                                mContactArrayList.forEach { ci ->
                                    ci.matchIndex = -1
                                }
                                mContactArrayList
                            }
                            false -> {
                                val result = arrayListOf<Contact>()
                                for (ci in mContactArrayList) {
                                    // Example: for the query "an", "Anna" gets 0 and "Joan" gets
                                    // 2, while a name without the text gets -1 and is left out.
                                    ci.matchIndex = ci.name.indexOf(it.toString(), 0, true)
                                    if (ci.matchIndex >= 0) {
                                        result.add(ci)
                                    }
                                }
                                if (result.size > 1) {
                                    // Sorts by match position, so earlier matches come first; the
                                    // sort is stable, so ties keep the display-name order from the
                                    // cursor.
                                    result.sortWith { o1, o2 ->
                                        return@sortWith o1.matchIndex.compareTo(o2.matchIndex)
                                    }
                                }
                                return@map result
                            }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The delay already emits on the main thread, so the filtering above and
                        // this submit both run there.
                        submitContacts(it)
                    }, {
                        Logger.d(TAG, "error=%s", it.message)
                    })
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the field holds text.
                binding.clearSearchButton.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        // The editor action only hides the keyboard and consumes the event; searching is left to
        // the watcher.
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener onSearchEditorAction(
                v,
                actionId,
                event
            )
        }

        binding.clearSearchButton.setOnClickListener {
            clearSearch(it)
        }

        binding.selectedRecycler.adapter = selectedAdapter
        ViewCompat.setNestedScrollingEnabled(binding.selectedRecycler, false)

        setupBannerList()
        setupGuideRecycler()

        // This listener replaces the one set in setupGuideRecycler; both log the same event and
        // request the permission.
        binding.loadContactButton.setOnClickListener {
            onLoadContactClick(it)
        }

        // rewardLottie hides itself whenever a play ends or is cancelled, so each selection shows
        // it only for one run.
        binding.rewardLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.rewardLottie.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.rewardLottie.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun onEmptyLoadClick(view: View) {
        AnalyticsHelper.trackEvent("btn_load_contact", pageName)
        requestContactPermission()
    }

    /**
     * Column 0 is NUMBER and column 1 is DISPLAY_NAME, the indices loadContacts reads; rows sort
     * by display name with localized collation. A null cursor throws at !!, and loadContacts'
     * error handler logs it.
     */
    private fun queryPhoneContacts(): Cursor {
        return contentResolver.query(
            Phone.CONTENT_URI,
            arrayOf(Phone.NUMBER, Phone.DISPLAY_NAME),
            null,
            emptyArray(),
            "${Phone.DISPLAY_NAME} COLLATE LOCALIZED ASC"
        )!!
    }

    private fun onContactsLoadComplete() {
    }

    private fun setAppBarDraggable(draggable: Boolean) {
        with(binding) {
            val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            // The behavior is cast as nullable; when none is set, only the nested-scrolling flag
            // changes.
            val appBarBehavior = appBarLayoutParams.behavior as AppBarLayout.Behavior?
            appBarBehavior?.apply {
                setDragCallback(if (draggable) null else dragCallback)
            }
            ViewCompat.setNestedScrollingEnabled(contactRecycler, draggable)
        }
    }

    private fun setupBannerList() {
        with(binding) {
            guideRecyclerView.adapter = object :
                RecyclerView.Adapter<BannerViewHolder>() {
                override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
                    with(BANNERS[position]) {
                        holder.titleView.text = boldText
                        holder.descriptionView.text = informationText
                        holder.bannerLottieAnimationView.setAnimation(lottieResId)
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): BannerViewHolder {
                    return BannerViewHolder(parent)
                }

                override fun getItemCount(): Int {
                    return BANNERS.size
                }
            }
            // PagerSnapHelper makes each fling or drag settle on exactly one banner.
            PagerSnapHelper().attachToRecyclerView(guideRecyclerView)
            guideRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // On idle, the indicator follows the first visible page and the next
                    // auto-scroll is queued; any drag or settle cancels the pending one so it
                    // cannot cut into the user's scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lm: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                        selectIndicator(lm.findFirstVisibleItemPosition())
                        scheduleAutoScroll()
                    } else {
                        cancelAutoScroll()
                    }
                }
            })
        }
    }

    /**
     * Leaves the screen in the banner state with the app bar locked and the pager auto-scrolling.
     */
    private fun onPermissionDenied() {
        setAppBarDraggable(false)
        scheduleAutoScroll()
    }

    private fun requestContactPermission() {
        val permissionCallback = object : PermissionManager.PermissionCallback {
            override fun onResult(permissionStatus: Map<String, Int>) {
                // A missing READ_CONTACTS entry in the result counts as a denial, the same as a
                // non-granted status.
                permissionStatus[Manifest.permission.READ_CONTACTS]?.let {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        onPermissionDenied()
                    } else {
                        showContactListState()
                    }
                } ?: onPermissionDenied()
            }
        }
        // A false return means the answer arrives later through permissionCallback; a true return
        // shows the list right away.
        if (!PermissionManager.checkOrRequestPermission(
                this@InviteFriendActivity,
                Manifest.permission.READ_CONTACTS,
                permissionCallback
            )
        ) {
            return
        }
        showContactListState()
    }

    private fun showContactListState() {
        // Auto-scroll is cancelled before the pager is hidden; loadContacts runs asynchronously,
        // so the list fills in later.
        cancelAutoScroll()
        loadContacts()
        with(binding) {
            banner.root.visibility = View.VISIBLE

            guideRecyclerView.visibility = View.GONE

            emptyLayout.visibility = View.VISIBLE
            loadContactLayout.visibility = View.VISIBLE
            bannerContainer.visibility = View.GONE
            indicatorFirst.visibility = View.GONE
            indicatorSecond.visibility = View.GONE
            indicatorThird.visibility = View.GONE
        }
        stopBannerAnimations()
        setAppBarDraggable(true)
    }

    /**
     * Runs on every onStart and ends by requesting the permission, so when it is already granted
     * the screen switches straight to the contact list and reloads it.
     */
    private fun showBannerState() {
        with(binding) {
            banner.root.visibility = View.GONE

            guideRecyclerView.visibility = View.VISIBLE

            emptyLayout.visibility = View.GONE

            loadContactLayout.visibility = View.GONE
            bannerContainer.visibility = View.VISIBLE
            indicatorFirst.visibility = View.VISIBLE
            indicatorSecond.visibility = View.VISIBLE
            indicatorThird.visibility = View.VISIBLE

            rewardAnimation.visibility = View.GONE
            rewardLottie.visibility = View.GONE
        }
        requestContactPermission()
    }

    private fun setupGuideRecycler() {
        with(binding) {
            indicatorFirst.isSelected = true
            (guideRecyclerView.layoutManager as CustomLinearLayoutManager).setScrollSpeed(50f)
            loadContactButton.setOnClickListener {
                onEmptyLoadClick(it)
            }
        }
    }

    /**
     * An index from 0 to 2 selects exactly one dot; -1 (no visible item) clears them all.
     */
    private fun selectIndicator(selectIndex: Int) {
        indicatorViews.forEachIndexed { index, view ->
            view.isSelected = selectIndex == index
        }
    }

    /**
     * Cancels the animation of every attached banner page; any failure, such as a child that is
     * not a BannerViewHolder, is only logged.
     */
    private fun stopBannerAnimations() {
        try {
            with(binding.guideRecyclerView) {
                for (i in 0 until childCount) {
                    val child = getChildViewHolder(getChildAt(i)) as BannerViewHolder
                    child.run {
                        bannerLottieAnimationView.cancelAnimation()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "error=%s", e.message)
        }
    }

    private fun loadContacts() {
        mContactArrayList.clear()
        // using opens the cursor, emits it once and closes it when the stream ends;
        // filter(moveToFirst) drops an empty cursor, so only completion runs and the list stays
        // cleared.
        loadDisposable = Observable.using<Cursor, Cursor>({ queryPhoneContacts() }, { Observable.just(it) }, { it.close() })
            .filter { it.moveToFirst() }
            .map {
                val contacts = arrayListOf<Contact>()
                do {
                    var number = it.getString(0)
                    // continue inside do-while jumps to the moveToNext() check, so a blank number
                    // just skips that row.
                    if (TextUtils.isEmpty(number.trim())) continue
                    // keep mobile numbers only and format them with dashes
                    number = number.replace("+82", "0").replace("-", "").replace(" ", "")
                    if (number.startsWith("010")
                        || number.startsWith("011")
                        || number.startsWith("016")
                        || number.startsWith("016")
                        || number.startsWith("017")
                        || number.startsWith("018")
                        || number.startsWith("019")
                    ) {
                        // Example: "+82 10-1234-5678" becomes "01012345678", then "010-12345678",
                        // then a dash at length-4=8 gives "010-1234-5678"; a 10-digit "0111234567"
                        // becomes "011-123-4567".
                        with(StringBuilder(number)) {
                            insert(3, "-")
                            insert(length - 4, "-")
                            number = toString()
                        }
                        val name: String = it.getString(1)
                        contacts.add(Contact(number, name))
                    }
                } while (it.moveToNext())
                return@map contacts
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Replaces the reference with the new list; submitContacts copies it into the
                // adapter, and its onChanged lets the observer show the total-based reward.
                mContactArrayList = it
                submitContacts(mContactArrayList)
                // Shows the total number of loaded contacts.
                showSelectedCount()
            }, {
                Logger.d(TAG, "error=%s", it.message)
            }, {
                onContactsLoadComplete()
            })
    }

    private fun showSelectedCount() {
        binding.selectedCountText.text = "${mContactArrayList.size}명"
    }

    private fun submitContacts(contacts: ArrayList<Contact>) {
        contactAdapter.replaceContacts(contacts)
    }

    private fun scheduleAutoScroll() {
        // Runs scrollToNextBanner after 2000 ms on the activity's handler.
        handler.postDelayed(autoScrollRunnable, 2000)
    }

    private fun cancelAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        mSoftKeyboard.hide()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        loadDisposable?.dispose()
        searchDisposable?.dispose()
    }

    override fun onStart() {
        super.onStart()
        // The observer must be registered before contacts can arrive, and showBannerState may
        // start loading them straight away.
        contactAdapter.registerAdapterDataObserver(contactCountObserver)
        showBannerState()
    }

    override fun onStop() {
        super.onStop()
        stopBannerAnimations()
        // Once unregistered, selection changes after onStop no longer update the counts until the
        // next onStart.
        contactAdapter.unregisterAdapterDataObserver(contactCountObserver)
        cancelAutoScroll()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves the same as the back button.
        onBackPressed()
        return true
    }
}
