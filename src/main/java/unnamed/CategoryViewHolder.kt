/*
 * Draws a stream's category chips as one TextView per category inside a horizontal scroller. The
 * holder is built from an inflated binding or in code by createSecondaryItemViewHolder.
 * bindCategories reads and writes the selection stored on the CategoryItem, so the selection lasts
 * across rebinds of the same item. Every bind hands the selected category to the item's
 * onCategorySelected callback.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The category chips row: the selected category (a link's category_slug, else the first) is bold and
 * is the one the feed loads; a tap selects another one.
 */
class CategoryViewHolder(
    private val scrollView: HorizontalScrollView,
    private val row: LinearLayout
) : BaseViewHolder(scrollView) {

    constructor(binding: CategoryViewHolderBinding) : this(binding.scrollView, binding.row)

    fun bindCategories(item: CategoryItem, callbacks: PostStreamView) {
        itemView.tag = this
        // Drops the chips of the earlier bind, because a recycled holder or a tap binds the same
        // row again.
        row.removeAllViews()
        // 12dp in pixels; each chip gets this padding left and right and half of it (6dp) at the
        // top and bottom.
        val padding = DimenUtils.toPx("12dp").toInt()
        item.categories.forEachIndexed { index, category ->
            val selected = index == item.selection
            row.addView(TextView(row.context).apply {
                text = category.name
                gravity = Gravity.CENTER
                setPadding(padding, padding / 2, padding, padding / 2)
                setTextColor(if (selected) Color.BLACK else Color.GRAY)
                typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                // A tap stores the new index on the item and rebinds the whole row, which restyles
                // every chip and runs the selection callback again.
                setOnClickListener {
                    AnalyticsHelper.trackEvent("btn_category", callbacks.pageName, "slug", category.slug)
                    item.setSelection(index)
                    bindCategories(item, callbacks)
                }
            })
        }
        // Runs on every bind, rebinds included. getOrNull skips the callback when the selection is
        // past the end, e.g. an empty list with selection 0.
        item.categories.getOrNull(item.selection)?.let(item.onCategorySelected)
    }

    companion object {
        fun createSecondaryItemViewHolder(parent: ViewGroup): CategoryViewHolder {
            val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
            // The row is the scroller's only child, so chips wider than the screen scroll
            // sideways.
            val scrollView = HorizontalScrollView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                isHorizontalScrollBarEnabled = false
                setBackgroundColor(Color.WHITE)
                addView(row)
            }
            return CategoryViewHolder(scrollView, row)
        }
    }
}
