/*
 * Displays a piece of text with an edit button that swaps it for an input field limited to
 * inputLimit characters, with an optional character counter. Toggling isEditMode swaps the two
 * view groups, copies the shown text into the input when entering edit mode and reports the change
 * through onEditModeChange. The input's watcher truncates over-long text and refreshes the counter
 * on every change.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.braroto.moves.R
import unnamed.AbstractCounterEditBinding
import unnamed.showKeyboard
import unnamed.ToastUtils

class EditableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The setter only acts on a real change, so assigning the same value neither updates the views
     * nor fires onEditModeChange.
     */
    var isEditMode = false
        set(value) {
            if (field != value) {
                field = value
                updateViews()
            }
        }
    var onEditModeChange: ((EditableTextView, Boolean) -> Unit)? = null
    /**
     * Maximum character count enforced by the watcher; a new value is checked on the next text
     * change.
     */
    var inputLimit = 10
    private val binding =
        DataBindingUtil.inflate<AbstractCounterEditBinding>(
            LayoutInflater.from(context),
            R.layout.view_editable_text,
            this,
            false
        )
    private var counterEnabled = true

    init {
        binding.editButton.setOnClickListener(this::onEditClick)
        binding.editText.addTextChangedListener(InputLimitWatcher())
        // The binding is inflated without attaching so it can be added here at match-parent size.
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun onEditClick(view: View) {
        isEditMode = true
    }

    private fun updateViews() {
        if(isEditMode) {
            binding.editModeViewGroup.visibility = View.VISIBLE
            binding.normalModeViewGroup.visibility = View.GONE
            // Entering edit mode starts from the displayed text; leaving it copies nothing back,
            // so callers read getText or call setText.
            binding.editText.setText(binding.textView.text)
            binding.editText.showKeyboard()
        } else {
            binding.editModeViewGroup.visibility = View.GONE
            binding.normalModeViewGroup.visibility = View.VISIBLE
        }
        onEditModeChange?.invoke(this, isEditMode)
    }

    fun setEnableCounter(enable: Boolean) {
        if (counterEnabled != enable) {
            counterEnabled = enable
            binding.counterViewGroup.visibility = if (enable) VISIBLE else GONE
        }
    }

    fun setText(text: CharSequence) {
        // Skipping an identical value avoids re-running the watcher and moving the cursor.
        if (binding.editText.text.toString() != text.toString()) {
            binding.editText.setText(text)
        }
        binding.textView.setText(text)
    }

    fun getText(): CharSequence = binding.editText.text

    private inner class InputLimitWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if(s == null) return
            var text: CharSequence = s
            if (text.length > inputLimit) {
                ToastUtils.showToast(context,
                    "최대 ${inputLimit}까지만 입력가능합니다. 글자수 확인해주세요"
                )
                // Example with a limit of 10: pasting 12 characters shows the toast and keeps the
                // first 10.
                text = text.subSequence(0, inputLimit).toString()
            }

            with(binding.editText) {
                // Setting the truncated text fires this watcher again; that second pass is within
                // the limit and equal to the field, so it stops there. The selection moves to the
                // end because setText resets it.
                if (text.toString() != getText().toString()) {
                    setText(text)
                    setSelection(text.length)
                }
            }

            // Example: 7 characters with a limit of 10 shows "7/10".
            binding.textCounter.text = "${text.length}/${inputLimit}"
        }
    }
}
