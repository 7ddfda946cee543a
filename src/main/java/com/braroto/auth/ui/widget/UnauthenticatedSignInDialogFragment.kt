/*
 * Shows a one-button bottom dialog for a user who is not authenticated and logs analytics for its
 * display and clicks. newInstance stores the user and sets the confirm text. Creating the custom
 * view wires the buttons and logs the user's fields. onViewsBound then hands the user to the
 * layout binding.
 */
package com.braroto.auth.ui.widget

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import unnamed.AuthSdk
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.UnauthenticatedSignInBinding
import unnamed.fragmentPageName
import unnamed.withDialogAttributes

class UnauthenticatedSignInDialogFragment : BaseBottomDialogFragment() {
    private lateinit var binding: UnauthenticatedSignInBinding
    /**
     * Set only by newInstance. Every read treats it as nullable, so a missing user gives empty or
     * default values.
     */
    private var userInfo: NBTUser? = null
    /**
     * Runs after the confirm click is logged. While it is null, the click is only logged.
     */
    private var confirmListener: (() -> Unit)? = null

    companion object Factory {
        fun newInstance(userInfo: NBTUser): UnauthenticatedSignInDialogFragment {
            return UnauthenticatedSignInDialogFragment().apply {
                this.userInfo = userInfo
                withDialogAttributes(
                    buttonType = DialogStyle.ONE,
                    primaryButtonTextRes = R.string.confirm,
                )
            }
        }
    }

    override fun onCreateCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateCustomView(inflater, container, savedInstanceState)
        // Inflated without attaching to container so that setCustomView places the root. This must
        // run before onViewsBound reads the lateinit binding, or that read throws.
        binding = UnauthenticatedSignInBinding.inflate(inflater, container, false)
        setCustomView(binding.root)

        with(binding.btnQnaDesk) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        setPrimaryAction {
            EventBridge.logClick("btn_ok", fragmentPageName)
            confirmListener?.invoke()
        }

        binding.btnQnaDesk.setOnClickListener(DebouncedClickListener(600, this))

        // Missing user fields fall back to empty text, false or 0, so the event always carries all
        // six keys.
        EventBridge.log(
            fragmentPageName,
            "provider", (userInfo?.provider?.stringName ?: ""),
            "email", (userInfo?.email ?: ""),
            "nickname", (userInfo?.nickname ?: ""),
            "is_auth", (userInfo?.isAuth ?: false),
            "current_save", (userInfo?.currentSave ?: 0),
            "created_at", (userInfo?.formatCreatedAt() ?: "")
        )
    }

    override fun onViewsBound() {
        super.onViewsBound()
        binding.user = userInfo
        // Makes the binding re-evaluate its expressions against the newly set user.
        binding.invalidateAll()
    }

    class DebouncedClickListener(private val intervalMillis: Long,
                                 private val fragment: UnauthenticatedSignInDialogFragment) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // The first click always passes because lastClickTime starts at 0. With a 600 ms
            // interval, a click 300 ms after the last handled one is dropped, and one 600 ms after
            // it is handled.
            if (System.currentTimeMillis() - lastClickTime >= intervalMillis) {
                try {
                    EventBridge.logClick("btn_help_desk", fragment.fragmentPageName)
                    AuthSdk.listener?.openHelpDesk(v.context)
                } catch (e: Exception) {
                    Log.d(fragment.fragmentPageName, "error=${e.message}")
                }
                // The time is stamped after the attempt, even when opening the help desk threw, so
                // a failed click still starts the interval.
                lastClickTime = System.currentTimeMillis()
            }
        }
    }
}
