/*
 * Walks the user through a queue of runtime permissions one at a time, starting when the confirm
 * button is tapped. Each request gets a PermissionRequest callback. On a denial it asks once more,
 * then moves to the next queued permission, and the screen finishes when the queue runs out. The
 * device-id permission is handled apart from the rest: granting it acquires the id, and a second
 * denial exits the application.
 */
package com.quatavo.ui

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.braroto.moves.R
import unnamed.ActivityPermissionBinding
import unnamed.DeviceIdProvider
import unnamed.PermissionItem
import unnamed.PermissionManager
import unnamed.dp
import unnamed.setSpannedText
import unnamed.setVisible

class PermissionActivity : BaseActivity() {
    /**
     * Follows one permission through at most two requests. retried starts false because the first
     * request comes from requestCurrentPermission, not from requestPermission here.
     */
    private inner class PermissionRequest(private val permission: String, private var retried: Boolean = false) : PermissionManager.PermissionCallback {
        override fun onResult(permissionStatus: Map<String, Int>) {
            var granted = false

            // A result map with no entry for this permission leaves granted false, so that case is
            // handled like a denial.
            permissionStatus[permission]?.let {
                if (it == PackageManager.PERMISSION_GRANTED) {
                    granted = true
                }
            }

            if (permission == DeviceIdProvider.PERMISSION) {
                if (granted) {
                    DeviceIdProvider.acquire(this@PermissionActivity)
                } else {
                    // Example: device-id is denied, asked again and denied again. retried is now
                    // true, so the app exits instead of moving on. On the first denial the code
                    // falls through to the retry below.
                    if (retried) {
                        exitApplication()
                        return
                    }
                }
            }

            // A denied permission is asked for once more before moving on
            if (!granted && !retried) {
                requestPermission()
                return
            }

            // Reached on a grant, or after the second denial of any permission other than
            // device-id.
            moveToNextPermission()
        }

        fun requestPermission() {
            PermissionManager.requestPermission(this@PermissionActivity, permission, this)
            // Once retried is set, the next onResult on this same callback treats a denial as
            // final.
            retried = true
        }
    }

    lateinit var binding: ActivityPermissionBinding private set

    private val permissionItems = mapOf(
        "phone" to PermissionItem(R.drawable.img_phone_32_x_32, R.string.permission_phone_name, R.string.permission_phone_desc, R.color.color_blue_100, false),
        "activity" to PermissionItem(R.drawable.img_run_32_x_32, R.string.permission_activity_name, R.string.permission_activity_desc, R.color.color_gray_900, true),
        "location" to PermissionItem(R.drawable.img_location_32_x_32, R.string.permission_location_name, R.string.permission_location_desc, R.color.color_gray_900, true),
        "notification" to PermissionItem(R.drawable.img_notice_32_x_32, R.string.permission_notification_name, R.string.permission_notification_desc, R.color.color_gray_900, true),
        "audio" to PermissionItem(R.drawable.img_sound_32_x_32, R.string.permission_audio_name, R.string.permission_audio_desc, R.color.color_gray_500, true),
        "contact" to PermissionItem(R.drawable.img_contact_32_x_32, R.string.permission_contact_name, R.string.permission_contact_desc, R.color.color_gray_500, true),
        "storage" to PermissionItem(R.drawable.img_save_32_x_32, R.string.permission_storage_name, R.string.permission_storage_desc, R.color.color_gray_500, true)
    )

    /**
     * The queue holds the required device-id permission first (the splash sends the user here
     * until it is granted), then the extra permissions, plus the notification permission only when
     * it is non-null; return@apply skips the add.
     */
    private val permissionQueue = arrayListOf(*PermissionManager.requiredPermissions, *PermissionManager.extraPermissions).apply {
        add(PermissionManager.notificationPermission ?: return@apply)
    }

    /**
     * Cursor into permissionQueue. first() throws on an empty queue, so the queue must hold at
     * least one permission.
     */
    private var currentPermission = permissionQueue.first()

    // Back presses are ignored on this screen
    override fun onBackPressed() {

    }

    override fun onRefreshData() {
        super.onRefreshData()

        // The tap only starts the current permission. Later permissions are chained from the
        // result callbacks.
        binding.confirmButton.setOnClickListener {
            requestCurrentPermission()
        }
    }

    override fun onRefreshStart() {
        super.onRefreshStart()

        binding.topDesc.text.toString().let {
            // Colors the first occurrence of a fixed four-character phrase. The span end at
            // startIndex + 4 depends on that length.
            val startIndex = it.indexOf("접근권한")
            binding.topDesc.setSpannedText(it, startIndex, startIndex + 4, ContextCompat.getColor(this, R.color.color_yellow_300), 2f.dp(), isBold = false)
        }

        // Shows the notification row only when that permission is in the queue.
        binding.permissionNotification.root.setVisible(PermissionManager.notificationPermission != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideActionBar()

        binding = ActivityPermissionBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.setCurrentStep(0)
        binding.setPermissionMap(permissionItems)
        refreshContent()
    }

    override fun onStart() {
        // These flags are assigned before super.onStart(), so they are already set when the base
        // onStart runs.
        actionBarVisible = false
        checkAppSwitch = false

        overlayPermissionRequired = false

        super.onStart()
    }

    private fun moveToNextPermission() {
        // Example: with queue [A, B, C] and current B, index 1 gives C. From C, getOrNull(3) is
        // null and the activity finishes.
        val index = permissionQueue.indexOf(currentPermission)
        val permission = permissionQueue.getOrNull(index + 1)
        if (permission == null) {
            finish()
            return
        }
        currentPermission = permission
        requestCurrentPermission()
    }

    private fun requestCurrentPermission() {
        PermissionManager.requestPermission(this, currentPermission, PermissionRequest(currentPermission))
    }
}
