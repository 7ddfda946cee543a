package com.braroto.common.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.braroto.common.R
import unnamed.DialogBindingBase
import unnamed.DialogStyle
import unnamed.applyButtonStyle
import unnamed.hideKeyboard
import unnamed.dpToPx
import unnamed.attributes
import unnamed.screenWidth
import unnamed.putAttributes
import unnamed.resolveStrings
import unnamed.setVisible
import unnamed.supportFragmentManager

/**
 * Button actions and the caption and custom views are plain fields rather than arguments, so an
 * instance rebuilt by the system starts with them null.
 */
open class NbtDialog : DialogFragment() {

    // Callers also set these as setPositiveAction { } (Kotlin and Java): the setters below, the properties' own
    // setters keep other JVM names.
    @set:JvmName("assignPositiveAction") var positiveAction: (() -> Unit)? = null
    @set:JvmName("assignNegativeAction") var negativeAction: (() -> Unit)? = null
    @set:JvmName("assignDismissAction") var dismissAction: (() -> Unit)? = null

    fun setPositiveAction(action: (() -> Unit)?) { positiveAction = action }
    fun setNegativeAction(action: (() -> Unit)?) { negativeAction = action }
    fun setDismissAction(action: (() -> Unit)?) { dismissAction = action }
    var dismissOnButtonClick = true

    private lateinit var binding: DialogBindingBase
    private var customView: View? = null
    private var captionView: View? = null

    companion object {
        fun newInstance(attributes: Attributes): NbtDialog {
            // Every setting read by the dialog comes from these attributes. Nothing is inflated
            // here; the views are built in onCreateDialog.
            return NbtDialog().putAttributes(attributes)
        }
    }

    // Get the button theme resources based on dialog attributes
    fun primaryButtonTheme() = when (attributes().buttonType) {
        // A theme of 0 means no theme. For the secondary button, 0 also means the button is hidden
        // in setupViews.
        DialogStyle.NONE              -> 0
        DialogStyle.ONE               -> R.style.Theme_Nbt_Button_Secondary_Popup
        DialogStyle.TWO               -> R.style.Theme_Nbt_Button_Secondary_Popup
        DialogStyle.TWO_HIGHLIGHTED   -> R.style.Theme_Nbt_Button_Primary_Popup_Highlighted
        DialogStyle.TWO_CHECKBOX      -> R.style.Theme_Nbt_Button_Primary_Popup_CheckBox
    }

    fun secondaryButtonTheme() = when (attributes().buttonType) {
        DialogStyle.NONE              -> 0
        DialogStyle.ONE               -> 0
        DialogStyle.TWO               -> R.style.Theme_Nbt_Button_Secondary_Popup_Left
        DialogStyle.TWO_HIGHLIGHTED   -> R.style.Theme_Nbt_Button_Secondary_Popup_Highlighted
        DialogStyle.TWO_CHECKBOX      -> R.style.Theme_Nbt_Button_Secondary_Popup_CheckBox
    }

    // Set up views to be displayed in the dialog
    open fun setupViews() {
        val attributes = attributes()
        val context = requireContext()

        // Update and apply string values for each view
        attributes.resolveStrings(context)
        // Strings are resolved first so the views are bound with their final text.
        binding.setAttributes(attributes())

        // Update and apply button themes
        binding.iconImage.setImageResource(attributes().icon)
        val secondaryButtonTheme = secondaryButtonTheme()
        // The secondary button is hidden for NONE and ONE, whose theme is 0.
        binding.secondaryButton.setVisible(secondaryButtonTheme != 0)
        binding.secondaryButton.applyButtonStyle(secondaryButtonTheme)
        binding.primaryButton.applyButtonStyle(primaryButtonTheme())

        // Set up ClickListeners for button click events
        binding.secondaryButton.setOnClickListener(NegativeClickListener(binding.secondaryButton, NegativeClickListener.DELAY, this))
        binding.primaryButton.setOnClickListener(PositiveClickListener(binding.primaryButton, PositiveClickListener.DELAY, this))

        // Perform additional operations when views are initialized
        onInitViews()
    }

    open fun onInitViews() {
        // This callback can be overridden by inheriting classes to perform additional operations when views are initialized.
    }

    // Set a view to be displayed as the dialog's caption view
    fun setCaptionView(view: View?): NbtDialog {
        captionView = view
        // Before onCreateDialog inflates the binding, the view is only stored. It is attached
        // later when onCreate calls this method again.
        if (!::binding.isInitialized) return this

        // Update UI based on caption view
        binding.captionView.removeAllViews()
        if (view != null) {
            binding.captionText.setVisible(false)
            binding.captionView.setVisible(true)
            // The caption view fills its container. A null view restores the plain text caption.
            binding.captionView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            binding.captionText.setVisible(true)
            binding.captionView.setVisible(false)
        }

        return this
    }

