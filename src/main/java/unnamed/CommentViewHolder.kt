/*
 * Base holder whose comment must be assigned before it is read.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var comment: Comment
}
