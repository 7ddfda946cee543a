/*
 * Abstract base for the RecyclerView view holders, wrapping one item view.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
