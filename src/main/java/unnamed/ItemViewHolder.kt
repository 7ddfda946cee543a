/*
 * Declares a view holder over the given view with an empty companion.
 */
package unnamed

import android.view.View

class ItemViewHolder(view: View) : BaseViewHolder(view) {

    companion object
}
