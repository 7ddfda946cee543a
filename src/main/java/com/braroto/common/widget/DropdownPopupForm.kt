/*
 * Shows a form field that opens a popup list under its anchor view and writes the tapped entry
 * back into its text view. Each accepted click builds a new PopupWindow whose RecyclerView adapter
 * holds the current list. Tapping a row stores the index in selected, updates the text, calls
 * onItemSelectedListener and dismisses the window. The root's selected state marks the open popup
 * and is cleared by the dismiss listener. The three constructors install the same debounced
 * handler, and setItems fills list and selected from code.
 */
package com.braroto.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroto.common.R
import unnamed.DropdownPopupFormBinding
import unnamed.DropdownPopupItemBinding
import unnamed.DropdownPopupListBinding
import unnamed.RecyclerViewAdapter
import unnamed.hideKeyboard

class DropdownPopupForm : ConstraintLayout {

    /**
     * Inflated as a property initializer, so the constructor bodies can already attach listeners
     * to its views.
     */
    private val binding = DropdownPopupFormBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * While this is null, clicks open no popup but still restart the 600 ms debounce window.
     */
    var list: List<String>? = null
    /**
     * Each row compares its position with this value when bound, to highlight the current entry;
     * -1 highlights none.
     */
    var selected: Int = -1
    /**
     * Receives the row position and its string after selected and the text have been updated.
     */
    var onItemSelectedListener: ((Int, String) -> Unit)? = null

