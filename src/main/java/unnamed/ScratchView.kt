package unnamed

import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult

/**
 * Screen contract for scratch cards, with separate methods for a single card, lists, results and
 * displays.
 */
interface ScratchView : MvpView<ScratchListPresenterApi> {

  var presenter: ScratchListPresenterApi

  fun showScratchCard(product: ScratchProduct)

  fun showMessage(message: String, duration: Int)

  fun showScratchResult(product: ScratchProduct, result: ScratchResult)

  fun showScratchDisplays(displays: List<ScratchDisplay>)

  fun showScratchCards(products: List<ScratchProduct>)

  /** Not enough cash for the card: offers the way to earn more. */
  fun hideProgress()

  fun finish()

  fun animateScratch(product: ScratchProduct, callback: () -> Unit)

}
