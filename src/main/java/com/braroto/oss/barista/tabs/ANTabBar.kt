/*
 * Horizontally scrolling tab strip that rebuilds its row of tab views inside one ConstraintLayout
 * whenever a tab is added, the selection changes or the view is measured. Each ANTabBarItem is
 * inflated into a tab view whose text weight, color and underline reflect selectedItem. Clicking a
 * tab goes through selectTab, which updates selectedItem and notifies the single listener.
 * rearrangeViews reads measuredWidth, so onMeasure measures once with the children cleared,
 * rebuilds them, then measures again. Spacing is chosen from the tab count and showType, with the
 * dp fields converted to pixels at layout time.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import co.vellezo.offerwall.R
import java.util.concurrent.atomic.AtomicInteger

@SuppressWarnings("unused")
class ANTabBar @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {

    // variables
    var onTabSelectedListener: OnANTabSelectedListener? = null
    /**
     * Order here is the on-screen order and the index used by getIndexAt and getTabAt; adding
     * through addTabBarItem rebuilds the views, while changing the list directly does not.
     */
    var items: ArrayList<ANTabBarItem> = ArrayList()
    var viewPager: ViewPager? = null
    val constraintLayout: ConstraintLayout = ConstraintLayout(context)
    /**
     * Setting this, including through selectTab, rebuilds every tab view so the new selection is
     * drawn bold with its enabled color.
     */
    var selectedItem: ANTabBarItem? = null
        set(value) {
            field = value
            rearrangeViews()
        }
    /**
     * Layout inflated for every tab; it must contain R.id.txt_name, and also R.id.view_bottom_line
     * while indicatorShown is true.
     */
    var customTabViewRedId: Int = R.layout.vellezo_ofw_view_tab_item
    var indicatorShown: Boolean = true
    /**
     * When true, unselected tabs are bold too, so only the text color and the underline mark the
     * selection.
     */
    var selectedBold: Boolean = false

    // show type, 0 picks the layout by the number of tabs
    var showType: Int = 0

    /**
     * Edge margin before the first and after the last tab, in dp; the count-based layout sets it
     * to zero for one or two tabs.
     */
    @Dimension(unit = Dimension.DP)
    var MIN_HORITONTAL_MARGIN: Int = 15

    @Dimension(unit = Dimension.DP)
    var MIN_VERTICAL_MARGIN: Int = 0

    /**
     * Gap between neighbouring tabs when there are three or four tabs; at density 3.0 the 37 dp
     * become 111 px.
     */
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_FOUR_OR_LESS: Int = 37

    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_FIVE_OR_LESS: Int = 27

    /**
     * Used for six or more tabs, and for every count when showType is non-zero.
     */
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_SIX_OR_MORE: Int = 20

    interface OnANTabSelectedListener {
        fun onTabSelected(tab: ANTabBarItem)
        fun onTabReselected(tab: ANTabBarItem)
        fun onTabUnselected(tab: ANTabBarItem)
    }

    /**
     * The scroll view hosts a single child, this ConstraintLayout, which wraps its content so it
     * can grow wider than the bar and scroll.
     */
    init {
        addView(constraintLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun createTabView(tabName: String): View {
        val view = View.inflate(context, customTabViewRedId, null)
        view.findViewById<TextView>(R.id.txt_name).text = tabName
        return view
    }

    private fun createTabView(tabName: String, resId: Int): View {
        val view = View.inflate(context, resId, null)
        view.findViewById<TextView>(R.id.txt_name).text = tabName
        return view
    }

    fun addOnTabSelectedListener(listener: OnANTabSelectedListener) {
        onTabSelectedListener = listener
    }

    fun addTabBarItem(tabBarItem: ANTabBarItem) {
        items.add(tabBarItem)
        rearrangeViews()
    }

    /**
     * Compares with ==, and ANTabBarItem does not override equals, so this finds the same instance
     * rather than a tab with an equal name and slug; returns -1 when absent.
     */
    fun getIndexAt(tab: ANTabBarItem): Int {
        var i = 0
        for (item in items) {
            if (item == tab) {
                return i
            }
            ++i
        }
        return -1
    }

    fun getTabAt(position: Int): ANTabBarItem? {
        return if (0 <= position && position < items.size) {
            items[position]
        } else null
    }

    /**
     * Truncates toward zero: 15 dp at density 2.625 is 39.375, giving 39 px.
     */
    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp.toFloat() * density).toInt()
    }

    /**
     * The first measure runs with no children so measuredWidth reflects the bar itself;
     * rearrangeViews then uses that width, and the second measure sizes the rebuilt tabs.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rearrangeViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun rearrangeViews() {
        // isVisible is true only with two or more items, so a bar with zero or one tab becomes
        // GONE but is still rebuilt.
        if (!isVisible) visibility = GONE
        else visibility = VISIBLE
        val tabBarWidth = measuredWidth
        // Stretching the content to at least the bar width lets the chains spread across the
        // visible area when the tabs are narrower than the bar.
        constraintLayout.minWidth = tabBarWidth
        constraintLayout.removeAllViews()
        val bottomLine = View(context)
        bottomLine.id = Companion.generateViewId()
        bottomLine.setBackgroundColor(Color.RED)
        val set = ConstraintSet()
        set.clone(constraintLayout)
        set.constrainHeight(bottomLine.id, 1)
        set.connect(bottomLine.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        set.connect(bottomLine.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        set.connect(bottomLine.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)

        val itemIds = ArrayList<Int>()
        // Inflate items into constraint layout
        for (item in items) {
            val tabView = createTabView(item.name)
            tabView.tag = item.slug
            // Each rebuild gives fresh ids, which itemIds records for the constraints built below.
            tabView.id = Companion.generateViewId()
            itemIds.add(tabView.id)
            constraintLayout.addView(tabView)
            // Clicks route through selectTab, which may rebuild all views, this one included.
            tabView.setOnClickListener {
                selectTab(item)
            }
            // Reference comparison; a null selectedItem leaves every tab in the unselected style.
            if (selectedItem == item) {
                val itemName = tabView.findViewById<TextView>(R.id.txt_name)
                itemName.setTypeface(null, Typeface.BOLD)
                itemName.setTextColor(itemName.resources
                        .getColor(R.color.colorVellezoTabButtonEnabledTextColor))
                if (indicatorShown) tabView.findViewById<View>(R.id.view_bottom_line).visibility = VISIBLE
            } else {
                val itemName = tabView.findViewById<TextView>(R.id.txt_name)
                if (!selectedBold) itemName.setTypeface(null, Typeface.NORMAL)
                else itemName.setTypeface(null, Typeface.BOLD)
                itemName.setTextColor(itemName.resources
                        .getColor(R.color.colorVellezoTabButtonDisabledTextColor))
                if (indicatorShown) tabView.findViewById<View>(R.id.view_bottom_line).visibility = INVISIBLE
            }
        }

        var gapBetweenTab = 0
        var gapBetweenEdge: Int
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        val minVMargin = dpToPx(MIN_VERTICAL_MARGIN)
        gapBetweenEdge = dpToPx(MIN_HORITONTAL_MARGIN)
        // Example with showType 0: two tabs on a 1080 px bar get a minimum width of 540 px each
        // and no edge margin; three or four spread inside with 37 dp gaps; five pack centered with
        // 27 dp; six or more pack to the start with bias 0 and 20 dp.
        for (i in 0 until itemIds.size) {
            if (showType == 0) {
                if (itemIds.size <= 2) {
                    // split the width evenly and drop the edge margin
                    constraintLayout.getViewById(itemIds[i]).minimumWidth = tabBarWidth / itemIds.size
                    gapBetweenEdge = 0
                } else if (itemIds.size <= 4) {
                    // The chain style is set on every item, but ConstraintLayout reads it only
                    // from the chain head, the first tab.
                    constraintSet.setHorizontalChainStyle(itemIds[i], ConstraintSet.CHAIN_SPREAD_INSIDE)
                    gapBetweenTab = dpToPx(GAP_BETWEEN_TAB_FOUR_OR_LESS)
                } else if (itemIds.size <= 5) {
                    constraintSet.setHorizontalChainStyle(itemIds[i], ConstraintSet.CHAIN_PACKED)
                    gapBetweenTab = dpToPx(GAP_BETWEEN_TAB_FIVE_OR_LESS)
                } else {
                    constraintSet.setHorizontalChainStyle(itemIds[i], ConstraintSet.CHAIN_PACKED)
                    constraintSet.setHorizontalBias(itemIds[i], 0f)
                    gapBetweenTab = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)
                }
            } else {
                constraintSet.setHorizontalChainStyle(itemIds[i], ConstraintSet.CHAIN_PACKED)
                constraintSet.setHorizontalBias(itemIds[i], 0f)
                gapBetweenTab = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)
            }

            constraintSet.connect(itemIds[i], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            constraintSet.connect(itemIds[i], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)

            // The first tab anchors to the parent start; each later tab is linked both ways to its
            // predecessor so the tabs form a horizontal chain, and the last also anchors to the
            // parent end. With a single tab only the start is connected.
            if (i == 0) constraintSet.connect(itemIds[i], ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, gapBetweenEdge)
            else if (i == constraintLayout.childCount - 1) {
                constraintSet.connect(itemIds[i - 1], ConstraintSet.END, itemIds[i], ConstraintSet.START, 0)
                constraintSet.connect(itemIds[i], ConstraintSet.START, itemIds[i - 1],
                        ConstraintSet.END, gapBetweenTab)
                constraintSet.connect(itemIds[i], ConstraintSet.END, ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                        gapBetweenEdge)
            } else {
                constraintSet.connect(itemIds[i - 1], ConstraintSet.END, itemIds[i], ConstraintSet.START, 0)
                constraintSet.connect(itemIds[i], ConstraintSet.START, itemIds[i - 1],
                        ConstraintSet.END, gapBetweenTab)
            }
        }
        // Applied only after every tab view has been added, because the set was cloned from the
        // layout holding the new ids.
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Clicking the current tab only fires onTabReselected. Otherwise selectedItem is set first,
     * which redraws the tabs, then onTabUnselected fires for the previous tab if there was one,
     * then onTabSelected for the new one.
     */
    fun selectTab(tab: ANTabBarItem) {
        if (selectedItem == tab) {
            if (selectedItem != null) onTabSelectedListener?.onTabReselected(tab)
        } else {
            val oldSelected = selectedItem
            selectedItem = tab
            if (oldSelected != null) onTabSelectedListener?.onTabUnselected(oldSelected)
            onTabSelectedListener?.onTabSelected(tab)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager, autoRefresh: Boolean = true, showUnselected: Boolean = false) {
        this.viewPager = viewPager
    }

    val isVisible: Boolean
        get() = items.size > 1

    /**
     * Only the list is cleared; the old tab views stay until the next rearrangeViews or measure.
     */
    fun removeAllTabBarItems() {
        items.clear()
    }

    companion object {

        /**
         * Shared by all bars; holds the next id that generateViewIdSdk17Under hands out, starting
         * at 1.
         */
        val sNextGeneratedId = AtomicInteger(1)

        /**
         * Generates sequential view ids without View.generateViewId()
         *
         * @return generated IDs sequentially
         */
        fun generateViewIdSdk17Under(): Int {
            // Compare-and-set loop: returns the value it read and stores that value plus one,
            // retrying when another thread changed the counter in between, for at most eleven
            // tries.
            for (i in 0..10) {
                val result = sNextGeneratedId.get()
                var newValue = result + 1
                // Roll over to 1, not 0.
                if (newValue > 0xFFFFFF) newValue = 1
                if (sNextGeneratedId.compareAndSet(result, newValue)) return result
            }
            return 432432532
        }

        /**
         * Generates a unique ID for each view inserted into the TabBar
         *
         * @return ID generated
         */
        fun generateViewId(): Int {
            // Used by rearrangeViews for both the tab views and the bottom line.
            return View.generateViewId()
        }
    }
}
