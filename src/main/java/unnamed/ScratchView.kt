package unnamed

import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult

/**
 * Screen contract for scratch cards, with separate methods for a single card, lists, results and
 * displays.
 */
interface ScratchView : ToastUtils2<ResultListener> {

  fun showScratchCard(product: ScratchProduct)

  fun showMessage(message: String, duration: Int)

  fun showScratchResult(product: ScratchProduct, result: ScratchResult)

  fun showScratchDisplays(displays: List<ScratchDisplay>)

  fun showScratchCards(products: List<ScratchProduct>)

  fun showProgress()

  fun finish()

  fun animateScratch(product: ScratchProduct, callback: () -> Unit)

}
