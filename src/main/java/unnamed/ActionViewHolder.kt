/*
 * Builds the two row holders of the find-account result list from the auth module's layouts, each
 * looking up its view once at creation. Both companion factories inflate into the parent without
 * attaching, as RecyclerView requires for an item view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braroto.auth.R

/** The help-desk row of the find-account results: one button. */
class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val button: Button = itemView.findViewById(R.id.button)

    /**
     * Returns this holder itself, so callers can reach button through it.
     */
    fun binding(): ActionViewHolder = this

    companion object {
        fun inflateAction(parent: ViewGroup): ActionViewHolder =
            ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_else_result, parent, false))
    }
}

/** A heading row of the find-account results. */
class ResultHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)

    companion object {
        fun inflateHeader(parent: ViewGroup): ResultHeaderViewHolder =
            ResultHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_empty_result, parent, false))
    }
}
