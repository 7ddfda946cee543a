/*
 * Shows a tappable form field that opens a bottom-sheet list dialog and writes the picked entry
 * back into its text view. The list, current index and dialog title are public fields, filled
 * directly or through setData. Each of the three constructors installs the same debounced click
 * handler, reserves end padding for the icon, and then reads enabled and hint from XML attributes.
 * The text view's activated state marks an open dialog, and its selected state also serves as the
 * error highlight set by setErrorState.
 */
package com.braroto.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroto.common.R
import com.braroto.common.util.dialog.NbtListBottomSheetDialog
import unnamed.DropdownFormBinding
import unnamed.hideKeyboard
import androidx.core.view.updatePaddingRelative
import unnamed.setVisible

class DropdownForm : ConstraintLayout {

    /**
     * Inflated and attached as a property initializer, so it already exists when a constructor
     * body calls updateIconMargin or installs the click handler.
     */
    private val binding = DropdownFormBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Heading for the dialog; when null, the text view's hint is used instead.
     */
    var title: String? = null
    /**
     * Entries offered in the dialog; while this is null, clicks open nothing.
     */
    var list: ArrayList<String>? = null
    /**
     * Index into list of the current choice; -1 means nothing is chosen.
     */
    var selected: Int = -1
    var onItemSelectedListener: ((Int, String) -> Unit)? = null

    var text: CharSequence
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }

    val textView: TextView
        get() = binding.textView

    /**
     * Passes no message, so setErrorState empties the label and keeps it hidden even for true;
     * only the highlight changes.
     */
    fun setError(isError: Boolean) {
        setErrorState(isError)
    }

    constructor(context: Context) : super(context) {
        updateIconMargin()
        // Clicks within 600 ms of the last accepted one are dropped. After an accepted click at
        // 1000 ms, a tap at 1400 is ignored (1400 < 1600) and one at 1700 is handled. The first
        // tap always passes because lastClickTime starts at 0, and the time is recorded even when
        // list is null.
        binding.root.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                binding.root.hideKeyboard()
                val time = System.currentTimeMillis()
                if (time < lastClickTime + 600) {
                    return
                }
                list?.let {
                    val title = this@DropdownForm.title ?: binding.textView.hint.toString()
                    // Activated stays set until the dismiss action clears it. Clearing selected
                    // removes the error highlight, because setErrorState uses the same flag, but
                    // the error label keeps its visibility.
                    binding.textView.isActivated = true
                    binding.textView.isSelected = false
                    // The pick is stored in selected and the text before the external listener
                    // runs, so that listener already sees the new values.
                    val dialog = NbtListBottomSheetDialog.newInstance(
                        title, selected, it, onItemSelectedListener = { position, text ->
                            selected = position
                            binding.textView.text = text
                            onItemSelectedListener?.invoke(position, text)
                        }
                    ).apply {
                        setDismissAction { binding.textView.isActivated = false }
                    }
                    // The tag is built from the resolved title, so two forms with the same title
                    // use the same tag.
                    dialog.showFromContext(this@DropdownForm.context, "dropdown_form_$title")
                }
                lastClickTime = time
            }
        })
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        updateIconMargin()
        // Same debounced handler as in the one-argument constructor; each instance keeps its own
        // lastClickTime.
        binding.root.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                binding.root.hideKeyboard()
                val time = System.currentTimeMillis()
                if (time < lastClickTime + 600) {
                    return
                }
                list?.let {
                    val title = this@DropdownForm.title ?: binding.textView.hint.toString()
                    binding.textView.isActivated = true
                    binding.textView.isSelected = false
                    val dialog = NbtListBottomSheetDialog.newInstance(
                        title, selected, it, onItemSelectedListener = { position, text ->
                            selected = position
                            binding.textView.text = text
                            onItemSelectedListener?.invoke(position, text)
                        }
                    ).apply {
                        setDismissAction { binding.textView.isActivated = false }
                    }
                    dialog.showFromContext(this@DropdownForm.context, "dropdown_form_$title")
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
        updateIconMargin()
        binding.root.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                binding.root.hideKeyboard()
                val time = System.currentTimeMillis()
                if (time < lastClickTime + 600) {
                    return
                }
                list?.let {
                    val title = this@DropdownForm.title ?: binding.textView.hint.toString()
                    binding.textView.isActivated = true
                    binding.textView.isSelected = false
                    val dialog = NbtListBottomSheetDialog.newInstance(
                        title, selected, it, onItemSelectedListener = { position, text ->
                            selected = position
                            binding.textView.text = text
                            onItemSelectedListener?.invoke(position, text)
                        }
                    ).apply {
                        setDismissAction { binding.textView.isActivated = false }
                    }
                    dialog.showFromContext(this@DropdownForm.context, "dropdown_form_$title")
                }
                lastClickTime = time
            }
        })
        applyAttributes(attrs)
    }

    /**
     * Reads android:enabled (default true) and android:hint; with null attrs, both fall back to
     * their defaults. The array is recycled once both values are read, and a blank hint leaves the
     * layout's hint in place.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DropdownForm)
        val enabled = array.getBoolean(R.styleable.DropdownForm_android_enabled, true)
        val hint = array.getString(R.styleable.DropdownForm_android_hint)
        array.recycle()
        // Goes through the overridden setEnabled, so the inner text view follows the container.
        isEnabled = enabled
        hint?.takeIf(String::isNotBlank)?.let {
            binding.textView.hint = it
        }
    }

    // Reserves room at the end of the text for the icon and its right margin.
    fun updateIconMargin() {
        // A 24 px wide icon with a 16 px right margin gives 40 px of end padding; layout params
        // without margins add 0.
        val offset =
            (binding.icon.layoutParams.width + ((binding.icon.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                ?: 0))
        binding.textView.updatePaddingRelative(end = offset)
    }

    // The error text is shown only in the error state and when it is not blank.
    fun setErrorState(isError: Boolean = true, error: String? = null, @StringRes res: Int = 0) {
        binding.textView.isSelected = isError
        // A non-blank message takes precedence over res, res 0 means no resource, and with neither
        // the label is emptied.
        if (!error.isNullOrBlank()) {
            binding.error.text = error
        } else if (res != 0) {
            binding.error.setText(res)
        } else {
            binding.error.text = null
        }
        binding.error.setVisible(isError && !binding.error.text.isNullOrBlank())
    }

    /**
     * selectedIndex defaults to the current selection. Any negative value clears the text, and an
     * index past the end of list throws IndexOutOfBoundsException.
     */
    fun setData(title: String?, selectedIndex: Int = this.selected, list: ArrayList<String>) {
        this.title = title
        this.selected = selectedIndex
        this.list = list
        if (selectedIndex >= 0) {
            binding.textView.text = list[selectedIndex]
        } else {
            binding.textView.text = null
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the inner text view's enabled state in step with the container's.
        binding.textView.isEnabled = enabled
    }
}
