/*
 * A debug-only screen that edits a process-wide bitmask of ten options and lets the operator
 * search ads by name. Each checkbox maps to one bit, from 1 for exposer_fifteen_less up to 512 for
 * render_content. refreshContent copies the bits into the boxes, and onClick writes them back and
 * broadcasts operation_refresh after each change. A search that finds ad slides broadcasts them as
 * set_ad and closes the screen. binding must be set before refreshContent runs, because
 * refreshContent reads it.
 */
package com.braroto.quatavo.lockscreen.operation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quatavo.ui.BaseActivity
import com.braroto.quatavo.ads.model.MetaSlideWrapper
import com.braroto.moves.R
import unnamed.AccountManager
import unnamed.ActivityOperationBaseBinding
import unnamed.ActivityOperationBinding
import unnamed.AdManager
import unnamed.Logger
import unnamed.ToastUtils

class OperationActivity : BaseActivity(), View.OnClickListener {
    private val TAG = Logger.getTag(OperationActivity::class.java)
    private lateinit var binding: ActivityOperationBaseBinding
    override fun refreshContent() {
        // Outside debug mode the screen closes before any listener is set.
        if (!AccountManager.isDebugMode()) {
            finish()
            return
        }
        binding.searchButton.setOnClickListener { multiProcess(binding.searchAdvertisement) }
        binding.searchAdvertisement.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                multiProcess(textView as EditText)
                return@OnEditorActionListener true
            }
            false
        })
        binding.exposerFifteenLess.setOnClickListener(this)
        binding.exposerFifteenMore.setOnClickListener(this)
        binding.lowerExposer.setOnClickListener(this)
        binding.actionLow.setOnClickListener(this)
        binding.actionHigh.setOnClickListener(this)
        binding.content.setOnClickListener(this)
        binding.contentVideo.setOnClickListener(this)
        binding.storyboard.setOnClickListener(this)
        binding.network.setOnClickListener(this)
        binding.renderContent.setOnClickListener(this)
        // A fully cleared mask is treated as unset and restored to all ten bits.
        if (operationFlags == 0) {
            updateFlag(DEFAULT_FLAGS, true)
        }
        val flags = operationFlags
        // (flags shr n) % 2 tests bit n. For example, flags 5 (binary 101) checks
        // exposer_fifteen_less and lower_exposer only; boxes are only ever checked here and never
        // cleared.
        if (flags % 2 == 1) {
            binding.exposerFifteenLess.isChecked = true
        }
        if ((flags shr 1) % 2 == 1) {
            binding.exposerFifteenMore.isChecked = true
        }
        if ((flags shr 2) % 2 == 1) {
            binding.lowerExposer.isChecked = true
        }
        if ((flags shr 3) % 2 == 1) {
            binding.actionLow.isChecked = true
        }
        if ((flags shr 4) % 2 == 1) {
            binding.actionHigh.setChecked(true)
        }
        if ((flags shr 5) % 2 == 1) {
            binding.content.setChecked(true)
        }
        if ((flags shr 6) % 2 == 1) {
            binding.contentVideo.setChecked(true)
        }
        if ((flags shr 7) % 2 == 1) {
            binding.storyboard.setChecked(true)
        }
        if ((flags shr 8) % 2 == 1) {
            binding.network.isChecked = true
        }
        if ((flags shr 9) % 2 == 1) {
            binding.renderContent.isChecked = true
        }
    }

    override fun onClick(v: View?) {
        // Only CheckBox views are registered with this listener, so the cast holds for them.
        val cb = v as CheckBox
        val checked = cb.isChecked
        when (cb.id) {
            R.id.exposer_fifteen_less -> updateFlag(1, checked)
            R.id.exposer_fifteen_more -> updateFlag(2, checked)
            R.id.lower_exposer -> updateFlag(4, checked)
            R.id.action_low -> updateFlag(8, checked)
            R.id.action_high -> updateFlag(16, checked)
            R.id.content -> updateFlag(32, checked)
            R.id.content_video -> updateFlag(64, checked)
            R.id.storyboard -> updateFlag(128, checked)
            R.id.network -> updateFlag(256, checked)
            R.id.render_content -> updateFlag(512, checked)
        }
        // Sent on every click, even when the id matches no option.
        val i = Intent("operation_refresh")
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOverLockScreen()
        binding = ActivityOperationBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        refreshContent()
    }

    /**
     * Adds or subtracts instead of setting bits, so it relies on enabled being the opposite of the
     * bit's current state, which holds while each box mirrors its bit. For example, unchecking
     * flag 4 turns 1023 into 1019.
     */
    fun updateFlag(flag: Int, enabled: Boolean) {
        if (enabled) {
            operationFlags += flag
        } else {
            operationFlags -= flag
        }
    }

    fun multiProcess(editText: EditText) {
        // The text is read before the field is cleared.
        searchAds(editText.getText().toString())
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0)
        editText.setText("")
    }

    fun searchAds(adName: String?) {
        val args: List<MetaSlideWrapper?> = AdManager.getInstance().searchMetaSlides(adName)

        // On a match, the slides go out locally under the ads extra, a found toast is shown and
        // the screen closes. Otherwise a not-found toast is shown and the screen stays open.
        if (args.size > 0) {
            val setAdIntent = Intent("set_ad")
            setAdIntent.putParcelableArrayListExtra("ads", args as ArrayList<out Parcelable>)
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(setAdIntent)
            ToastUtils.showToast(this, "광고를 찾았습니다.")
            finish()
        } else {
            ToastUtils.showToast(this, "찾는 광고가 없습니다.")
        }
    }

    enum class OperationItem constructor(private val metaInfo: Int) {
        Exposure(0),
        ExposureTest(0),
        LowerExposure(7),
        ActionLow(1),
        ActionHigh(2),
        Contents(3),
        ContentVideo(9),
        StoryBoard(8),
        AD_NETWORK(10),
        RENDER_CONTENT(11);

        companion object
    }

    companion object {
        /**
         * Counts the enum's ten entries.
         */
        val OPERATION_COUNT = OperationItem.values().size
        /**
         * 1023 is 2^10 − 1, which sets every option bit.
         */
        private const val DEFAULT_FLAGS = 1023
        /**
         * Held in the companion, so every instance shares it and it outlives a finished activity;
         * it resets to 1023 only when the process starts again.
         */
        var operationFlags = DEFAULT_FLAGS
    }
}
