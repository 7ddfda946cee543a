package com.braroto.ncenter.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroto.ncenter.service.NotificationListenerService
import unnamed.PermissionBindingBase
import unnamed.setTopInset
import unnamed.getStatusBarHeight

/**
 * Custom view that asks the user to grant notification access.
 *
 * Wraps the permission layout binding to present a ready-to-use permission prompt.
 */
class NotificationPermissionView : ConstraintLayout {
    /** View binding for the permission layout. */
    private val binding =
        PermissionBindingBase.inflate(
            LayoutInflater.from(getContext()),
            this,
            true,
        )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for all three constructors, after binding is initialized because it is declared above.
     */
    init {
        // Offset the content by the status bar height.
        binding.root.setTopInset(context.getStatusBarHeight())

        // Set click listener for notification access button.
        binding.requestPermissionButton.setOnClickListener { handleClick(view = it) }
    }

    /**
     * Open system notification settings for this app/service.
     *
     * Attempts to open ACTION_NOTIFICATION_LISTENER_SETTINGS and target
     * our NotificationListenerService. Falls back to general Settings
     * if that fails.
     */
    private fun openNotificationSettings() {
        try {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)

            // The package part is fixed and must match the installed package for Settings to find
            // this service's entry.
            val cn = "com.braroto.moves/${NotificationListenerService::class.java.name}"

            // Try to focus our service entry when possible.
            intent.putExtra(":settings:fragment_args_key", cn)

            // The same key is also passed inside a fragment-args bundle; if Settings ignores both,
            // the page opens without focusing the entry.
            val args = Bundle()
            args.putString(":settings:fragment_args_key", cn)
            intent.putExtra(":settings:show_fragment_args", args)

            getContext().startActivity(intent)
        } catch (_: Throwable) {
            try {
                getContext().startActivity(Intent(Settings.ACTION_SETTINGS))
            } catch (_: Throwable) {
                // Ignore.
            }
        }
    }

    /**
     * Handles the click on the notification access button by opening
     * the notification access settings.
     */
    private fun handleClick(view: View) {
        openNotificationSettings()
    }
}
