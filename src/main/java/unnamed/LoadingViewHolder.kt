/*
 * Builds the full-width RecyclerView row with a centered spinner that closes a list, plus a flag
 * its owner sets and reads.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** The trailing "loading more" row; [isTriggered] keeps it from asking twice. */
class LoadingViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Starts false in each new holder and changes only through setTriggered.
     */
    private var triggered = false

    fun isTriggered(): Boolean = triggered

    fun setTriggered(triggered: Boolean) {
        this.triggered = triggered
    }

    companion object {
        /**
         * The row is built in code rather than from a layout file, so the holder needs only a
         * parent for its context.
         */
        fun createLoadingViewHolder(parent: ViewGroup): LoadingViewHolder {
            val frame = FrameLayout(parent.context).apply {
                // RecyclerView.LayoutParams are needed because the frame becomes a direct child of
                // the RecyclerView: full width, as tall as the spinner.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            return LoadingViewHolder(frame)
        }
    }
}
