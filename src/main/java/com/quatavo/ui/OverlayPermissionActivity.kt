/*
 * Asks the user for the draw-over-other-apps permission and closes once it is granted. If the
 * permission is already there, onCreate finishes at once with RESULT_OK. Otherwise the button
 * opens the system overlay settings for this package, and onActivityResult checks the permission
 * again on return. On success the screen starts the Intent passed in extra_next_intent, if there
 * is one, and then finishes.
 */
package com.quatavo.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import unnamed.DpUtil
import unnamed.Logger2
import unnamed.OverlayPermissionBinding
import unnamed.PermissionManager
import unnamed.DisplayUtils
import unnamed.setFullScreen
import unnamed.setLightStatusBars

class OverlayPermissionActivity : BaseActivity() {

    private lateinit var binding: OverlayPermissionBinding
    private var isRegister = false
    private var backKeyEnabled: Boolean = false

    private fun handlePermissionButtonClick(view: View) {
        if (!PermissionManager.canDrawOverlays(this)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)
            )
            // Request code 4096 links this launch to the check in onActivityResult.
            startActivityForResult(intent, 4096)
        } else {
            grantAndFinish()
        }
    }

    override fun onRefreshData() {
        super.onRefreshData()
        binding.overlayPermission.requestPermissionButton.setOnClickListener { visibilityButton: View ->
            handlePermissionButtonClick(
                visibilityButton
            )
        }
    }

    fun finishWithNextIntent() {
        if (intent.hasExtra("extra_next_intent")) {
            val nextIntent = intent.getParcelableExtra<Intent>("extra_next_intent")
            if (nextIntent != null) {
                startActivity(nextIntent)
            }
        }
        finish()
    }

    fun grantAndFinish() {
        setResult(RESULT_OK)
        finishWithNextIntent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4096) {
            // If the user returns without granting, the screen stays open and the button can be
            // pressed again.
            if (PermissionManager.canDrawOverlays(this)) {
                grantAndFinish()
            }
        }
    }

    /**
     * Back is ignored unless the starting intent set extra_back_key_enabled to true.
     */
    override fun onBackPressed() {
        if (backKeyEnabled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OverlayPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(true)
        setLightStatusBars(true)
        // On API 30 and above, the root is padded by the status bar height, because the layout was
        // just made full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val root = binding.root
            DpUtil.setTopPadding(root, DisplayUtils.getStatusBarHeight(this))
        }
        checkAppSwitch = false
        actionBarVisible = false
        overlayPermissionRequired = false

        // The intent extras are read and refreshContent is called only when the screen stays open
        // to ask for the permission.
        if (PermissionManager.canDrawOverlays(this)) {
            grantAndFinish()
        } else {
            isRegister = intent.getBooleanExtra("extra_is_register", false)
            backKeyEnabled = intent.getBooleanExtra("extra_back_key_enabled", false)
            refreshContent()
        }
    }

    companion object {
        private val logTag = Logger2.tagOf(OverlayPermissionActivity::class.java)!!
    }
}
