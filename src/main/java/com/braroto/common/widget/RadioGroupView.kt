/*
 * Lays out its children in a wrapping Flow and treats them as a single-choice group. The non-Flow
 * children are indexed in order, and the one matching selectedIndex is marked selected. Clicking a
 * child hides the keyboard, selects that child and passes its index and view to the listener.
 */
package com.braroto.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.braroto.common.R
import unnamed.hideKeyboard

class RadioGroupView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }


    /**
     * Created lazily, but applyAttributes adds it from every constructor, so it is a child from
     * construction onward.
     */
    private val flow: Flow by lazy {
        Flow(context)
    }

    private var onItemSelectedListener: ((Int, View) -> Unit)? = null

    var selectedIndex = -1
        set(value) {
            field = value
            // The redraw runs dispatchDraw again, which refreshes every child's selected state
            // from the new index.
            invalidate()
        }

    fun setOnItemSelectedListener(listener: (Int, View) -> Unit) {
        onItemSelectedListener = listener
    }

    fun addChild(view: View, params: LayoutParams) {
        // Flow refers to its children by id, so a missing id is generated first.
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        addView(view, params)
        flow.addView(view)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Indices skip the Flow helper and count only the selectable children. Click listeners are
        // set again on every draw, so a child added later gets one after the next draw.
        children.filter { it !is Flow }.toList().forEachIndexed { index, view ->
            view.isSelected = index == selectedIndex
            view.setOnClickListener {
                view.hideKeyboard()
                selectedIndex = index
                children.forEach { it.isSelected = false }
                view.isSelected = true
                onItemSelectedListener?.invoke(index, view)
            }
        }

    }

    fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioGroupView)
        selectedIndex = typedArray.getInteger(R.styleable.RadioGroupView_selectedIndex, -1)
        typedArray.recycle()

        addView(flow)
        flow.setWrapMode(Flow.WRAP_CHAIN)

        addChildrenToFlow()
    }

    fun removeChildViews() {
        children.filter { it !is Flow }.toList().forEach {
            flow.removeView(it)
            removeView(it)
        }
    }

    fun addChildrenToFlow() {
        children.filter { it !is Flow }.toList().forEach {
            if (it.id == View.NO_ID) {
                it.id = View.generateViewId()
            }
            flow.addView(it)
        }
    }
}