    // Set a view to be displayed as the dialog's custom view
    fun setCustomView(view: View?): NbtDialog {
        customView = view
        // Before the binding exists, the view is only stored, as with setCaptionView.
        if (!::binding.isInitialized) return this

        // Update UI based on custom view
        binding.customView.removeAllViews()
        if (view != null) {
            binding.content.setVisible(false)
            binding.customView.setVisible(true)
            // A null view brings back the plain content text.
            binding.customView.addView(view)
        } else {
            binding.content.setVisible(true)
            binding.customView.setVisible(false)
        }

        return this
    }

    // Call when custom view is created
    open fun onCustomViewCreated(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // This callback can be overridden by inheriting classes to perform additional operations when a custom view is created.
    }

    /**
     * This is final so subclasses cannot supply a view here. All content is built in
     * onCreateDialog instead.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : AlertDialog(requireContext(), R.style.Theme_Nbt_Dialog) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Set up the dialog's layout, borders, and inflate the binding objects
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The width is 300/360 of the screen width. For example, a 1080 px screen
                    // gives 1080 * 300 / 360 = 900 px. On tablets the width is capped at 300 dp.
                    val desired = (context.screenWidth * 300 / 360F).let { if (resources.getBoolean(R.bool.is_tablet)) minOf(it, 300F.dpToPx) else it }
                    setLayout(desired.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Without this flag cleared, input fields in a custom view may not bring up
                    // the soft keyboard.
                    clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                // The binding must exist before the next calls, because setCustomView and
                // setCaptionView return early until it is initialized.
                binding = DialogBindingBase.inflate(layoutInflater)
                setContentView(binding.root)
                setCustomView(customView)
                setCaptionView(captionView)
                // This runs before setupViews, so subclass views are in place when the buttons and
                // texts are bound.
                onCustomViewCreated(layoutInflater, binding.customView, savedInstanceState)
                setupViews()
            }
        }
        return dialog
    }

    /**
     * Called when the dialog is dismissed. This method invokes the [dismissAction] lambda if it has been set.
     *
     * @param dialog  The dialog that is being dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal: button clicks, cancel and dismiss().
        super.onDismiss(dialog)

        // Invoke the [dismissAction] lambda if it has been set
        dismissAction?.invoke()
    }

    /**
     * Show the dialog using the FragmentManager found for a given context.
     *
     * @param context The context from which the FragmentManager is retrieved.
     * @param tag     The tag to associate with this fragment. "dialog" by default.
     */
    fun showIn(context: Context, tag: String? = "dialog") {
        // Attempt to retrieve the FragmentManager from the given context
        context.supportFragmentManager
            // If the FragmentManager is retrieved successfully, show the dialog attached to it
            ?.let { show(it, tag) }
    }

    /**
     * Show the dialog attached to a given FragmentManager.
     *
     * @param manager The FragmentManager to which this dialog should be attached.
     * @param tag     The tag to associate with this fragment.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Begin a transaction to add this fragment to the given FragmentManager
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    // Dismiss the dialog allowing a state loss
    override fun dismiss() {
        // The dismissal proceeds even after the state has been saved, instead of throwing.
        dismissAllowingStateLoss()
    }

    override fun getTheme() = R.style.Theme_Nbt_Dialog

    // Class for handling positive click events
    private class PositiveClickListener(private val view: View,
                                        private val delay: Long,
                                        private val dialog: NbtDialog)
        : View.OnClickListener {
        /**
         * The value starts at 0, so the first click always passes the debounce.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            view.hideKeyboard()
            // Debounce click events
            val elapsedTime = System.currentTimeMillis()
            // Clicks less than delay ms after the last accepted click are ignored. With 600 ms, a
            // click at 1000 blocks clicks up to 1599.
            if (elapsedTime < lastClickTime + delay) return
            dialog.positiveAction?.invoke()
            if (dialog.dismissOnButtonClick) dialog.dismissAllowingStateLoss()
            // The time is recorded only after the action and dismissal have run.
            lastClickTime = elapsedTime
        }

        companion object {
            const val DELAY = 600L // Delay time between clicks in milliseconds
        }
    }

    // Class for handling negative click events
    private class NegativeClickListener(private val view: View,
                                        private val delay: Long,
                                        private val dialog: NbtDialog)
        : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            view.hideKeyboard()
            // Debounce click events
            val elapsedTime = System.currentTimeMillis()
            // This uses the same debounce as PositiveClickListener, with its own separate timer.
            if (elapsedTime < lastClickTime + delay) return
            dialog.negativeAction?.invoke()
            if (dialog.dismissOnButtonClick) dialog.dismissAllowingStateLoss()
            lastClickTime = elapsedTime
        }

        companion object {
            const val DELAY = 600L // Delay time between clicks in milliseconds
        }
    }
}
