/*
 * Builds a vertical form field with three parts: a description label, a frame holding the input,
 * and a row below it. The frame holds the EditText placed inside this layout plus an optional
 * password or clear toggle. The row shows an error message at the start and a character counter at
 * the end. The addView override moves EditText children into the frame, and assigning editText
 * attaches one text watcher that keeps the counter current and trims text past counterMaxLength.
 * The toggle checkbox is created lazily on first use and, depending on clearMode, either switches
 * password masking or empties the field.
 */
package com.braroto.auth.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.braroto.auth.R
import unnamed.dpToPx

class AuthTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val descTextView = TextView(context)
    private val errorTextView = TextView(context)
    private val counterTextView = TextView(context)
    /**
     * Holds the EditText and the toggle; init calls setAddStatesFromChildren on it so its drawable
     * state includes theirs.
     */
    private val inputFrame = FrameLayout(context)
    /**
     * Inflated and added to inputFrame only on first access, from the toggle, clear-mode or
     * drawable setters or the password helpers, and it takes whatever passwordToggleDrawable holds
     * at that moment.
     */
    private val passwordToggleView: CheckBox by lazy {
        (LayoutInflater.from(context)
            .inflate(R.layout.toggle_password_icon, inputFrame, false) as CheckBox)
            .apply {
                setButtonDrawable(passwordToggleDrawable)
                setOnClickListener {
                    // In clear mode a click empties the field, otherwise it flips masking; passing
                    // false lets the checkbox animate its state change.
                    if (clearMode) {
                        editText?.setText("")
                    } else {
                        refreshPasswordVisibility(false)
                    }
                }
                inputFrame.addView(this)
            }
    }
    /**
     * Shows or hides the counter, but the "length/max" text is written only once a maximum is set;
     * with the default -1 the counter stays blank, so enabling this on "abc" and then setting the
     * max to 20 shows "3/20" only when the max setter runs.
     */
    var counterMode = false
        set(value) {
            field = value
            counterTextView.visibility = if (value) View.VISIBLE else View.GONE
            if (value && counterMaxLength != -1) {
                counterTextView.text = "${editText?.text?.length ?: 0}/$counterMaxLength"
            }
        }
    /**
     * -1 means no limit. A change rewrites the counter only while counterMode is on and an
     * EditText exists, and text already longer than the new limit is not trimmed until its next
     * edit reaches the watcher.
     */
    var counterMaxLength = -1
        set(value) {
            if (field != value) {
                field = value
                if (counterMode) {
                    editText?.let {
                        counterTextView.text = "${it.text.length}/$counterMaxLength"
                    }
                }
            }
        }

    /**
     * Only a different instance triggers attachTextWatcher, so reassigning the same EditText adds
     * no second listener.
     */
    var editText: EditText? = null
        set(value) {
            if (value != field) {
                field = value
                attachTextWatcher()
            }
        }
    private var passwordVisible = false
    /**
     * Turning this on masks the text and unchecks the toggle; turning it off removes any
     * transformation, marks the password visible and checks the toggle. The toggle's visibility
     * follows whichever of this and clearMode was set last.
     */
    var passwordToggleEnabled = false
        set(value) {
            field = value
            if (value) {
                editText?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                passwordVisible = false
                passwordToggleView.isChecked = passwordVisible
            } else {
                editText?.transformationMethod = null
                passwordVisible = true
                passwordToggleView.isChecked = passwordVisible
            }
            passwordToggleView.visibility = if (!value) View.GONE else View.VISIBLE
        }
    /**
     * Assigning a message also shows the error row and marks the EditText selected, so state-based
     * drawables can reflect the error; setting errorEnabled to false hides the row but leaves the
     * selected flag as it is.
     */
    var error: CharSequence
        get() = errorTextView.text
        set(value) {
            errorTextView.text = value
            errorEnabled = true
            editText?.isSelected = true
        }

    /**
     * Reads the view's visibility rather than a stored flag, so it is true exactly while the error
     * text is shown; disabling also removes any error icon.
     */
    var errorEnabled: Boolean
        get() = errorTextView.visibility == View.VISIBLE
        set(value) {
            errorTextView.visibility = if (value) View.VISIBLE else View.GONE
            if (!value) {
                setErrorIcon(0, 0)
            }
        }

    /**
     * Shows or hides the toggle and resets passwordToggleDrawable to the delete icon in both
     * cases; that setter applies it to the button only while clear mode or the password toggle is
     * on.
     */
    var clearMode = false
        set(value) {
            field = value
            passwordToggleView.visibility = if (value) View.VISIBLE else View.GONE
            passwordToggleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_general_rounddelete_24_gray)
        }

    private val descText: CharSequence inline get() = descTextView.text

    /**
     * Makes the description visible and reapplies full-width params with an 8dp gap below it.
     */
    private fun setDescText(value: CharSequence) {
        descTextView.text = value
        descTextView.visibility = View.VISIBLE
        descTextView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            bottomMargin = dpToPx(context, 8)
        }
    }

    fun setDescriptionText(@StringRes resId: Int) {
        setDescText(this.resources.getString(resId))
    }

    fun setDescriptionTextColor(@ColorInt color: Int) {
        descTextView.setTextColor(color)
    }

    fun setErrorTextColor(@ColorInt color: Int) {
        errorTextView.setTextColor(color)
    }

    /**
     * Kept even while neither mode is on, and picked up by the lazy toggle when it is first
     * created.
     */
    var passwordToggleDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_general_rounddelete_24_gray)
        set(value) {
            field = value
            if (passwordToggleEnabled || clearMode) {
                passwordToggleView.setButtonDrawable(value)
            }
        }

    /**
     * Children go in this order: description, input frame, then the error and counter row. Each
     * addView here passes through the override below and, as none is an EditText, reaches the
     * LinearLayout.
     */
    init {
        orientation = VERTICAL

        descTextView.layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                bottomMargin = dpToPx(context, 8)
            }
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        descTextView.setTextColor(ContextCompat.getColor(context, R.color.nbt_gray900))
        descTextView.visibility = View.GONE
        addView(descTextView)

        // Lets the frame's drawable state include the EditText's focus and selected state.
        inputFrame.setAddStatesFromChildren(true)
        addView(inputFrame)
        errorTextView.id = ViewCompat.generateViewId()
        errorTextView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        errorTextView.setTextColor(ContextCompat.getColor(context, R.color.nbt_red100))
        errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        errorTextView.visibility = View.GONE
        counterTextView.id = ViewCompat.generateViewId()
        counterTextView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        counterTextView.gravity = Gravity.RIGHT
        counterTextView.setTextColor(ContextCompat.getColor(context, R.color.nbt_gray600))
        counterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        counterTextView.visibility = View.GONE
        val underInputLayout = ConstraintLayout(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(context, 4)
            }
            it.addView(errorTextView)
            it.addView(counterTextView)
        }
        addView(underInputLayout)
        // Pins the error text to the top-start and the counter to the top-end of the row, so both
        // share one line.
        val constraintSet = ConstraintSet().also {
            it.clone(underInputLayout)
            it.connect(errorTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            it.connect(errorTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.connect(counterTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            it.connect(counterTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.applyTo(underInputLayout)
        }

        // Only the counter and error flags come from XML; every other option has to be set in
        // code.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuthTextInputLayout)
            counterMode = typedArray.getBoolean(R.styleable.AuthTextInputLayout_counterEnabled, false)
            errorEnabled = typedArray.getBoolean(R.styleable.AuthTextInputLayout_errorEnabled, false)
            typedArray.recycle()
        }
    }

    /**
     * LinearLayout's other addView overloads and XML inflation all end in this one, so an EditText
     * declared as a child lands in inputFrame instead of the vertical stack.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child !is EditText) {
            super.addView(child, index, params)
        } else {
            (if (params != null) FrameLayout.LayoutParams(params) else FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )).apply {
                // Clears the vertical gravity bits and sets center-vertical, keeping the remaining
                // gravity bits.
                gravity = (gravity and Gravity.VERTICAL_GRAVITY_MASK.inv()) or Gravity.CENTER_VERTICAL
                inputFrame.addView(child, this)
                // The frame then takes the params the EditText was given, so that size applies to
                // the frame within this layout.
                inputFrame.layoutParams = params

                // The hook runs before editText is assigned, so the watcher is not attached yet
                // when it is called.
                onLayoutReady()
                editText = child
            }
        }
    }

    /**
     * A single watcher instance, shared by every EditText that attachTextWatcher registers.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Past the limit, the text is cut to counterMaxLength and the caret moved to the end.
            // That setText re-enters this method, which then writes the counter: with a max of 10,
            // a 12-character paste leaves 10 characters and "10/10".
            if (counterMode && counterMaxLength != -1) {
                val length = s?.length ?: 0
                if (length > counterMaxLength) {
                    editText?.apply {
                        setText(text.subSequence(0, this@AuthTextInputLayout.counterMaxLength).toString())
                        setSelection(this.length())
                    }
                } else {
                    counterTextView.text = "${length}/$counterMaxLength"
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }

    /**
     * Does nothing without an EditText or while the toggle is disabled. Otherwise it flips masking
     * based on the current transformation, syncs the checkbox and restores the caret position read
     * before the change. Passing true skips the checkbox's state animation.
     */
    fun refreshPasswordVisibility(runJumpToCurrentStateForCheckBox: Boolean) {
        val edit = editText ?: return
        if (passwordToggleEnabled) {
            val cursor = edit.selectionEnd
            if (isPasswordTransformed()) {
                edit.transformationMethod = null
                passwordVisible = true
            } else {
                edit.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordVisible = false
            }
            passwordToggleView.isChecked = passwordVisible
            if (runJumpToCurrentStateForCheckBox) {
                passwordToggleView.jumpDrawablesToCurrentState()
            }
            edit.setSelection(cursor)
        }
    }

    /**
     * Masks the text first if the toggle is enabled and the field is not yet masked, then
     * registers the shared watcher; without an EditText it returns at once.
     */
    fun attachTextWatcher() {
        val edit = editText ?: return

        if (passwordToggleEnabled && !isPasswordTransformed()) {
            edit.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordVisible = false
            passwordToggleView.isChecked = passwordVisible
        }

        edit.addTextChangedListener(textWatcher)
    }

    /**
     * Places the icon left of the error text at its intrinsic size; a resId of 0 removes it.
     */
    fun setErrorIcon(@DrawableRes resId: Int, padding: Int) {
        errorTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        errorTextView.compoundDrawablePadding = padding
    }

    /**
     * False when no EditText is set.
     */
    fun isPasswordTransformed(): Boolean {
        return editText?.transformationMethod is PasswordTransformationMethod
    }

    // Called after an EditText has been placed into the input frame.
    fun onLayoutReady() {}
}