    var text: CharSequence
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }

    val textView: TextView
        get() = binding.textView

    constructor(context: Context) : super(context) {
        // Drops clicks within 600 ms of the last accepted one; lastClickTime starts at 0, so the
        // first tap always passes.
        binding.root.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                binding.root.hideKeyboard()
                val time = System.currentTimeMillis()
                if (time < lastClickTime + 600) {
                    return
                }
                // The lambda parameter holds the list as it was at click time, so assigning a new
                // list while the popup is open does not change the rows shown.
                list?.let { list ->
                    binding.root.isSelected = true
                    // A new window and adapter are built on every accepted click and are not kept
                    // in a field; only the dismiss listener resets the open state.
                    val window = PopupWindow(this@DropdownPopupForm.context).apply {
                        isOutsideTouchable = true
                        // Focusable lets the popup take key input such as Back. Together with
                        // outside touches and a background drawable, this lets a tap outside
                        // dismiss it.
                        isFocusable = true
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val binding = DropdownPopupListBinding.inflate(LayoutInflater.from(this@DropdownPopupForm.context))
                        contentView = binding.root
                        binding.recyclerView.adapter = object : RecyclerViewAdapter() {
                            override fun createViewHolder(viewType: Int) =
                                object : ViewHolder<String>(this, R.layout.dropdown_popup_item) {
                                    // Inside this holder, binding refers to the row views bound
                                    // from itemView.
                                    val binding = DropdownPopupItemBinding.bind(itemView)
                                    override fun bind(item: String, position: Int) {
                                        super.bind(item, position)
                                        this.binding.text.text = item
                                        // The highlight reflects selected as it is when the row is
                                        // bound.
                                        this.binding.root.isSelected = position == this@DropdownPopupForm.selected
                                        // A new listener with its own debounce clock is attached
                                        // on every bind, so rebinding a row restarts its 600 ms
                                        // window.
                                        this.binding.root.setOnClickListener(object : View.OnClickListener {
                                            private var lastClickTime = 0L
                                            override fun onClick(v: View) {
                                                binding.root.hideKeyboard()
                                                val time = System.currentTimeMillis()
                                                if (time < lastClickTime + 600) {
                                                    return
                                                }
                                                // selected and the text are updated before the
                                                // listener runs, so it sees the new choice.
                                                // Duplicate strings stay distinguishable because the
                                                // position is passed along.
                                                this@DropdownPopupForm.selected = position
                                                this@DropdownPopupForm.binding.textView.text = item
                                                onItemSelectedListener?.invoke(position, item)
                                                // Dismissing fires the dismiss listener, which
                                                // clears the root's selected state.
                                                dismiss()
                                                lastClickTime = time
                                            }
                                        })
                                    }
                                }
                        }.also {
                            // Hands the captured list to the adapter before the window is shown.
                            it.addAllItems(list)
                        }
                        setOnDismissListener {
                            // Runs on every dismissal, whether from a row tap, an outside touch or
                            // Back.
                            this@DropdownPopupForm.binding.root.isSelected = false
                        }
                    }
                    // The popup is placed under the anchor view rather than under the root.
                    window.showAsDropDown(this@DropdownPopupForm.binding.anchor)
                }
                lastClickTime = time
            }
        })
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Same debounced handler as in the one-argument constructor; the attrs are passed on to
        // applyAttributes afterwards.
        binding.root.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                binding.root.hideKeyboard()
                val time = System.currentTimeMillis()
                if (time < lastClickTime + 600) {
                    return
                }
                list?.let { list ->
                    binding.root.isSelected = true
                    val window = PopupWindow(this@DropdownPopupForm.context).apply {
                        isOutsideTouchable = true
                        isFocusable = true
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val binding = DropdownPopupListBinding.inflate(LayoutInflater.from(this@DropdownPopupForm.context))
                        contentView = binding.root
                        binding.recyclerView.adapter = object : RecyclerViewAdapter() {
                            override fun createViewHolder(viewType: Int) =
                                object : ViewHolder<String>(this, R.layout.dropdown_popup_item) {
                                    val binding = DropdownPopupItemBinding.bind(itemView)
                                    override fun bind(item: String, position: Int) {
                                        super.bind(item, position)
                                        this.binding.text.text = item
                                        this.binding.root.isSelected = position == this@DropdownPopupForm.selected
                                        this.binding.root.setOnClickListener(object : View.OnClickListener {
                                            private var lastClickTime = 0L
                                            override fun onClick(v: View) {
                                                binding.root.hideKeyboard()
                                                val time = System.currentTimeMillis()
                                                if (time < lastClickTime + 600) {
                                                    return
                                                }
                                                this@DropdownPopupForm.selected = position
                                                this@DropdownPopupForm.binding.textView.text = item
                                                onItemSelectedListener?.invoke(position, item)
                                                dismiss()
                                                lastClickTime = time
                                            }
                                        })
                                    }
                                }
                        }.also {
                            it.addAllItems(list)
                        }
                        setOnDismissListener {
                            this@DropdownPopupForm.binding.root.isSelected = false
                        }
                    }
                    window.showAsDropDown(this@DropdownPopupForm.binding.anchor)
                }
                lastClickTime = time
            }
        })
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Same handler again; defStyleAttr only reaches the superclass constructor.
        binding.root.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                binding.root.hideKeyboard()
                val time = System.currentTimeMillis()
                if (time < lastClickTime + 600) {
                    return
                }
                list?.let { list ->
                    binding.root.isSelected = true
                    val window = PopupWindow(this@DropdownPopupForm.context).apply {
                        isOutsideTouchable = true
                        isFocusable = true
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val binding = DropdownPopupListBinding.inflate(LayoutInflater.from(this@DropdownPopupForm.context))
                        contentView = binding.root
                        binding.recyclerView.adapter = object : RecyclerViewAdapter() {
                            override fun createViewHolder(viewType: Int) =
                                object : ViewHolder<String>(this, R.layout.dropdown_popup_item) {
                                    val binding = DropdownPopupItemBinding.bind(itemView)
                                    override fun bind(item: String, position: Int) {
                                        super.bind(item, position)
                                        this.binding.text.text = item
                                        this.binding.root.isSelected = position == this@DropdownPopupForm.selected
                                        this.binding.root.setOnClickListener(object : View.OnClickListener {
                                            private var lastClickTime = 0L
                                            override fun onClick(v: View) {
                                                binding.root.hideKeyboard()
                                                val time = System.currentTimeMillis()
                                                if (time < lastClickTime + 600) {
                                                    return
                                                }
                                                this@DropdownPopupForm.selected = position
                                                this@DropdownPopupForm.binding.textView.text = item
                                                onItemSelectedListener?.invoke(position, item)
                                                dismiss()
                                                lastClickTime = time
                                            }
                                        })
                                    }
                                }
                        }.also {
                            it.addAllItems(list)
                        }
                        setOnDismissListener {
                            this@DropdownPopupForm.binding.root.isSelected = false
                        }
                    }
                    window.showAsDropDown(this@DropdownPopupForm.binding.anchor)
                }
                lastClickTime = time
            }
        })
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {

    }

    /**
     * selectedIndex has no default here and there is no title. Any negative value clears the text,
     * and an index past the end of list throws IndexOutOfBoundsException before the text is set,
     * but after selected and list are stored.
     */
    fun setItems(selectedIndex: Int, list: List<String>) {
        this.selected = selectedIndex
        this.list = list
        if (selectedIndex >= 0) {
            binding.textView.text = list[selectedIndex]
        } else {
            binding.textView.text = null
        }
    }
}
