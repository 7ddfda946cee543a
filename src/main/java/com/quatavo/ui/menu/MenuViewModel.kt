package com.quatavo.ui.menu

import android.content.Context
import android.net.Uri
import android.util.Pair
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatavo.MainApplication
import com.quatavo.ui.webview.QuatavoWebViewViewModel
import com.quatavo.ui.widget.LiveTileView
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import javax.inject.Inject
import unnamed.AccountRefresher
import unnamed.ApiRepository
import unnamed.AppPrefs
import unnamed.BannerClickEvent
import unnamed.CtaButtonClickEvent
import unnamed.Event
import unnamed.GroupJoinService
import unnamed.GroupWallet
import unnamed.InvitationEvent
import unnamed.LiveTileRepository
import unnamed.LiveTileResult
import unnamed.MyWallet
import unnamed.SaveInfo
import unnamed.WalletClickEvent
import unnamed.WalletModeState

/**
 * The menu tab: its live tiles and banners (tab "menu" of the live tiles), and the wallet card
 * with the personal and the group wallet, the selected one and the clicks on it.
 */
class MenuViewModel @Inject constructor(
    private val liveTileRepository: LiveTileRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The web menu (when the app config gives a menu url) uses the same calls as the web view screen. */
    private val webViewModel = QuatavoWebViewViewModel()

    private val progress = MutableLiveData<Boolean>()

    /** The banners above the tiles: the uri each opens and its image url. */
    private val tileListData = MutableLiveData<List<Pair<String, String>>>()
    val tileList: LiveData<List<Pair<String, String>>> get() = tileListData

    private val liveTilesData = MutableLiveData<List<LiveTileView.TileItem>>()
    val liveTiles: LiveData<List<LiveTileView.TileItem>> get() = liveTilesData

    private val selectedTabData = MutableLiveData<WalletModeState>()
    val selectedTab: LiveData<WalletModeState> get() = selectedTabData

    private val groupWalletData = MutableLiveData<GroupWallet>()
    val groupWallet: LiveData<GroupWallet> get() = groupWalletData

    private val myWalletData = MutableLiveData<MyWallet>()
    val myWallet: LiveData<MyWallet> get() = myWalletData

    private val walletClickEvent = MutableLiveData<Event<WalletClickEvent>>()
    private val invitationEvent = MutableLiveData<Event<InvitationEvent>>()
    private val bannerClickEvent = MutableLiveData<Event<BannerClickEvent>>()
    private val switchWalletModeEvent = MutableLiveData<Event<WalletModeState.WalletMode>>()
    private val ctaButtonClickEvent = MutableLiveData<Event<CtaButtonClickEvent>>()
    private val switchNotAvailableEvent = MutableLiveData<Event<String>>()

    fun progress(): LiveData<Boolean> = progress
    fun walletClickEvent(): LiveData<Event<WalletClickEvent>> = walletClickEvent
    fun invitationEvent(): LiveData<Event<InvitationEvent>> = invitationEvent
    fun bannerClickEvent(): LiveData<Event<BannerClickEvent>> = bannerClickEvent
    fun switchWalletModeEvent(): LiveData<Event<WalletModeState.WalletMode>> = switchWalletModeEvent
    fun walletMode(): LiveData<WalletModeState> = selectedTabData
    fun ctaButtonClickEvent(): LiveData<Event<CtaButtonClickEvent>> = ctaButtonClickEvent
    fun switchNotAvailableEvent(): LiveData<Event<String>> = switchNotAvailableEvent

    /** Fetches the tiles and banners of the menu, reloads the wallets and hands on a waiting group invitation. */
    fun refresh() {
        loadWallets()
        // A reward group the user was invited to (install referrer) and has not answered yet: the menu opens its
        // participate screen, which clears the invitation on every way out.
        GroupJoinService.getInstance().let { join ->
            if (join.isParticipatingGroup) {
                invitationEvent.value = Event(InvitationEvent(InvitationEvent.Type.INVITATION, join.participatingGroupId))
            }
        }
        val userId = AppPrefs.getUserId() ?: return
        disposables.add(
            liveTileRepository.fetchLiveTiles(userId, TAB_NAME)
                .doOnSubscribe { progress.value = true }
                .doOnTerminate { progress.value = false }
                .subscribe({ result ->
                    liveTilesData.value = result.liveTileResult
                        .filter { it.enable }
                        .mapIndexed { index, tile -> tile.toTileItem(index) }
                    tileListData.value = result.banner
                        .filter { it.enable }
                        .map { Pair(it.uri, it.imageUrl) }
                }, {
                    // The tiles shown stay as they are.
                })
        )
    }

    /** Shows the wallets of the account at hand, then of the account fetched from the server (AccountRefresher). */
    fun loadWallets() {
        val refresher = AccountRefresher.getInstance(MainApplication.getInstance())
        showWallets(refresher.userAccount)
        disposables.add(refresher.accountObservable.subscribe({ showWallets(it) }, {
            // The wallets shown stay as they are.
        }))
    }

    /**
     * The personal wallet from the signed-in user and the account's balance, the group wallet from the account's groups (the group the
     * rewards go to, else the user's first; none: the offer to create one); the card keeps its selected wallet.
     */
    private fun showWallets(account: SaveInfo?) {
        val user = AppPrefs.getUser()
        myWalletData.value = MyWallet(
            title = user?.nickname,
            value = NumberFormat.getInstance().format(account?.currentSave ?: 0)
        )
        val group = account?.let { it.selectedRewardGroup ?: it.rewardGroups?.firstOrNull() }
        groupWalletData.value = group?.let { GroupWallet(it.id, it.name, NumberFormat.getInstance().format(it.balance)) }
            ?: GroupWallet()
        if (selectedTabData.value == null) {
            selectedTabData.value = WalletModeState(WalletModeState.WalletMode.MY, null, false)
        }
    }

    fun selectPersonalWallet() {
        select(WalletModeState.WalletMode.MY)
    }

    /** The group wallet, or the offer to create a group while the user has none. */
    fun selectGroupWallet() {
        val hasGroup = (groupWalletData.value?.id ?: -1) != -1
        select(if (hasGroup) WalletModeState.WalletMode.GROUP else WalletModeState.WalletMode.CREATE_GROUP)
    }

    /** A tab of the wallet card was clicked. */
    fun requestTabChange(type: WalletModeState.WalletMode) {
        switchRewardType(type)
    }

    /**
     * The user swiped or clicked to the other wallet. Switching to the group wallet moves the
     * rewards to the group's account first; the server may refuse it.
     */
    fun switchRewardType(type: WalletModeState.WalletMode) {
        val group = groupWalletData.value
        val nickname = AppPrefs.getUserId()
        if (type != WalletModeState.WalletMode.GROUP || group == null || group.id == -1 || nickname == null) {
            switchWalletModeEvent.value = Event(type)
            return
        }
        disposables.add(
            ApiRepository.switchRewardAccount(nickname, group.id)
                .doOnSubscribe { progress.value = true }
                .doOnTerminate { progress.value = false }
                .subscribe({
                    switchWalletModeEvent.value = Event(type)
                }, {
                    switchNotAvailableEvent.value = Event(group.name ?: "")
                })
        )
    }

    fun onWalletClick(type: WalletModeState.WalletMode, groupId: Int?) {
        walletClickEvent.value = Event(WalletClickEvent(type, groupId))
    }

    fun onBannerClick(type: WalletModeState.WalletMode) {
        bannerClickEvent.value = Event(BannerClickEvent(type, null))
    }

    fun refreshToken(callback: () -> Unit) = webViewModel.refreshToken(callback)

    fun refreshUser(callback: () -> Unit) = webViewModel.refreshUser(callback)

    fun shareKakao(
        context: Context,
        templateId: Long?,
        templateArgs: Map<String, String>?,
        serverCallbackArgs: Map<String, String>?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) = webViewModel.shareKakao(context, templateId, templateArgs, serverCallbackArgs, onSuccess) { onError(it ?: "") }

    fun buildRequestHeaders(context: Context, url: String): ArrayMap<String, String>? =
        webViewModel.buildHeaders(context, url)

    private fun select(type: WalletModeState.WalletMode) {
        val previous = selectedTabData.value?.type
        if (previous == type) return
        selectedTabData.value = WalletModeState(type, previous)
    }

    private fun LiveTileResult.toTileItem(position: Int) = LiveTileView.TileItem().also {
        it.index = position
        it.tileId = id
        it.adInterval = interstitialMaxCount
        it.theme = contentTheme ?: -1
        it.style = style
        it.colSpan = colspan ?: 1
        it.rowSpan = rowspan ?: 1
        it.sortOrder = priority
        it.title = title
        it.subtitle = subtitle
        it.imageUrl = imageUrl
        it.backgroundImageUrl = backgroundImageUrl
        it.badgeText = badgeText
        it.uri = uri?.let { value -> Uri.parse(value) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        webViewModel.onCleared()
    }

    companion object {
        private const val TAB_NAME = "menu"
    }
}
