/*
 * Shows a bottom-sheet dialog that explains a runtime permission and leads the user either to the
 * system request or to the app settings. create returns nothing if the permission is already
 * granted. Otherwise it looks up the permission's current state code with resultOf and fills an
 * Attributes object with texts and an icon chosen from that state, the permission and the hosting
 * activity. The permission string goes into the fragment arguments and the callback into a field.
 * When the view is built, the primary button looks up the state again to choose between requesting
 * and opening settings, and the secondary button reports fresh results to the callback. The page
 * view and each button press are tracked, and onResume closes the dialog once the permission is
 * granted.
 */
package com.quatavo.ui.widget

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quatavo.ui.BaseActivity
import com.quatavo.ui.CouponDetailActivity
import com.quatavo.ui.RewardGroupActivity
import com.braroto.quatavo.lockscreen.LockScreenActivity
import com.braroto.cashstagram.ui.channel.ChannelActivity
import com.braroto.cashstagram.ui.gallery.GalleryActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.DeviceIdProvider
import unnamed.DialogStyle
import unnamed.Logger3
import unnamed.PermissionDialogBinding
import unnamed.PermissionManager
import unnamed.attributes
import unnamed.putAttributes

class PermissionDialogFragment : NbtBottomSheetDialog() {
    /**
     * Computed once per fragment instance and used as the screen key for the page view and both
     * button events.
     */
    private val screenName = AnalyticsHelper.buildScreenName(this)!!
    private lateinit var binding: PermissionDialogBinding
    private var callback: PermissionManager.PermissionCallback? = null
    /**
     * Set only when the primary button sends the user to app settings; onResume checks it to
     * decide whether the callback must be told about the outcome.
     */
    private var settingsOpened = false
    /**
     * Falls back to "???" when the fragment has no activity, or when the activity is neither of
     * the two BaseActivity types.
     */
    private val pageName: String
        get() {
            val currentActivity = activity
            val name = when (currentActivity) {
                is BaseActivity -> currentActivity.pageName
                is com.braroto.cashstagram.ui.BaseActivity -> currentActivity.pageName
                else -> null
            }
            return name ?: "???"
        }
    /**
     * Read from the arguments on every access; defaults to DeviceIdProvider.PHONE when no
     * permission was stored.
     */
    private val permission: String
        get() = requireArguments().getString(ARGUMENT_PERMISSION, DeviceIdProvider.PHONE)

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateCustomView(inflater, parent, savedInstanceState)
        // The lateinit binding is assigned here; onViewsBound reads it and would throw if it ran
        // before this line.
        binding = PermissionDialogBinding.inflate(layoutInflater, parent, false)
        binding.let {
            setCustomView(it.root)
            // Hands the callback a fresh snapshot of permission results, so a user who declines
            // still produces a result; any exception, such as requireContext on a detached
            // fragment, is only logged.
            setSecondaryAction {
                try {
                    callback?.onResult(PermissionManager.refreshPermissionResults(requireContext()))
                    AnalyticsHelper.trackEvent(
                        "btn_cancel", screenName,
                        "activity", pageName,
                        "permission", permission
                    )
                } catch (e: Exception) {
                    Logger3.error(logTag, "error=%s", e.message)
                }
            }
            setPrimaryAction {
                try {
                    val ctx = requireActivity()
                    // The state is looked up again at click time instead of reusing the one from
                    // create, so a change made since the dialog opened picks the current path;
                    // null or any other code skips both branches but is still tracked below.
                    when (PermissionDialogFragment.resultOf(requireContext(), permission)) {
                        -1 -> PermissionManager.requestPermission(ctx, permission, callback)
                        -2 -> {
                            // Flagged before leaving the app, so that onResume reports a grant
                            // made in settings to the callback.
                            settingsOpened = true
                            PermissionManager.openAppSettings(ctx)
                        }
                    }
                    AnalyticsHelper.trackEvent(
                        "btn_ok", screenName,
                        "activity", pageName,
                        "permission", permission
                    )
                } catch (e: Exception) {
                    Logger3.error(logTag, "error=%s", e.message)
                }
            }
        }
        // Tracked once per view creation, with the same screen, activity and permission keys as
        // the button events.
        AnalyticsHelper.trackPage(screenName, "activity", pageName, "permission", permission)
    }

    override fun onResume() {
        super.onResume()
        // This also closes the dialog when the user comes back from app settings with the
        // permission granted. Without a context, nothing is checked. A grant from the request
        // dialog has already reached the callback; one made in the app settings is reported here.
        val ctx = context ?: return
        if (PermissionManager.isPermissionGranted(ctx, permission)) {
            if (settingsOpened) callback?.onResult(PermissionManager.refreshPermissionResults(ctx))
            dismiss()
        }
    }

    override fun onViewsBound() {
        super.onViewsBound()
        // Style, texts and icon come from the Attributes that create stored with putAttributes;
        // the icon is applied to the image view separately.
        binding.setAttributes(attributes())
        binding.iconView.setImageResource(attributes().icon)
    }

    companion object {
        private val logTag = Logger3.tag(PermissionDialogFragment::class.java)
        private const val ARGUMENT_PERMISSION = "permission"

        /**
         * Permissions whose decline button is labelled as a disagreement; every other permission
         * gets a plain "no" label.
         */
        private val permissions: List<String> = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION
        )

        fun create(
            context: Context, permission: String,
            callback: PermissionManager.PermissionCallback?
        ): PermissionDialogFragment? {
            // An already granted permission yields null, so the caller has nothing to show.
            val granted = PermissionManager.isPermissionGranted(context, permission)
            if (granted) return null

            PermissionDialogFragment().apply {
                val attributes = Attributes(DialogStyle.TWO_HIGHLIGHTED)
                // This is the same lookup the primary button repeats later; null or any code other
                // than -1 and -2 leaves the body and button texts unset and sets the title of each
                // listed permission to 0.
                val result = resultOf(context, permission)
                // -1: the permission can still be requested, -2: it can only be granted from the app settings
                when (result) {
                    -1 -> {
                        attributes.bodyTextRes = (R.string.permission_dialog_sub_title)
                        attributes.secondaryButtonTextRes = (if (permission in permissions) R.string.permission_dialog_disagree else R.string.no)
                        attributes.primaryButtonTextRes = (R.string.permission_dialog_agree)
                    }
                    -2 -> {
                        attributes.captionTextRes = (R.string.permission_dialog_desc)
                        attributes.secondaryButtonTextRes = (R.string.btn_close)
                        attributes.primaryButtonTextRes = (R.string.permission_dialog_go_to_settings)
                    }
                }

                // Picks the icon and title for each permission; a permission not listed here keeps
                // the icon and title defaults of Attributes.
                when (permission) {
                    DeviceIdProvider.PHONE -> {
                        // On the lock screen only the requestable title differs; the icon and the
                        // denied title are the same as in the normal phone branch.
                        if (context is LockScreenActivity) {
                            attributes.icon = (R.drawable.img_phone_68_x_68)
                            attributes.titleTextRes = (
                                when (result) {
                                    -1 -> R.string.permission_dialog_title_phone_on_lockscreen
                                    -2 -> R.string.permission_dialog_title_phone_denied
                                    else -> 0
                                }
                            )
                        } else {
                            attributes.icon = (R.drawable.img_phone_68_x_68)
                            attributes.titleTextRes = (
                                when (result) {
                                    -1 -> R.string.permission_dialog_title_phone
                                    -2 -> R.string.permission_dialog_title_phone_denied
                                    else -> 0
                                }
                            )
                        }
                    }
                    Manifest.permission.ACTIVITY_RECOGNITION -> {
                        attributes.icon = (R.drawable.img_run_68_x_68)
                        attributes.titleTextRes = (
                            when (result) {
                                -1 -> R.string.permission_dialog_title_activity
                                -2 -> R.string.permission_dialog_title_activity_denied
                                else -> 0
                            }
                        )
                        // Set in both states: with -1 it replaces the generic body text set above,
                        // and with -2 it appears next to the settings caption.
                        attributes.bodyTextRes = (R.string.permission_dialog_sub_title_benefit)
                    }
                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        attributes.icon = (R.drawable.img_location_68_x_68)
                        attributes.titleTextRes = (
                            when (result) {
                                -1 -> R.string.permission_dialog_title_location
                                -2 -> R.string.permission_dialog_title_location_denied
                                else -> 0
                            }
                        )
                        // Same body override as for activity recognition, so in the -2 state the
                        // location dialog shows both a body and a caption.
                        attributes.bodyTextRes = (R.string.permission_dialog_sub_title_benefit)
                    }
                    Manifest.permission.READ_CONTACTS -> {
                        attributes.icon = (R.drawable.img_contact_68_x_68)
                        attributes.titleTextRes = (
                            when (result) {
                                -1 -> R.string.permission_dialog_title_contact
                                -2 -> R.string.permission_dialog_title_contact_denied
                                else -> 0
                            }
                        )
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES -> {
                        attributes.icon = (R.drawable.img_save_68_x_68)
                        attributes.titleTextRes = (
                            when (result) {
                                -1 -> when (context) {
                                    is CouponDetailActivity -> R.string.permission_dialog_title_storage_coupon
                                    is RewardGroupActivity -> R.string.permission_dialog_title_storage_group
                                    is ChannelActivity, is GalleryActivity -> R.string.permission_dialog_title_storage_gallery
                                    else -> R.string.permission_dialog_title_storage
                                }
                                -2 -> R.string.permission_dialog_title_storage_denied
                                else -> 0
                            }
                        )
                    }
                    Manifest.permission.POST_NOTIFICATIONS -> {
                        attributes.icon = (R.drawable.img_notice_68_x_68)
                        attributes.titleTextRes = (
                            when (result) {
                                -1 -> R.string.permission_dialog_title_notification
                                -2 -> R.string.permission_dialog_title_notification_denied
                                else -> 0
                            }
                        )
                    }
                }
                putAttributes(attributes)
                // Stored so that the permission getter returns the same value after the fragment
                // is created.
                requireArguments().putString(ARGUMENT_PERMISSION, permission)
                this.callback = callback
                // Not cancelable, so a back press or a tap outside does not dismiss the sheet.
                isCancelable = false
            }.let {
                return it
            }
        }

        /**
         * Takes the first value whose key equals the permission, or null when it is absent; for
         * example, with results {PHONE: -1, POST_NOTIFICATIONS: -2}, asking for POST_NOTIFICATIONS
         * gives -2.
         */
        private fun resultOf(context: Context, permission: String): Int? {
            val refresh = PermissionManager.refreshPermissionResults(context)
            return refresh.filter { it.key == permission }.values.firstOrNull()
        }
    }
}
