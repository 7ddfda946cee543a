/*
 * Shows the menu screen. The screen has a collapsing app bar with a wallet view and an optional
 * banner ad, above either a grid of tiles or, when the app config gives a live-tiles URL, a web
 * view. The wallet view's callbacks go into MenuViewModel, which is shared with the host activity.
 * The fragment observes that view model's events and turns each one into analytics tracking plus a
 * screen launch, a dialog or a toast. The banner ad view is held by the fragment, not by a view:
 * it is built once, moved into each new view's container, and paused and resumed from the
 * lifecycle methods. Results from the create-group screen come back through onActivityResult,
 * which also feeds the share callback manager.
 */
package com.quatavo.ui.menu

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.adknowva.adlib.ANClickThroughAction
import com.adknowva.adlib.AdListener
import com.adknowva.adlib.AdView
import com.adknowva.adlib.BannerAdView
import com.adknowva.adlib.NativeAdResponse
import com.adknowva.adlib.ResultCode
import com.quatavo.ui.CashOutActivity
import com.quatavo.ui.RewardGroupActivity
import com.quatavo.ui.RewardGroupInfoInputActivity
import com.quatavo.ui.RewardGroupMainActivity
import com.quatavo.ui.RewardGroupParticipateActivity
import com.quatavo.ui.main.MainViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.moves.R
import com.braroto.quatavo.ui.widget.BaseDialog
import unnamed.AdUtils
import unnamed.AnalyticsHelper
import unnamed.AppConfigStore2
import unnamed.BannerClickEvent
import unnamed.CtaButtonClickEvent
import unnamed.DisplayUtils
import unnamed.EventObserver
import unnamed.FragmentMenuBinding
import unnamed.InterstitialAdManager
import unnamed.InvitationEvent
import unnamed.InviteDialog
import unnamed.LiveDataUtil
import unnamed.Logger
import unnamed.DeviceIdProvider
import unnamed.ToastUtils
import unnamed.DeepLinkHandler
import unnamed.WalletClickEvent
import unnamed.WalletModeState
import unnamed.autoCleared
import unnamed.hideView
import unnamed.removeFromParent
import unnamed.topPadding
import unnamed.show
import unnamed.setVisibleIf
import kotlin.math.abs

class MenuFragment : Hilt_MenuFragment() {

    /**
     * Computed on first access and then cached, so it reflects whatever activity is attached at
     * that moment; every analytics call in this class, the companion helpers included, reports
     * under this name.
     */
    val pageName: String by lazy { AnalyticsHelper.buildScreenName(activity, this) }

    // The tiles are cleared with the view: autoCleared drops the binding before onDestroyView runs.
    private var binding: FragmentMenuBinding by autoCleared { tilesCollectionView.clearTiles() }

    /**
     * Replaced each time showInviteDialog runs; the dialog's own close action and onDestroyView
     * both dismiss it through this field.
     */
    private var inviteDialog: InviteDialog? = null

    /**
     * Replaced by each duplicated-invitation event; its submit button and onDestroyView dismiss it
     * through this field.
     */
    private var duplicatedInvitationDialog: BaseDialog? = null

    /**
     * Both view models come from activityViewModels, so they are the host activity's instances and
     * outlive this fragment's view being destroyed and recreated.
     */
    private val menuViewModel: MenuViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Made on first use; onActivityResult passes every result to it, which is how a share started
     * from the invite dialog reaches shareCallback.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * Each share outcome only shows a toast; any error is shown as the generic unknown-error
     * message rather than the exception's text.
     */
    private val shareCallback by lazy {
        object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                ToastUtils.show(this@MenuFragment, R.string.invite_facebook_success)
            }

            override fun onError(error: FacebookException) {
                ToastUtils.show(this@MenuFragment, R.string.err_unknown)
            }

