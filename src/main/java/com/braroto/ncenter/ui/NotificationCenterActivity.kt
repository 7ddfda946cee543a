package com.braroto.ncenter.ui

import android.os.Bundle
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.NotificationCenterBinding
import unnamed.setFullScreen

/**
 * Activity that hosts the Notification Center.
 * @property binding The binding of the activity layout.
 * @property fragment The fragment that manages the notification center UI.
 */
@AndroidEntryPoint
class NotificationCenterActivity : Hilt_NotificationCenterActivity() {
    private lateinit var binding: NotificationCenterBinding
    private var fragment: NotificationFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    /**
     * The layout must hold a NotificationFragment under this id, because the cast throws
     * otherwise.
     */
    override fun initViews() {
        super.initViews()
        // Set full screen mode.
        setFullScreen(true)
        setScreenMode(0)
        // Look up the hosted fragment.
        fragment =
            supportFragmentManager.findFragmentById(
                R.id.notification_center_fragment,
            ) as NotificationFragment
    }

    /**
     * Set on every resume so the fragment always uses the activity header while hosted here.
     */
    override fun onResume() {
        super.onResume()
        // Tell the fragment it is shown inside this activity.
        fragment?.setHeaderType(NotificationFragment.HeaderType.ACTIVITY)
    }

    /**
     * The default back handling runs only when the fragment is absent or returns false.
     */
    override fun onBackPressed() {
        // Let the fragment consume the back press first.
        if (fragment?.clearSearch() == true) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Release the fragment reference.
        fragment = null
        super.onDestroy()
    }
}
