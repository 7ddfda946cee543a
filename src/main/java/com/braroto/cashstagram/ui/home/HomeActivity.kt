/*
 * Hosts the home fragment in an otherwise empty layout and passes launch data and lifecycle events
 * to it. An optional category slug comes from the intent, onPause pauses the stream and onResume
 * refreshes it.
 */
package com.braroto.cashstagram.ui.home

import com.braroto.cashstagram.ui.BaseActivity
import com.braroto.moves.R
import unnamed.AbstractEmptyLayoutBinding
import unnamed.AnalyticsHelper

/**
 * Hosts the home fragment.
 */
class HomeActivity : BaseActivity() {
    private lateinit var binding: AbstractEmptyLayoutBinding

    override fun setupActionBar() {
        setTransparentStatusBar()
        binding = AbstractEmptyLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sent before super.setupActionBar. If the fragment has no view yet, setPreferredCategory
        // keeps the slug pending; if no HomeFragment is found, the slug is dropped.
        intent?.getStringExtra("extra_category_slug")?.let {
            getHomeFragment()?.setPreferredCategory(it)
        }

        super.setupActionBar()

        AnalyticsHelper.trackPage(pageName)
    }

    /**
     * Null when the fragment is absent or is not a HomeFragment, so every caller uses a safe call.
     */
    fun getHomeFragment() = supportFragmentManager.findFragmentById(R.id.home_fragment) as? HomeFragment

    override fun onPause() {
        super.onPause()
        getHomeFragment()?.pauseStream()
    }

    override fun onResume() {
        super.onResume()
        getHomeFragment()?.refreshStream()
    }
}