            override fun onCancel() {
                ToastUtils.show(this@MenuFragment, R.string.invite_facebook_cancel)
            }
        }
    }


    private fun openCreateRewardGroup() {
        AnalyticsHelper.trackEvent("btn_create_reward_group", pageName)

        Intent(activity, RewardGroupInfoInputActivity::class.java).apply {
            putExtra(
                "extra_mode",
                RewardGroupInfoInputActivity.Mode.CREATE.value
            )
            // Request code 10001 is the one onActivityResult checks to open the newly created
            // group.
            startActivityForResult(this, 10001)
        }
    }

    private fun showInviteDialog() {
        AnalyticsHelper.trackEvent("btn_invite_reward_group", pageName)

        // The close action reads the field when it is clicked, not when it is made. The field is
        // assigned once show returns.
        inviteDialog = InviteDialog(
            activity,
            getString(R.string.reward_group_invite_message_title),
            getString(R.string.reward_group_invite_message),
            "닫기",
            { inviteDialog?.dismiss() },
            callbackManager,
            shareCallback
        ).also {
            it.show()
        }
    }

    /**
     * Parses the string and passes it to DeepLinkHandler with the screen name and the extra
     * arguments. Any exception is logged and reported to Crashlytics, not rethrown. onTileClick
     * uses this for tiles whose host is perform.
     */
    private fun openUri(uri: String, args: Bundle) {
        try {
            val intent = Uri.parse(uri)
            DeepLinkHandler.handleUri(
                activity,
                intent,
                pageName,
                args
            )
        } catch (e: Exception) {
            Logger.log(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun openRewardGroupMain() {
        // Reached from the banner when the wallet is in create-group mode.
        AnalyticsHelper.trackEvent("btn_sum_main", pageName)
        startActivity(Intent(activity, RewardGroupMainActivity::class.java))
    }

    /**
     * Called with newGroup false for an existing group picked in the wallet, and with newGroup
     * true for a group just returned by the create screen.
     */
    private fun openRewardGroup(groupId: Int, newGroup: Boolean) {
        Intent(context, RewardGroupActivity::class.java).apply {
            putExtra(
                RewardGroupActivity.EXTRA_GROUP_ID,
                groupId
            )
            putExtra(
                RewardGroupActivity.EXTRA_IS_NEW_GROUP,
                newGroup
            )
            startActivity(this)
        }
    }

    /**
     * Opened from an invitation event of any type other than duplicated, and only when that event
     * has a group id.
     */
    private fun openRewardGroupParticipate(groupId: Int) {
        Intent(context, RewardGroupParticipateActivity::class.java).apply {
            putExtra(RewardGroupParticipateActivity.EXTRA_REWARD_GROUP_ID, groupId)
            startActivity(this)
        }
    }

    private fun onWalletStateChanged(state: WalletModeState?) {

    }

    private fun onBannerClick(bannerClickEvent: BannerClickEvent) {
        // Personal mode opens the banner's landing URL, create-group mode opens the group main
        // screen, group mode opens the invite dialog, and any other mode does nothing.
        when (bannerClickEvent.type) {
            WalletModeState.WalletMode.MY -> {
                AnalyticsHelper.trackEvent(
                    "btn_banner_cta",
                    pageName,
                    "landing_url",
                    bannerClickEvent.landingUrl
                )
                // The click is tracked even when the landing URL is null or blank, but nothing
                // opens in that case.
                bannerClickEvent.landingUrl?.takeIf { it.isNotBlank() }
                    ?.let { DeepLinkHandler.openUri(requireActivity(), Uri.parse(it)) }
            }
            WalletModeState.WalletMode.CREATE_GROUP -> openRewardGroupMain()
            WalletModeState.WalletMode.GROUP -> showInviteDialog()
            else -> {
            }
        }
    }

    private fun onWalletClick(walletClickEvent: WalletClickEvent) {
        AnalyticsHelper.trackEvent(
            "btn_wallet",
            pageName,
            "type",
            walletClickEvent.type.value
        )
        // The analytics event above is sent for every mode, including modes that then do nothing.
        when (walletClickEvent.type) {
            WalletModeState.WalletMode.MY -> DeepLinkHandler.openUri(
                activity,
                Uri.parse(getString(R.string.history_landig_url))
            )
            // When the event has no group id, `?: return` leaves the whole method, so no screen
            // opens.
            WalletModeState.WalletMode.GROUP -> openRewardGroup(
                walletClickEvent.groupId ?: return,
                false
            )
            WalletModeState.WalletMode.CREATE_GROUP -> openCreateRewardGroup()
            else -> {
            }
        }
    }

    private fun onWalletCtaButtonClick(ctaClickEvent: CtaButtonClickEvent) {
        // Only the personal wallet follows a landing URL. Every other mode goes to the cash-out
        // screen with the group reward status as its mode extra.
        when (ctaClickEvent.type) {
            WalletModeState.WalletMode.MY -> {
                AnalyticsHelper.trackEvent(
                    "btn_personal_withdraw",
                    pageName,
                    "landing_url",
                    ctaClickEvent.landingUrl
                )
                // A null or blank landing URL is tracked but opens nothing.
                ctaClickEvent.landingUrl?.takeIf { it.isNotBlank() }
                    ?.let { DeepLinkHandler.openUri(requireActivity(), Uri.parse(it)) }
            }

            else -> {
                AnalyticsHelper.trackEvent(
                    "btn_group_cashout",
                    pageName,
                    "group_reward_status",
                    ctaClickEvent.groupRewardStatus
                )
                startActivity(
                    Intent(context, CashOutActivity::class.java).apply {
                        putExtra(
                            CashOutActivity.EXTRA_REWARD_GROUP_MODE,
                            ctaClickEvent.groupRewardStatus
                        )
                    }
                )
            }
        }
    }

    private fun onSwitchWalletModeClick(it: WalletModeState.WalletMode) {
        // Any mode other than MY selects the group wallet.
        if (it == WalletModeState.WalletMode.MY) {
            AnalyticsHelper.trackEvent("btn_personal_wallet", pageName)
            menuViewModel.selectPersonalWallet()
        } else {
            AnalyticsHelper.trackEvent("btn_group_wallet", pageName)
            menuViewModel.selectGroupWallet()
        }

        // Expands the app bar and scrolls to the top, so the wallet just selected is shown from
        // its start.
        binding.appBarLayout.setExpanded(true)
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Survives onDestroyView and is reused by the next onCreateView. It is set back to null when
     * an ad request fails, so the next view creation builds and loads a fresh one.
     */
    private var bannerAdView: BannerAdView? = null

    /**
     * Not called within this class. It passes the destroy event to the banner view if one exists.
     */
    fun destroyBannerAd() {
        bannerAdView?.activityOnDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the share callback manager first, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            // If the create screen returns OK without the id extra, openRewardGroup receives the
            // default of -1.
            val groupId = data.getIntExtra("extra_created_group_id", -1)
            openRewardGroup(groupId, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, with the fragment as owner, and copies the menu's
        // progress flag into the activity's loading state.
        LiveDataUtil.observe(
            this,
            menuViewModel.progress(),
            {
                mainViewModel.setLoading(it)
            }
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMenuBinding.inflate(inflater)
        val layoutStatusBar: LinearLayout = binding.groupButtonContainer
        // Each call inflates a fresh binding, so the status bar height is added once to the
        // layout's own padding. For example, 8 px of padding and a 24 px status bar give 32.
        layoutStatusBar.topPadding =
            layoutStatusBar.topPadding + DisplayUtils.getStatusBarHeight(requireContext())
        // When the banner is disabled in config, its container is hidden and no ad view is made.
        if (AppConfigStore2.isLiveTileHuvleBannerEnabled()) {
            // Builds and loads an ad only when none survives from an earlier view.
            if (bannerAdView == null) {
                bannerAdView = BannerAdView(requireActivity()).also {
                    it.placementID = getString(R.string.huvle_live_tile_banner_placement_id)
                    it.setShouldServePSAs(false)
                    it.clickThroughAction = ANClickThroughAction.OPEN_DEVICE_BROWSER
                    it.setAdSize(320, 50)
                    it.setResizeAdToFitContainer(true)
                    it.adListener = object : AdListener {
                        // The container the banner sits in now: each new view's container takes it
                        // over, so the one of the view this listener was made with may be gone.
                        val bannerContainer get() = bannerAdView?.parent as? View

                        override fun onAdLoaded(adView: AdView?) {
                            Logger.write(TAG, "onAdLoaded")
                            // The container is shown only once an ad has loaded.
                            bannerContainer?.show()
                        }

                        override fun onAdRequestFailed(adView: AdView?, resultCode: ResultCode?) {
                            Logger.log(TAG, "onAdRequestFailed: ${resultCode?.message}(${resultCode?.code})")
                            // A failed request hides the container, detaches the view and drops
                            // it, so the next onCreateView starts a new request.
                            bannerContainer?.hideView()
                            bannerAdView?.removeFromParent()
                            bannerAdView = null
                        }

                        override fun onLazyAdLoaded(adView: AdView?) {
                        }

                        override fun onAdExpanded(adView: AdView?) {
                        }

                        override fun onAdClicked(adView: AdView?) {
                        }

                        override fun onAdClicked(adView: AdView?, clickUrl: String?) {
                        }

                        override fun onAdCollapsed(adView: AdView?) {
                        }

                        override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {
                        }
                    }
                }.also {
                    it.loadAd()
                }
            }

            bannerAdView?.also {
                // A view can have only one parent, so the ad is detached from an earlier view's
                // container before being added here. The two -1 values are MATCH_PARENT for width
                // and height.
                it.removeFromParent()
                binding.bannerContainer.addView(it, -1, -1)
            }
        } else {
            binding.bannerContainer.hideView()
        }
        return binding.root
    }


    override fun onDestroyView() {
        // Dismissed before the view goes so these dialogs do not outlive it.
        inviteDialog?.dismiss()
        duplicatedInvitationDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onPause() {
        // Passes the pause to the ad view before the fragment itself pauses.
        bannerAdView?.activityOnPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the screens this fragment opens, so the
        // wallet data is reloaded after each of them.
        menuViewModel.refresh()
        bannerAdView?.activityOnResume()
    }

    override fun onStart() {
        super.onStart()
        // Logs the page view on every start, not only the first.
        logPage()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = menuViewModel
        binding.apply {
            setMenuViewModel(menuViewModel)
            // Binding expressions follow LiveData only while this fragment is the binding's
            // lifecycle owner.
            lifecycleOwner = this@MenuFragment
            val topConstraint = groupButtonContainer
            val collaps = collapsingLayout
            // Posted so the container has been measured. The collapsing layout then never shrinks
            // below the button container's height.
            topConstraint.post {
                collaps.minimumHeight = topConstraint.measuredHeight
            }
            // The roof's starting corner radius and shadow are read once, when the listener is
            // made. Each callback scales from these originals rather than from the values it set
            // last time, so repeated scrolling does not shrink them step by step.
            appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                val roofView = collapsingRoof
                val radiusTopLeft = roofView.radiusTopLeft
                val shadowRadius = roofView.shadowRadius
                val behindView = headerBehind
                val contentView = collapsingContent
                val walletView = this@apply.walletView
                val handleView = collapsingRoofHandle
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    if (appBarLayout == null) return
                    // Example: range 600 px, roof height 200 px, bottom margin 50 px, so
                    // expandPoint is 150. At offset 0, visibleHeight is 600 and the position is
                    // 0.75. At offset -400, visibleHeight is 200 and the position is about 0.083.
                    // At offset -500, the position is negative.
                    val visibleHeight = appBarLayout.totalScrollRange.toFloat() - abs(verticalOffset)
                    val expandPoint = roofView.layoutParams.height -
                            ((roofView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    val positionInRange = (visibleHeight - expandPoint) / appBarLayout.totalScrollRange
                    // Alpha rises from 0 to 1 over the first third of the range and then stays at
                    // 1. In the example above, the positions give alpha 1, about 0.25, and 0.
                    val alpha: Float = when (positionInRange) {
                        in 0f..1f / 3f -> 3f * positionInRange
                        in 1f / 3f..1f -> 1f
                        else -> 0f
                    }
                    val radius = (radiusTopLeft * alpha).toInt()
                    val scaledShadowRadius = shadowRadius * alpha
                    roofView.radiusTopLeft = radius
                    roofView.radiusTopRight = radius
                    roofView.shadowRadius = scaledShadowRadius
                    // The roof is hidden once the scaled radius truncates to 0.
                    roofView.setVisibleIf(radius > 0)
                    roofView.invalidate()
                    // The view behind fades in by exactly as much as the roof and wallet fade out.
                    behindView.alpha = 1f - alpha
                    // Moves the content down by the amount the bar has scrolled up, which cancels
                    // that scroll for it.
                    contentView.translationY = abs(verticalOffset).toFloat()

                    walletView.alpha = alpha
                    handleView.alpha = alpha

                    // Example: range 600 px and radius 40 px give 560. At offset -580 the roof
                    // moves down 20 px; at -500 it stays at 0.
                    val holeEndPoint = appBarLayout.totalScrollRange - radiusTopLeft
                    if (holeEndPoint < abs(verticalOffset)) {
                        roofView.translationY = (abs(verticalOffset) - holeEndPoint).toFloat()
                    } else {
                        roofView.translationY = 0f
                    }
                }
            })
            // The wallet view's callbacks only call the view model. The view model answers through
            // the event streams observed below, which do the actual navigation.
            walletView.walletSwitchCallback = { walletSwitchCallback ->
                viewModel.switchRewardType(walletSwitchCallback)
            }
            walletView.walletCallback = { type, amount ->
                viewModel.onWalletClick(type, amount)
            }
            walletView.groupFindCallback = { codeCheckType ->
                viewModel.onBannerClick(codeCheckType)
            }
            // Every observer here is tied to viewLifecycleOwner, so each stops with this view and
            // a new set is registered for each new view.
            viewModel.walletClickEvent().observe(
                viewLifecycleOwner,
                EventObserver { walletClickEvent ->
                    onWalletClick(walletClickEvent)
                }
            )
            viewModel.invitationEvent().observe(
                viewLifecycleOwner,
                EventObserver {
                    when (it.type) {
                        InvitationEvent.Type.DUPLICATED_INVITATION -> {
                            // A new dialog is built for each duplicated-invitation event, and the
                            // field holds the latest one.
                            duplicatedInvitationDialog = BaseDialog(requireActivity()).apply {
                                setTitleText(getString(R.string.duplicated_invitation_title))
                                setMessage(getString(R.string.duplicated_invitation_subtitle))
                                setSubmitText(getString(R.string.btn_close))
                                hideCancelButton()
                                setSubmitListener {
                                    duplicatedInvitationDialog?.dismiss()
                                }
                            }.also {
                                it.show()
                                AnalyticsHelper.trackPage("duplicated_group_invitation_dialog")
                            }

                        }
                        else -> {
                            // Any other invitation type opens the participate screen, but only
                            // when the event carries a group id.
                            it.groupId?.let {
                                openRewardGroupParticipate(it)
                            }
                        }
                    }
                }
            )
            viewModel.bannerClickEvent().observe(
                viewLifecycleOwner,
                EventObserver { bannerClickEvent ->
                    onBannerClick(bannerClickEvent)
                }
            )
            viewModel.switchWalletModeEvent().observe(
                viewLifecycleOwner,
                EventObserver {
                    onSwitchWalletModeClick(it)
                }
            )
            viewModel.walletMode().observe(
                viewLifecycleOwner,
                { state ->
                    onWalletStateChanged(state)
                }
            )
            viewModel.ctaButtonClickEvent().observe(
                viewLifecycleOwner,
                EventObserver { ctaClickEvent ->
                    onWalletCtaButtonClick(ctaClickEvent)
                }
            )
            // A null or blank live-tiles URL selects the native tile grid; any other value selects
            // the web view. onStartLoad makes the same check to decide whether to load wallets.
            val uri = AppConfigStore2.getLiveTilesUrl()
            if (uri == null || uri.isBlank()) {
                tilesCollectionView.show()
                webView.hideView()
                tilesCollectionView.setOnCellClickListener { parent, cell, index ->
                    onTileClick(this@MenuFragment, parent, cell, index)
                }
                tilesCollectionView.setOnBannerClickListener { index, bannerUri ->
                    openBanner(this@MenuFragment, index, bannerUri)
                }
            } else {
                tilesCollectionView.hideView()
                webView.show()
                webView.apply {
                    val defaultColor = context.getColor(R.color.color_gray_100)
                    setBackgroundColor(defaultColor)
                    // A null or blank event name is recorded as a page view named by the page.
                    // Otherwise the event is recorded under that page name.
                    trackEvent = { name, event, args ->
                        if (event == null || event.isBlank()) {
                            AnalyticsHelper.trackPage(name, *args)
                        } else {
                            AnalyticsHelper.trackEvent(event, name, *args)
                        }
                    }
                    refreshToken = { viewModel.refreshToken(it) }
                    refreshUser = { viewModel.refreshUser(it) }
                    shareKakao = { template, menu, params, onSuccess, onFailure ->
                        viewModel.shareKakao(
                            requireContext(),
                            template,
                            menu,
                            params,
                            onSuccess,
                            onFailure
                        )
                    }
                    // The web page can recolour the header, roof, scroll view and web view
                    // together. A null colour makes `!!` throw and an unparseable one fails to
                    // parse; both fall back to the gray default.
                    themeColor = { color ->
                        val themeColor = try {
                            Color.parseColor(color!!)
                        } catch (e: Exception) {
                            defaultColor
                        }
                        headerBehind.setBackgroundColor(themeColor)
                        collapsingRoof.setBackgroundColor(themeColor)
                        scrollView.setBackgroundColor(themeColor)
                        webView.setBackgroundColor(themeColor)
                    }

                    val url = AppConfigStore2.getLiveTilesUrl()
                    // The URL is read again from config. Request headers are built by the view
                    // model for this URL.
                    loadUrl(url, viewModel.buildRequestHeaders(requireContext(), url))
                    AnalyticsHelper.trackPage(pageName, "uri", url)
                }
            }
            viewModel.switchNotAvailableEvent().observe(viewLifecycleOwner,
                EventObserver {
                    // The argument from the event fills the placeholder of the not-available
                    // message.
                    ToastUtils.showText(
                        this@MenuFragment,
                        getString(R.string.not_available_switch_reward_account, it)
                    )
                }
            )
        }
    }

    override fun onStartLoad() {
        // Wallets are loaded only in tile mode; with a live-tiles URL the web page supplies the
        // content.
        if (AppConfigStore2.getLiveTilesUrl().isNullOrBlank()) {
            menuViewModel.loadWallets()
        }
    }

    override fun logPage() {
        // When the host activity was started with a from extra, it is recorded with the page view.
        val from = activity?.intent?.getStringExtra("from")
        if (from == null) {
            AnalyticsHelper.trackPage(pageName)
        } else {
            AnalyticsHelper.trackPage(pageName, "from", from)
        }
    }

    companion object {
        private val TAG: String = Logger.tagOf(MenuFragment::class.java)

        /**
         * Takes the fragment explicitly because it lives in the companion. A parse or navigation
         * error is logged and reported to Crashlytics, not rethrown.
         */
        private fun openBanner(fragment: MenuFragment, index: Int, bannerId: String) {
            try {
                AnalyticsHelper.trackEvent("banner", fragment.pageName, "pos", index, "uri", bannerId)
                DeepLinkHandler.openUri(fragment.activity, Uri.parse(bannerId))
            } catch (e: Exception) {
                Logger.log(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun onTileClick(fragment: MenuFragment, parent: AdapterView<*>?, view: View?, index: Int) {
            try {
                Logger.log(TAG, "index=%d", index)
                // The URI and the tile data both come from the tile view by the clicked index, and
                // both are used only for this click.
                val uri = fragment.binding.tilesCollectionView.getTileUri(index)
                val tile = fragment.binding.tilesCollectionView.getTileItem(index)
                AnalyticsHelper.trackEvent(
                    "live_tile",
                    fragment.pageName,
                    "cols",
                    tile.colSpan,
                    "rows",
                    tile.rowSpan,
                    "pos_x",
                    tile.column,
                    "pos_y",
                    tile.row,
                    "uri",
                    uri.toString()
                )
                // Being offline only adds a second, unavailable event; the tile is still opened
                // below.
                if (!DeviceIdProvider.isNetworkAvailable(fragment.requireContext())) {
                    AnalyticsHelper.trackEvent(
                        "unavailable",
                        fragment.pageName,
                        "cols",
                        tile.colSpan,
                        "rows",
                        tile.rowSpan,
                        "pos_x",
                        tile.column,
                        "pos_y",
                        tile.row,
                        "uri",
                        uri.toString()
                    )
                }
                val args = Bundle()
                // admob interstitial
                if (!InterstitialAdManager.getInstance().isReady()) {
                    AdUtils.loadInterstitial(null)
                }
                val adTitle = tile.tileId.toString()
                val interval = tile.adInterval
                // An interval of 0 or less turns interstitials off for this tile. Otherwise the
                // manager decides, per tile id and interval, whether to flag one in the arguments.
                if (interval > 0 && InterstitialAdManager.getInstance().shouldShow(
                        adTitle,
                        interval
                    )
                ) {
                    args.putBoolean("extra_show_ad_mob_interstitial", true)
                    args.putString("extra_show_ad_mob_interstitial_title", adTitle)
                }
                // The host check ignores case. These URIs go through openUri with only the ad
                // flags, and get no theme.
                if (uri.host.equals("perform", true)) {
                    fragment.openUri(uri.toString(), args)
                } else {
                    // 액션바 테마 설정
                    when (tile.theme) {
                        0 -> {
                            args.putString("theme", "blank")
                            args.putString("ACTION_BAR_TITLE", tile.title)
                        }
                        1 -> {
                            args.putString("theme", "has_left_back_button")
                            args.putString("ACTION_BAR_TITLE", tile.title)
                        }
                        2 -> {
                            args.putString("theme", "has_right_close_button")
                            args.putString("ACTION_BAR_TITLE", tile.title)
                        }
                        3 -> {
                            args.putString("theme", "has_all_buttons")
                            args.putString("ACTION_BAR_TITLE", tile.title)
                        }
                    }
                    // Themes outside 0 to 3 add no theme or title, so only any ad flags reach the
                    // handler.
                    DeepLinkHandler.openUriWithExtras(fragment.activity, uri, args)
                }
            } catch (e: Exception) {
                // Errors here are only logged; unlike openBanner and openUri, they are not
                // reported to Crashlytics.
                Logger.log(TAG, "error=%s", e.message)
            }
        }
    }
}
