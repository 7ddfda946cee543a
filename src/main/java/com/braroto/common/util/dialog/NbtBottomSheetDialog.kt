/*
 * A bottom sheet dialog fragment that shows a caption, a body, an icon and up to two buttons,
 * configured from the Attributes object that newInstance passes to putAttributes and that the code
 * reads back through attributes(). The caption and custom views can be set before or after the
 * view exists: the setters store them, and onCreateView replays them once the binding is inflated.
 * Subclasses hook in through onCreateCustomView and onViewsBound. Button clicks run the matching
 * action and then dismiss unless dismissOnClick is false, and every dismissal fires dismissAction.
 */
package com.braroto.common.util.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.braroto.common.R
import unnamed.BottomSheetBindingBase
import unnamed.DialogStyle
import unnamed.applyButtonStyle
import unnamed.attributes
import unnamed.supportFragmentManager
import unnamed.hideKeyboard
import unnamed.putAttributes
import unnamed.resolveStrings
import unnamed.setVisible

open class NbtBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(attributes: Attributes): NbtBottomSheetDialog {
            return NbtBottomSheetDialog().putAttributes(attributes)
        }
    }

    /**
     * The setters below check isInitialized before touching this, because it exists only from
     * onCreateView onward.
     */
    private lateinit var binding: BottomSheetBindingBase
    /**
     * Kept so that onCreateView can reapply views set before inflation; the same holds for
     * captionView.
     */
    private var customView: View? = null
    private var captionView: View? = null

    // Callers also set these as setPrimaryAction { } (Kotlin and Java): the setters below, the properties' own
    // setters keep other JVM names.
    @set:JvmName("assignPrimaryAction") var primaryAction: (() -> Unit)? = null
    @set:JvmName("assignSecondaryAction") var secondaryAction: (() -> Unit)? = null
    @set:JvmName("assignDismissAction") var dismissAction: (() -> Unit)? = null

    fun setPrimaryAction(action: (() -> Unit)?) { primaryAction = action }
    fun setSecondaryAction(action: (() -> Unit)?) { secondaryAction = action }
    fun setDismissAction(action: (() -> Unit)?) { dismissAction = action }

    /**
     * When false, button clicks still run their action but leave the sheet open.
     */
    var dismissOnClick = true

    fun setCaptionView(view: View?): NbtBottomSheetDialog {
        captionView = view
        // Before inflation the view is only stored; onCreateView attaches it later through its own
        // call to this method.
        if (!::binding.isInitialized) return this
        binding.apply {
            // Inside apply, captionView means the binding's container, not the field above.
            // Clearing it first lets the same view be added again without already having a parent.
            captionView.removeAllViews()
            if (view != null) {
                caption.setVisible(false)
                captionView.setVisible(true)
                captionView.addView(view)
            } else {
                caption.setVisible(true)
                captionView.setVisible(false)
            }
        }
        return this
    }

    fun setCustomView(view: View?): NbtBottomSheetDialog {
        customView = view
        if (!::binding.isInitialized) return this
        binding.apply {
            customView.removeAllViews()
            if (view != null) {
                body.setVisible(false)
                customView.setVisible(true)
                customView.addView(view)
            } else {
                body.setVisible(true)
                customView.setVisible(false)
            }
        }
        return this
    }

    /**
     * Does nothing when the context yields no fragment manager.
     */
    fun showFromContext(context: Context, tag: String?) {
        context.supportFragmentManager?.let {
            show(it, tag)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = BottomSheetBindingBase.inflate(inflater, container, false)
        setCustomView(customView)
        setCaptionView(captionView)
        // Runs after setCustomView, so the container may already hold a stored view. It uses the
        // fragment's layoutInflater, not the inflater parameter.
        onCreateCustomView(layoutInflater, binding.customView, savedInstanceState)
        // Bound last, since it needs the binding and the replayed views in place.
        bindAttributes()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including button-triggered ones and swipe-away.
        dismissAction?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Allowing state loss lets the sheet be shown after onSaveInstanceState without an
        // exception, but the transaction may not survive recreation.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    fun getPrimaryButtonTheme(): Int {
        // 0 means no style. For ONE, for example, the primary button gets the secondary full-width
        // style and the secondary theme is 0.
        return when(attributes().buttonType) {
            DialogStyle.NONE -> 0
            DialogStyle.ONE -> R.style.Theme_Nbt_Button_Secondary_FullWidth
            DialogStyle.TWO -> R.style.Theme_Nbt_Button_Secondary_FullWidth
            DialogStyle.TWO_HIGHLIGHTED -> R.style.Theme_Nbt_Button_Primary_FullWidth_Highlighted
            DialogStyle.TWO_CHECKBOX -> R.style.Theme_Nbt_Button_Primary_FullWidth_CheckBox
        }
    }

    fun getSecondaryButtonTheme(): Int {
        return when(attributes().buttonType) {
            DialogStyle.NONE -> 0
            DialogStyle.ONE -> 0
            DialogStyle.TWO -> R.style.Theme_Nbt_Button_Secondary_FullWidth_Left
            DialogStyle.TWO_HIGHLIGHTED -> R.style.Theme_Nbt_Button_Secondary_FullWidth_Highlighted
            DialogStyle.TWO_CHECKBOX -> R.style.Theme_Nbt_Button_Secondary_FullWidth_CheckBox
        }
    }

    open fun bindAttributes(){
        attributes().resolveStrings(requireContext())
        binding.apply {
            setAttributes(attributes())
            icon.setImageResource(attributes().icon)

            val secondaryTheme = getSecondaryButtonTheme()
            // The secondary button is hidden for NONE and ONE. The primary button's visibility is
            // never changed here.
            secondaryButton.setVisible(secondaryTheme != 0)
            secondaryButton.applyButtonStyle(secondaryTheme)
            primaryButton.applyButtonStyle(getPrimaryButtonTheme())

            // Both listeners debounce with 600 ms, so a rapid double tap runs an action only once.
            secondaryButton.setOnClickListener(
                SecondaryClickListener(
                    secondaryButton, 600, this@NbtBottomSheetDialog
                )
            )
            primaryButton.setOnClickListener(
                PrimaryClickListener(
                primaryButton, 600, this@NbtBottomSheetDialog
            ))
            // Called after all binding, so an override can adjust any view that was set above.
            onViewsBound()
        }
    }

    open fun onViewsBound() {}
    open fun onCreateCustomView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?) {}
    /**
     * Every dismiss, including the ones from the click listeners, skips the state-saved check.
     */
    override fun dismiss() = dismissAllowingStateLoss()
    override fun getTheme() = R.style.Theme_Nbt_BottomSheetDialog

    // Ignores clicks that come within [delay] ms of the last handled one
    class SecondaryClickListener(
        private val view: View, private val delay: Long,
        private val dialog: NbtBottomSheetDialog
    ) : View.OnClickListener {

        /**
         * Starting at 0 lets the first click pass. With a click handled at 1000 ms, a click at
         * 1400 is ignored (1400 < 1600), and one at 1600 is handled.
         */
        var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // The keyboard is hidden even for clicks that the debounce then ignores.
            view.hideKeyboard()
            val actualTime = System.currentTimeMillis()
            if (actualTime < lastClickTime + delay) return
            dialog.secondaryAction?.invoke()
            if (dialog.dismissOnClick)
                dialog.dismiss()
            // Recorded only after the action and dismiss finish, so an action that throws leaves
            // the previous time in place.
            lastClickTime = actualTime
        }
    }

    // Ignores clicks that come within [delay] ms of the last handled one
    class PrimaryClickListener(
        private val view: View, private val delay: Long,
        private val dialog: NbtBottomSheetDialog
    ) : View.OnClickListener {

        var lastClickTime: Long = 0

        /**
         * Same flow as the secondary listener, but it invokes primaryAction.
         */
        override fun onClick(v: View) {
            view.hideKeyboard()
            val actualTime = System.currentTimeMillis()
            if (actualTime < lastClickTime + delay) return
            dialog.primaryAction?.invoke()
            if (dialog.dismissOnClick)
                dialog.dismiss()
            lastClickTime = actualTime
        }
    }
}
