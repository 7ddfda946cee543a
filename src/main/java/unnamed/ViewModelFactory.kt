/*
 * ViewModel factory that builds a CashOutViewModel from the item id, account refresher and cash
 * limit it was given.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val itemId: Int, private val userAccountHelper: AccountRefresher, private val limitCash: Int) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts CashOutViewModel or any of its supertypes; any other class throws
        // IllegalArgumentException with no message.
        if (modelClass.isAssignableFrom(CashOutViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CashOutViewModel(
                itemId, userAccountHelper, limitCash) as T
        } else {
            throw IllegalArgumentException()
        }
    }

}
