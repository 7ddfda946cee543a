/*
 * Shows time deals over the lock screen and closes at once with a notice when the feature is off
 * in config. Otherwise it fetches the current and past deals behind a spinner. It then shows the
 * detail fragment for a live deal or the list fragment otherwise, and stores the fetched pair in
 * TimeDealRepository.
 */
package com.quatavo.ui

import android.os.Bundle
import com.braroto.moves.R
import unnamed.ActivityTimeDealBinding
import unnamed.ApiEndpoint
import unnamed.AppConfigStore2
import unnamed.TimeDealRepository
import unnamed.TimeDealSync
import android.widget.Toast

class TimeDealActivity : BaseActivity() {
    lateinit var binding: ActivityTimeDealBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTimeDealBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        showOverLockScreen()

        if (!isTimeDealAvailable()) {
            Toast.makeText(this, "타임픽이 종료되었습니다.", Toast.LENGTH_SHORT).show()
            finish()
            // Returning stops onCreate, so no request is sent after finish().
            return
        }

        loadTimeDeal()
    }

    private fun isTimeDealAvailable(): Boolean {
        return AppConfigStore2.isTimePickEnabled()
    }

    fun loadTimeDeal() {
        ApiEndpoint.showSpinner(this)

        TimeDealSync.requestTimeDeals(this, { timeDeal, pastTimeDeals ->
            ApiEndpoint.hideSpinner()

            // A live deal opens the detail screen, otherwise the list is shown
            supportFragmentManager.run {
                beginTransaction().apply {
                    replace(R.id.main_fragment, if (timeDeal?.isLive() == true) TimeDealDetailFragment() else TimeDealListFragment())
                    // The callback can arrive after the state is saved. commitAllowingStateLoss
                    // avoids the exception a plain commit would throw in that case.
                    commitAllowingStateLoss()
                }
            }

            TimeDealRepository.set(timeDeal to pastTimeDeals)

            if (timeDeal?.isLive() == true) {
                binding.titleText.text = timeDeal.productName
            }
        }, {
            // A failed request gets the same notice as a disabled feature, and then the screen
            // closes.
            ApiEndpoint.hideSpinner()
            Toast.makeText(this, "타임픽이 종료되었습니다.", Toast.LENGTH_SHORT).show()
            finish()
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
