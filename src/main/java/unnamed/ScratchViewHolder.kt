/*
 * Base row holder; bind is empty until a subclass overrides it.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal open class ScratchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(scratch: ScratchProduct) {
    }
}
