/*
 * Presents items as a ViewPager2 picker in which the current page is the selection, while
 * transformPage shrinks and fades the pages around it. Items live in the inner WheelViewAdapter.
 * index and value read and move the pager's current page, and each page selection is reported to
 * onItemChangedListener. Every constructor does the same wiring and then calls applyAttributes.
 * Each ItemViewHolder hands the adapter's recyclerView to the outer field, which the touch
 * listener uses.
 */
package com.braroto.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.braroto.common.R
import unnamed.RecyclerViewAdapter
import unnamed.WheelViewBinding
import unnamed.WheelViewItemBinding
import unnamed.dp
import unnamed.setVisible
import kotlin.math.abs
import kotlin.math.min

open class WheelView<T> : ConstraintLayout {
    private val binding = WheelViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var adapter = WheelViewAdapter()

    // The pager's inner RecyclerView, to which touches on the pager are forwarded
    private var recyclerView: RecyclerView? = null
    /**
     * Called with the selected position and its item on each page selection. The item is cast to T
     * without a check.
     */
    var onItemChangedListener: ((Int, T) -> Unit)? = null
    /**
     * When null, rows show the item's toString().
     */
    var formatter: ((T) -> String)? = null

    /**
     * The setter compares against the second element of each stored pair. indexOf yields -1 when
     * nothing matches.
     */
    var value: T
        get() {
            return adapter.getItem(index) as T
        }
        set(value) {
            index = adapter.items.map { it.second }.indexOf<Any?>(value)
        }

    /**
     * Clamped to the last position. For example, currentItem 5 with 3 items gives 2, and an empty
     * list gives -1. Setting jumps without smooth scrolling.
     */
    var index: Int
        get() {
            return min(binding.recyclerView.currentItem, adapter.itemCount - 1)
        }
        set(value) {
            binding.recyclerView.setCurrentItem(value, false)
        }

    constructor(context: Context) : super(context) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOffscreenPageLimit(10) // Preload 10 pages
        binding.recyclerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onItemChangedListener?.invoke(position, adapter.getItem(position) as T)
            }
        })
        // Half of (root height minus 39.dp) goes on both top and bottom, which leaves a 39.dp band
        // in the middle for the current page. Neighbouring pages show in the padding.
        binding.recyclerView.setPadding(
            0,
            ((binding.root.layoutParams.height - 39.dp) / 2),
            0,
            ((binding.root.layoutParams.height - 39.dp) / 2)
        )
        // Returns false, leaving the touch unhandled, until some view holder has set recyclerView.
        binding.recyclerView.setOnTouchListener { _, motionEvent ->
            return@setOnTouchListener recyclerView?.onTouchEvent(motionEvent) ?: false
        }
        binding.recyclerView.setPageTransformer { page, position ->
            transformPage(page, position)
        }
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOffscreenPageLimit(10) // Preload 10 pages
        binding.recyclerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onItemChangedListener?.invoke(position, adapter.getItem(position) as T)
            }
        })
        binding.recyclerView.setPadding(
            0,
            ((binding.root.layoutParams.height - 39.dp) / 2),
            0,
            ((binding.root.layoutParams.height - 39.dp) / 2)
        )
        binding.recyclerView.setOnTouchListener { _, motionEvent ->
            return@setOnTouchListener recyclerView?.onTouchEvent(motionEvent) ?: false
        }
        binding.recyclerView.setPageTransformer { page, position ->
            transformPage(page, position)
        }
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOffscreenPageLimit(10) // Preload 10 pages
        binding.recyclerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onItemChangedListener?.invoke(position, adapter.getItem(position) as T)
            }
        })
        binding.recyclerView.setPadding(
            0,
            ((binding.root.layoutParams.height - 39.dp) / 2),
            0,
            ((binding.root.layoutParams.height - 39.dp) / 2)
        )
        binding.recyclerView.setOnTouchListener { _, motionEvent ->
            return@setOnTouchListener recyclerView?.onTouchEvent(motionEvent) ?: false
        }
        binding.recyclerView.setPageTransformer { page, position ->
            transformPage(page, position)
        }
        applyAttributes(attrs)
    }

    /**
     * The TypedArray is recycled once the value is copied into a local, before the value is
     * applied. The divider shows unless the attribute is false.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.WheelView).apply {
            val selectionDividerEnable = getBoolean(R.styleable.WheelView_selectionDividerEnable, true)
            recycle()

            binding.groupSelectionDivider.setVisible(selectionDividerEnable)
        }
    }

    /**
     * Integers from start to end inclusive, ascending. When start > end the list is left empty.
     */
    fun setItemRange(start: Int, end: Int) {
        adapter.updateItems {
            clearItems()
            (start..end).forEach { item ->
                addItemAt(item = item)
            }
        }
    }

    fun setItems(items: ArrayList<T>) {
        adapter.updateItems {
            clearItems()
            addAllItems(items)
        }
    }

    /**
     * Scale is 1 − 0.2·|position| and alpha is 1 − 0.4·|position|. A page at ±1 is drawn at 0.8
     * scale and 0.6 alpha, and one at ±2 at 0.6 and 0.2.
     */
    private fun transformPage(page: View, position: Float) {
        val scaleFactor = if (position < 0) {
            1 + (position * (1 - 0.8f))
        } else {
            1 - (position * (1 - 0.8f))
        }
        val opacity = if (position < 0) {
            1 + (position * (1 - 0.6f))
        } else {
            1 - (position * (1 - 0.6f))
        }

        val pageWidth = page.width
        val pageHeight = page.height

        page.pivotX = pageWidth / 2f
        page.pivotY = pageHeight / 2f

        // Replaces the centred pivotY. Pages at negative positions pivot near their bottom and
        // pages at positive positions near their top. For a height of 100, position −1 gives 90
        // and +1 gives 10.
        if (position < 0) {
            page.pivotY = pageHeight * abs(position * 0.9f)
        } else {
            page.pivotY = pageHeight - pageHeight * abs(position * 0.9f)
        }

        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
        page.alpha = opacity
    }

    inner class WheelViewAdapter : RecyclerViewAdapter() {

        /**
         * The same layout is used whatever viewType is passed.
         */
        override fun createViewHolder(viewType: Int): ViewHolder<*> {
            return ItemViewHolder(R.layout.wheel_view_item)
        }

        inner class ItemViewHolder(layout: Int) : ViewHolder<T>(this@WheelViewAdapter, layout) {
            private val binding = WheelViewItemBinding.bind(itemView)

            init {
                // Until the first holder is created, the outer recyclerView stays null and no
                // touches are forwarded.
                this@WheelView.recyclerView = adapter.recyclerView
            }

            override fun bind(item: T, position: Int) {
                super.bind(item, position)
                binding.text.text = (formatter?.invoke(item) ?: item.toString())
            }
        }
    }
}
