/*
 * Shows a horizontally scrolling bar of tag buttons, one inflated view per ANTagItem, inside a
 * ConstraintLayout that is the scroll view's only child. Each change to items or the toggled flag,
 * and each measure pass, throws away every tag view and rebuilds views and constraints. With
 * toggled false the tags form one chained row; with toggled true they wrap into rows that fit the
 * measured width. selectTab updates selectedItem, whose setter scrolls the tag into view, then
 * calls select or unselect on the items and notifies the single listener. onLayout applies scrollX
 * from selectedIdPos, which is computed during each rebuild.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.vellezo.offerwall.R
import java.util.concurrent.atomic.AtomicInteger

class ANTagListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : HorizontalScrollView(context, attrs, defStyle) {

    @Dimension(unit = Dimension.DP)
    private val DEFAULT_HEIGHT_WITH_TEXT_ICON = 72

    @Dimension(unit = Dimension.DP)
    val DEFAULT_GAP_TEXT_ICON = 8

    @Dimension(unit = Dimension.DP)
    private val DEFAULT_HEIGHT = 48

    @Dimension(unit = Dimension.DP)
    private val TAB_MIN_WIDTH_MARGIN = 56

    @Dimension(unit = Dimension.DP)
    private val MIN_INDICATOR_WIDTH = 24

    /**
     * The minimal vertical margin of the items.
     */
    var MIN_VERTICAL_MARGIN = 8

    /**
     * The minimal horizontal margin of the items.
     */
    @Dimension(unit = Dimension.DP)
    private val MIN_HORITONTAL_MARGIN = 16

    /**
     * Converted to pixels in rearrangeViews and used both as the horizontal gap between tags in a
     * row and as the vertical gap between rows.
     */
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_BUTTON = 4

    @Dimension(unit = Dimension.DP)
    val FIXED_WRAP_GUTTER_MIN = 16

    private val INVALID_WIDTH = -1

    /**
     * Callback interface invoked when a tab button's selection state changes.
     */
    interface OnANTagSelectedListener {

        /**
         * Called when a tab button is selected.
         *
         * @param tab The tab that was selected
         */
        fun onTagSelected(tab: ANTagItem?)

        /**
         * Called when a tab button is unselected.
         *
         * @param tab The tab that was unselected
         */
        fun onTagUnselected(tab: ANTagItem?)

        /**
         * Called when a tab button which is already selected is selected again.
         *
         * @param tab The tab that was reselected.
         */
        fun onTagReselected(tab: ANTagItem?)
    }

    /**
     * Added in init as the only child, so isMultiline reaches it through getChildAt(0).
     */
    val constraintLayout: ConstraintLayout = ConstraintLayout(context)
    /**
     * Index i holds the view inflated for items[i]; the list is cleared and refilled on every
     * rebuild, so views held elsewhere go stale after rearrangeViews.
     */
    var tabBarViews: ArrayList<View> = arrayListOf()
    var rowViews: ArrayList<ConstraintLayout> = arrayListOf()
    var items: ArrayList<ANTagItem> = arrayListOf()
    /**
     * Any assignment scrolls at once; the item's view must already exist from an earlier
     * rearrangeViews, or nothing scrolls.
     */
    var selectedItem: ANTagItem? = null
        set(value) {
            field = value
            scrollToSelected()
        }
    var multiline: Boolean = true
    var toggled: Boolean = false
        set(value) {
            field = value
            rearrangeViews()
        }
    /**
     * Pixel offset set during a rebuild and applied as scrollX in onLayout; it stays -1 until a
     * selected tag is laid out and keeps its old value when nothing is selected.
     */
    var selectedIdPos: Int = -1
    var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    var onTagSelectedListener: OnANTagSelectedListener? = null
    var lastPosition: Int = 0
    var wrapper: View? = null
    var selectedBold: Boolean = false
    var rowCount: Int = 0

    init {
        addView(constraintLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun createTagView(tabName: String): View {
        val tagBarView = View.inflate(context, R.layout.vellezo_ofw_view_tag_item, null)

        val nameTextView = tagBarView.findViewById<TextView>(R.id.txt_name)
        nameTextView.text = tabName

        return tagBarView
    }

    /**
     * Replaces rather than adds, so only the most recent listener is kept.
     */
    fun addOnTagSelectedListener(listener: OnANTagSelectedListener) {
        this.onTagSelectedListener = listener
    }

    /**
     * Every add rebuilds all tag views, so adding 3 items one at a time inflates 1+2+3 = 6 views.
     */
    fun addTabBarItem(tabBarItem: ANTagItem) {
        this.items.add(tabBarItem)
        rearrangeViews()
    }

    fun removeAllTabBarItems() {
        this.items.clear()
        this.selectedItem = null
        rearrangeViews()
    }

    /**
     * relayout is false when called from onMeasure, where a further layout request is not needed.
     */
    fun rearrangeViews(relayout: Boolean = true) {
        // Before the first measure pass this width is 0.
        constraintLayout.minWidth = this.measuredWidth
        constraintLayout.removeAllViews()

        val childIds: ArrayList<Int> = arrayListOf()
        this.tabBarViews.clear()

        var selectedTabId = 0

        for(tabBarItem in this.items) {
            val view = createTagView(tabBarItem.name)
            view.tag = tabBarItem.slug
            view.id = Companion.generateViewId()
            tabBarItem.view = view

            childIds.add(view.id)
            constraintLayout.addView(view)
            this.tabBarViews.add(view)

            view.setOnClickListener {
                selectTab(tabBarItem)
            }

            // Matches by ==, so the selected tag is found through the item's equals.
            if(this.selectedItem == tabBarItem) {
                tabBarItem.select()
                selectedTabId = view.id
            }
            else {
                tabBarItem.unselect()
            }
        }

        val set = ConstraintSet()
        set.clone(constraintLayout)

        var rowHeight = dpToPx(MIN_VERTICAL_MARGIN)
        var prevId = 0
        var prevXPos = 0

        var rowCount = 0

        val itemGap = dpToPx(GAP_BETWEEN_BUTTON)
        val horizontalMargin = dpToPx(MIN_HORITONTAL_MARGIN)

        // Example with toggled true, width 300 px, margin 16 px, gap 4 px and 100 px tags: tag 0
        // starts a row, prevXPos 116; tag 1 fits since 216 <= 300, prevXPos 220; tag 2 fails since
        // 320 > 300, so it opens row 2 and prevXPos resets to 116.
        for(i in 0 until childIds.size) {
            val id = childIds[i]
            // Style 2 is ConstraintSet.CHAIN_PACKED; with bias 0 the packed chain sits at its
            // start.
            set.setHorizontalChainStyle(id, 2)
            set.setHorizontalBias(id, 0.0f)

            // UNSPECIFIED specs give the tag's natural width, which the fit test needs before any
            // layout has run.
            tabBarViews[i].measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val tabWidth = tabBarViews[i].measuredWidth
            val maxWidth = if(rowCount == 1) { this.measuredWidth } else { this.measuredWidth }

            // Read before prevXPos advances; for a tag that continues a row this is its start x
            // minus the horizontal margin.
            if(selectedTabId == id) selectedIdPos = prevXPos - horizontalMargin

            // With toggled false every tag after the first joins the current row whatever its
            // width; with toggled true it joins only while it still fits in the measured width.
            if((i != 0) && (!toggled || (prevXPos + tabWidth) <= maxWidth)) {
                // prevId is the first tag of the current row, so every tag in the row shares its
                // top.
                set.connect(id, ConstraintSet.TOP, prevId, ConstraintSet.TOP, 0)
                set.connect(id, ConstraintSet.START, childIds[i - 1], ConstraintSet.END, itemGap)
                prevXPos += tabWidth + itemGap
            }
            else {
                rowCount++

                if(i == 0) {
                    set.connect(id, ConstraintSet.TOP, 0, ConstraintSet.TOP, rowHeight)
                }
                else {
                    // A new row hangs below the first tag of the previous row, spaced by itemGap.
                    set.connect(id, ConstraintSet.TOP, prevId, ConstraintSet.BOTTOM, itemGap)
                }

                set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalMargin)
                prevId = id
                prevXPos = tabWidth + horizontalMargin
            }

            // childCount equals childIds.size here, so this is the last tag; pinning its bottom
            // gives the container its height, and in single-row mode pinning its end closes the
            // chain.
            if(i == constraintLayout.childCount - 1) {
                set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, rowHeight)

                if(!toggled) {
                    set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalMargin)
                }

                // After the trailing margin, prevXPos is the content width that is compared with
                // measuredWidth below.
                prevXPos += horizontalMargin
            }

        }
        this.rowCount = rowCount

        set.applyTo(constraintLayout)

        // With no items prevXPos stays 0 and rowCount 0, so the button is hidden.
        if(this.rowCount > 1 || this.measuredWidth < prevXPos) {
            toggleButton?.visibility = View.VISIBLE
        }
        else {
            toggleButton?.visibility = View.GONE
        }

        if (relayout) requestLayout()
    }

    /**
     * True only with two or more items.
     */
    val isVisible: Boolean
        get() = items.size > 1

    val isMultiline: Boolean
        get() = measuredWidth < getChildAt(0).measuredWidth || rowCount > 1

    /**
     * Measures once with no children so measuredWidth reflects this view's own spec, rebuilds the
     * tags against that width, then measures again with the new children.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rearrangeViews(relayout = false)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Applied on every layout pass, so the position returns to the selected tag even after the
        // user scrolls.
        this.scrollX = selectedIdPos
    }

    fun getIndexAt(tab: ANTagItem): Int {
        for((index, item) in this.items.withIndex()) {
            if(item == tab) return index
        }
        return -1
    }

    fun getTabAt(position: Int): ANTagItem? {
        if(position >= 0 && position < items.size) {
            return items[position]
        }
        return null
    }

    var toggleButton: ToggleButton? = null

    /**
     * Reselecting the current item only reports onTagReselected; otherwise selectedItem is set
     * first, which scrolls, then the old item is unselected and reported, then the new one is
     * selected and reported, with no rebuild.
     */
    fun selectTab(item: ANTagItem) {
        val previousItem = selectedItem

        if (previousItem == item) {
            if (previousItem != null) {
                onTagSelectedListener?.onTagReselected(item)
            }
        } else {
            selectedItem = item

            if (previousItem != null) {
                previousItem.unselect()

                onTagSelectedListener?.onTagUnselected(previousItem)
            }

            item.select()

            onTagSelectedListener?.onTagSelected(item)
        }

    }

    /**
     * Does nothing while toggled is true. Example with width 300, margin 16, a 100 px tag at x 400
     * and scrollX 0: 100+400+16 = 516 > 300, so it scrolls to 216.
     */
    fun scrollToSelected(smooth: Boolean = false) {
        selectedItem?.let { item ->
            item.view?.let { view ->
                val selectedIdPos = view.x.toInt()
                if(!toggled) {
                    if(selectedIdPos < this.scrollX || smooth) {
                        this.smoothScrollTo(selectedIdPos - dpToPx(MIN_HORITONTAL_MARGIN), 0);
                    }
                    else if((view.measuredWidth + selectedIdPos + dpToPx(MIN_HORITONTAL_MARGIN)) > this.scrollX + measuredWidth) {
                        this.smoothScrollTo(view.measuredWidth + selectedIdPos + dpToPx(MIN_HORITONTAL_MARGIN) - measuredWidth, 0)
                    }
                    else {
                        this.smoothScrollTo(scrollX,0)
                    }
                }
            }
        }

    }

    /**
     * Truncates toward zero: 4 dp at density 1.75 gives 7 px.
     */
    fun dpToPx(dp: Int): Int {
        val density: Float = getResources().displayMetrics.density
        return (dp.toFloat() * density).toInt()
    }

    internal fun calculateRectOnScreen(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return Rect(left, top, left + view.measuredWidth, top + view.measuredHeight)
    }

    /**
     * Absolute difference between this scroll view's screen left and the target's screen left
     * shifted by the current scrollX.
     */
    internal fun HorizontalScrollView.computeDistanceToView(view: View): Int {
        return Math.abs(calculateRectOnScreen(this).left - (scrollX + calculateRectOnScreen(view).left))
    }

    fun scrollToView(view: HorizontalScrollView, viewToScrollTo: View) {
        val actualScrollDistance = view.computeDistanceToView(viewToScrollTo)
        // Jumps without animation, using the distance as an absolute scroll position.
        view.scrollTo(actualScrollDistance, 0)
    }

    companion object {

        val sNextGeneratedId = AtomicInteger(1)

        /**
         * Every tag view built in rearrangeViews gets its id from here.
         */
        fun generateViewId(): Int = View.generateViewId()

        /**
         * Makes up to 11 compare-and-set attempts to advance the shared counter; a win returns the
         * value held before the increment, and a lost race to another thread forces a retry.
         */
        fun generateViewIdSdk17Under(): Int {
            repeat(11) {
                val result: Int = sNextGeneratedId.get()

                var newValue: Int = result + 1

                if (newValue > 0x00FFFFFF) {
                    newValue = 1  // Roll over to 1, not 0.
                }

                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result
                }
            }

            // Fallback id when no id could be reserved after repeated attempts
            return 432432532
        }
    }

}
