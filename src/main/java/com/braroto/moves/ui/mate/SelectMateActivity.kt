/*
 * Lets the user pick a mate from a list backed by MateViewModel and save the choice. onCreate
 * inflates the layout, connects each view-model LiveData to a handler through observeWith, and
 * attaches the adapter, which passes item clicks to viewModel.selectMate. Pressing back saves if
 * the selection changed, and the screen closes once the saved mate arrives in saveMateData or when
 * either limit dialog is dismissed. onResume refreshes the height and weight line, so changes made
 * in the profile settings screen appear when the user returns.
 */
package com.braroto.moves.ui.mate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import unnamed.MateData
import com.braroto.moves.ui.UserProfileSettingActivity
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivitySelectMateBinding
import unnamed.AnalyticsHelper
import unnamed.DialogStyle
import unnamed.MateAdapter
import unnamed.TextBindings
import unnamed.ViewUtils
import unnamed.observeWith

@AndroidEntryPoint
class SelectMateActivity : Hilt_SelectMateActivity() {
    private val viewModel: MateViewModel by viewModels()
    /**
     * Built on first access, which happens in onCreate; each item the user selects goes straight
     * to viewModel.selectMate.
     */
    private val mateAdapter: MateAdapter by lazy {
        MateAdapter(viewModel::selectMate)
    }

    private lateinit var binding: ActivitySelectMateBinding
    /**
     * With a changed selection, back does not close the screen here. It starts saveMate, and
     * closing waits until savedMateLiveData reaches saveMateData, which calls finish.
     */
    override fun onBackPressed() {
        if (viewModel.isMateChanged()) {
            viewModel.saveMate()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before the observers and the click listener are set up, because
        // heightWeight and the listener read it.
        binding = ActivitySelectMateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleRes(R.string.stepup_mate_change_title)

        observeWith(viewModel.getLoading(), ::progress)
        observeWith(viewModel.mateListLiveData, ::mateList)
        observeWith(viewModel.getHeightWeight(), ::heightWeight)
        observeWith(
            viewModel.selectBlockedLiveData,
            ::mateChangeLimitPerDay
        )
        observeWith(
            viewModel.stepLimitExceededLiveData,
            ::mateChangeLimitBySteps
        )
        observeWith(viewModel.savedMateLiveData, ::saveMateData)
        val view = binding.userProfileContainer
        // Ignores repeated clicks within 600 ms
        view.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first click always passes the 600 ms check.
            var lastClickTime = 0L
            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(view)
                val currentClickTime = System.currentTimeMillis()
                // Example: a click at 10,000 ms and another at 10,400 ms gives 10,400 < 10,600, so
                // the second is ignored; a click at 10,700 ms opens settings. The press animation
                // still plays for ignored clicks.
                if (currentClickTime < lastClickTime + 600L) {
                    return
                }
                AnalyticsHelper.trackEvent(
                    "btn_move_user_profile_setting",
                    pageName
                )
                val intent = Intent(
                    this@SelectMateActivity,
                    UserProfileSettingActivity::class.java
                )
                startActivity(intent)
                // The time is stored only after a launch, so ignored clicks do not extend the
                // window.
                lastClickTime = currentClickTime
            }
        })
        binding.recyclerView.adapter = mateAdapter
    }

    override fun onResume() {
        super.onResume()
        // 重新加载用户身高体重
        viewModel.loadHeightWeight()
    }

    private fun heightWeight(heightWeight: MateViewModel.HeightWeight?) {
        // A null value is skipped and the previous text stays.
        heightWeight ?: return
        TextBindings.setText(
            binding.userProfile,
            getString(
                R.string.stepup_mate_change_user_profile,
                heightWeight.height, heightWeight.weight
            )
        )
    }

    private fun mateList(list: List<MateData>?) {
        // Clears and refills the adapter on each emission, so the latest list fully replaces the
        // old one; a null list is passed on unchanged.
        mateAdapter.updateItems {
            clearItems()
            addAllItems(list)
        }
    }

    /**
     * The analytics event needs a non-null mate, but the activity finishes in either case.
     */
    private fun saveMateData(mp: MateData?) {
        if (mp != null)
            AnalyticsHelper.trackEvent(
                "save_mate",
                pageName,
                "target_step_count",
                mp.targetStepCount
            )

        finish()
    }

    private fun mateChangeLimitPerDay(show: Boolean) {
        val attributes = Attributes(
            buttonType = DialogStyle.ONE,
            titleTextRes = R.string.stepup_mate_change_only_once_per_day_dialog_title,
            bodyTextRes = R.string.stepup_mate_change_only_once_per_day_dialog_body,
            primaryButtonTextRes = R.string.btn_ok
        )
        // The dialog is not cancelable, so the user leaves through the OK button, and dismissing
        // it closes the activity.
        NbtDialog.newInstance(attributes).apply {
            setDismissAction { finish() }
            setCancelable(false)
            this.showIn(this@SelectMateActivity)
        }
    }

    /**
     * Follows the same dialog flow as the per-day limit, with the step-limit texts.
     */
    private fun mateChangeLimitBySteps(show: Boolean) {
        val attributes = Attributes(
            buttonType = DialogStyle.ONE,
            titleTextRes = R.string.stepup_mate_change_limit_by_steps_dialog_title,
            bodyTextRes = R.string.stepup_mate_change_limit_by_steps_dialog_body,
            primaryButtonTextRes = R.string.btn_ok
        )
        NbtDialog.newInstance(attributes).apply {
            setDismissAction { finish() }
            setCancelable(false)
            this.showIn(this@SelectMateActivity)
        }
    }

    /**
     * Shows or hides the progress dialog to match the loading LiveData.
     */
    private fun progress(show: Boolean) {
        if (show) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }
}
