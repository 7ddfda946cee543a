package unnamed

import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult

/** The scratch card screen as its presenter sees it. */
interface ScratchDetailView : MvpView<ScratchDetailPresenterApi> {
    fun setPresenter(presenter: ScratchDetailPresenterApi)

    fun showScratch(scratch: ScratchProduct)

    fun showUserInfo(nickname: String, amount: Int)

    fun showDisplays(displays: List<ScratchDisplay>)

    fun showScratchResult(scratchResult: ScratchResult)

    /** Not enough cash for the card: offers the way to earn more. */
    fun hideProgress()

    /** Asks to confirm the purchase; [action] runs on confirmation. */
    fun animateScratch(scratch: ScratchProduct, action: () -> Unit)

    fun finish()
}
