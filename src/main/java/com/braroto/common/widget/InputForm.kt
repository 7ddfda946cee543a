/*
 * Wraps an EditText in a FrameLayout with a clear button, a password-reveal toggle, a length
 * counter, a maximum-fill button, an error label and a countdown timer. The constructor inflates
 * the layout, wires the two buttons and the EditText's focus listener, then reads XML attributes
 * in initAttributes. There, whether inputType is a password type decides which of the two buttons
 * is enabled. Enabled buttons show only while the EditText has focus. Error state lives in the
 * EditText's selected flag, and the countdown's subscription is disposed on restart and on detach.
 */
package com.braroto.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.braroto.common.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.InputFormBinding
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative

/**
 * 입력 폼
 */
class InputForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: InputFormBinding
    /**
     * Parsed from android:maxLength; 0 means no LengthFilter is added and the counter stays
     * hidden.
     */
    private var maxLength = 0
    /**
     * Receives the EditText's focus events, because setOnFocusChangeListener on this view stores
     * the listener here instead of attaching it to the frame.
     */
    private var focusChangeListener: OnFocusChangeListener? = null
    // 최대 길이 표시 사용 여부
    private var countLengthEnabled = false

    /**
     * Held so that a new startCountdown, a finished countdown and detaching can each dispose the
     * running interval.
     */
    private var countdownDisposable: Disposable? = null

    // clear / password toggle 버튼 활성화 여부
    var enableClearOnFocus = false
        set(value) {
            // Visibility follows the flag only while the EditText has focus. Padding is recomputed
            // from the flags, not from visibility, so the text keeps the same end inset as focus
            // comes and goes.
            field = value
            binding.clear.isVisible = hasFocus && value
            updatePadding()
        }

    var enableTogglePasswordOnFocus = false
        set(value) {
            field = value
            binding.togglePassword.isVisible = hasFocus && value
            updatePadding()
        }
    
    init {
        binding = InputFormBinding.inflate(LayoutInflater.from(getContext()), this, true)
        
        binding.clear.setOnClickListener { v -> clearText(v) }
        binding.togglePassword.setOnClickListener { v -> togglePasswordVisibility(v) }

        binding.editText.onFocusChangeListener = OnFocusChangeListener(this::onFocusChanged)

        initAttributes(attrs)
    }

    /**
     * 텍스트 삭제
     */
    private fun clearText(v: View?) {
        editText.setText(null)
    }

    /**
     * 비밀번호 토글 클릭 시
     */
    private fun togglePasswordVisibility(v: View) {
        // The toggle's selected flag records the revealed state: selected shows plain text and
        // unselected masks it. Afterwards the cursor is placed at the end of the text.
        v.isSelected = !v.isSelected
        if (v.isSelected) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(editText.length())
    }

    /**
     * EditText 포커스 이벤트 발생 시
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        binding.clear.isVisible = hasFocus && enableClearOnFocus
        binding.togglePassword.isVisible = hasFocus && enableTogglePasswordOnFocus
        focusChangeListener?.onFocusChange(v, hasFocus)
    }

    /**
     * TextView 입력 타입 설정
     */
    private fun applyInputType(inputType: Int) {
        binding.editText.inputType = inputType
    }

    /**
     * EditText IME 옵션 설정
     */
    private fun applyImeOptions(imeOptions: Int) {
        binding.editText.imeOptions = imeOptions
    }

    private fun updatePadding() {
        // Starts from the EditText's left padding and adds the width plus right margin of each
        // enabled button. Example: left padding 16 and a clear button 24 wide with margin 8, with
        // the toggle disabled, give an end padding of 48.
        var paddingEnd = binding.editText.paddingLeft

        // clear 버튼 만큼 padding
        if (enableClearOnFocus) paddingEnd += binding.clear.layoutParams.width + ((binding.clear.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

        // 비밀번호 토글 만큼 padding
        if (enableTogglePasswordOnFocus) paddingEnd += binding.togglePassword.layoutParams.width + ((binding.togglePassword.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

        binding.editText.updatePaddingRelative(end = paddingEnd)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.InputForm)

        val enabled = a.getBoolean(R.styleable.InputForm_android_enabled, true)
        val hint = a.getString(R.styleable.InputForm_android_hint)
        val text = a.getString(R.styleable.InputForm_android_text)
        val inputType = a.getInt(R.styleable.InputForm_android_inputType, InputType.TYPE_NULL)
        this.maxLength = a.getInt(R.styleable.InputForm_android_maxLength, 0)
        val maxLines = a.getInt(R.styleable.InputForm_android_maxLines, 0)
        val singleLine = a.getBoolean(R.styleable.InputForm_android_singleLine, false)
        val minHeight = a.getDimensionPixelSize(R.styleable.InputForm_android_minHeight, 0)
        val imeOptions = a.getInt(R.styleable.InputForm_android_imeOptions, 0)
        val gravity = a.getInt(R.styleable.InputForm_android_gravity, Gravity.NO_GRAVITY)

        val enabledCountLength = a.getBoolean(R.styleable.InputForm_enabledCountLength, false)

        val enabledClear = a.getBoolean(R.styleable.InputForm_enabledClear, true)

        val maximum = a.getInt(R.styleable.InputForm_maximum, 0)

        a.recycle()

        // 상태 활성화/비활성화 적용
        setEnabled(enabled)

        // 힌트 적용
        if (!hint.isNullOrBlank()) editText.hint = hint

        // 텍스트 적용
        if (!text.isNullOrBlank()) this.text = text

        // TextView 입력 타입 설정
        if (inputType != InputType.TYPE_NULL)
            // The input type is applied through post, so it is set on a later main-thread pass,
            // after the constructor returns and after anything the creator sets synchronously in
            // the meantime.
            post {
                applyInputType(
                    inputType
                )
            }

        // Keeping only the class and variation bits drops flags such as
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS, so a password type still matches when flags are added.
        // Text, web and numeric password types count as password fields.
        val inputTypeVal = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        val enableVal =
            (inputTypeVal == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    || inputTypeVal == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                    || inputTypeVal == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD))

        // Password fields get the reveal toggle and never the clear button; other fields get the
        // clear button unless enabledClear is false.
        enableClearOnFocus = !enableVal && enabledClear
        enableTogglePasswordOnFocus = enableVal

        // 최대 길이 적용
        if (maxLength > 0) editText.filters =
            editText.filters + InputFilter.LengthFilter(maxLength)

        // 최대 라인 수 적용
        if (maxLines > 0) editText.maxLines = maxLines

        // 한 줄로 설정
        editText.isSingleLine = singleLine

        // 최소 높이 설정
        if (minHeight > 0) editText.minHeight = minHeight

        // IME 옵션 적용
        if (imeOptions != 0) post {
            applyImeOptions(
                imeOptions
            )
        }

        // 정렬 적용
        if (gravity != Gravity.NO_GRAVITY) editText.gravity = gravity

        // Assigned after maxLength is read, so the setter's visibility check and count text use
        // the parsed limit.
        this.enabledCountLength = enabledCountLength

        setMaximumCount(maximum)


        // Updates the counter to the current length over maxLength on every edit, whether or not
        // the counter is shown; 5 typed characters with a limit of 20 read 5/20.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.count.text = (editable?.length ?: 0).toString() + "/" + maxLength
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    var filters: Array<InputFilter>
        get() = binding.editText.filters
        set(value) {
            binding.editText.filters = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.editText.isEnabled = enabled
    }

    var text: String?
        get() = binding.editText.text.toString()
        set(value) {
            binding.editText.setText(value)
            binding.editText.setSelection(binding.editText.length())

        }

    val hasFocus get() = binding.editText.hasFocus()
    fun setError(error: Boolean) {
        applyErrorState(error)
    }

    fun setErrorMessage(error: Boolean, message: String?) {
        applyErrorState(error, message)
    }

    val editText
        get() = binding.editText

    /**
     * Reads back the selected flag that applyErrorState writes, so it reports the last error value
     * passed in.
     */
    val hasError get() = binding.editText.isSelected

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    var enabledCountLength: Boolean
        get() = countLengthEnabled
        set(value) {
            countLengthEnabled = value
            // The counter shows only when a limit exists and the flag is on; with maxLength 0 it
            // stays hidden even when enabled.
            binding.count.isVisible = maxLength > 0 && value
            binding.count.text = "${binding.editText.length()}/$maxLength"
        }

    fun setMaximumCount(count: Int, onClick: (() -> Unit)? = null) {
        // The button shows only for a positive count; a click writes count as the EditText's text,
        // so 500 becomes "500".
        this.binding.maximum.isVisible = count > 0
        this.binding.maximum.setOnClickListener({ v -> fillMaximum(count, v) })
    }

    @JvmOverloads
    fun applyErrorState(
        error: Boolean = true,
        message: String? = null,
        @StringRes messageRes: Int = 0
    ) {
        binding.editText.isSelected = error

        // A non-blank message wins over messageRes; with neither, the label text is cleared. The
        // label therefore shows only when error is true and some text was given, so
        // applyErrorState(true) alone marks the field without a visible message.
        when {
            !message.isNullOrBlank() -> binding.error.text = message
            messageRes != 0 -> binding.error.setText(messageRes)
            else -> binding.error.text = null
        }
        binding.error.isVisible = !binding.error.text.isNullOrBlank() && error
    }

    private fun fillMaximum(count: Int, v: View?) {
        binding.editText.setText(count.toString())
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        binding.editText.addTextChangedListener(textWatcher)
    }

    fun startCountdown( seconds: Int, onFinished: (() -> Unit)? = null) {
        cancelCountdown()

        // Zero seconds stops any running countdown and hides the timer.
        if (seconds == 0) {
            binding.timer.isVisible = false
            return
        }
        binding.timer.isVisible = true

        // Ticks start immediately and then come every second on the main thread. takeWhile lets
        // ticks 0 through seconds pass, so there are seconds plus one updates. For 90 seconds the
        // label runs from 01:30 to 00:00; the next tick completes the stream, which disposes it
        // and calls onFinished.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .takeWhile { second -> second <= seconds } // seconds 이하로만 발생
            .doOnComplete { // 타이머가 끝난 후 작업
                cancelCountdown()
                onFinished?.invoke() // 외부에서 전달된 콜백 실행 (있을 경우)
            }
            .subscribe { second ->
                val remaining = seconds - second.toInt() // 남은 시간 계산
                binding.timer.text = String.format("%02d:%02d", remaining / 60, remaining % 60)
            }
    }

    private fun cancelCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    override fun onDetachedFromWindow() {
        cancelCountdown() // View가 사라질 때 Timer 종료
        super.onDetachedFromWindow()
    }
}
