/*
 * Shows a vertical list of scratch cards and a scrolling winner message, and passes card clicks to
 * a presenter that calls back through the ScratchView methods. The presenter is started in
 * onResume and stopped in onPause, so it works only while the screen is in the foreground. Both
 * ways of opening ScratchDetailActivity use request code 10010. When that screen returns an
 * "extra_next_page" string, a page intent for it is started. An "extra_scratch_id" extra on the
 * launching intent opens the detail screen for that id right after setup.
 */
package com.quatavo.ui.scratch.list

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatavo.AbstractMainApplication
import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult
import com.quatavo.ui.scratch.ScratchBaseActivity
import com.quatavo.ui.scratch.detail.ScratchDetailActivity
import com.braroto.moves.R
import unnamed.AccountRefresher
import unnamed.AdPrefs
import unnamed.AnalyticsHelper
import unnamed.DeviceInfo
import unnamed.DimenUtils
import unnamed.ScratchListPresenterApi
import unnamed.ScratchListAdapter
import unnamed.ScratchListBinding
import unnamed.ScratchListPresenter
import unnamed.ScratchProduct
import unnamed.ScratchView
import unnamed.SpaceItemDecoration
import unnamed.formatInt

class ScratchListActivity : ScratchBaseActivity<ScratchListPresenterApi>(), ScratchView {
    companion object {

    }

    override lateinit var presenter: ScratchListPresenterApi
    private lateinit var binding: ScratchListBinding
    private val adapter = ScratchListAdapter()

    override fun showScratchCards(scratches: List<ScratchProduct>) {
        adapter.setItems(scratches)
    }

    override fun showScratchDisplays(displays: List<ScratchDisplay>) {
        binding.displayText.text = buildWinnerMessage(displays)
        // A TextView only scrolls marquee-style while it is selected, so a long winner message
        // would otherwise stay static.
        binding.displayText.isSelected = true
    }

    override fun showMessage(displayName: String, amount: Int) {
        val header = binding.header
        val jewelCount = amount

        header.displayName.text = displayName
        header.amount.text = jewelCount.formatInt()
    }

    override fun showScratchResult(scratch: ScratchProduct, result: ScratchResult) {
        val intent = Intent(this, ScratchDetailActivity::class.java)
        intent.putExtra("extra_scratch", scratch)
        intent.putExtra("extra_scratch_result", result)

        // The request code 10010 must match the check in onActivityResult, or the next-page result
        // is ignored.
        startActivityForResult(intent, 10010)
    }

    override fun showScratchCard(scratch: ScratchProduct) {
        // Without a USIM the presenter is never told about the card; the event is tracked under
        // this page's name and a dialog is shown instead.
        if(!DeviceInfo.hasUsim(this)) {
            AnalyticsHelper.trackEvent("unavailable", pageName)
            showNoUsimDialog()
        } else
            presenter.onResult(scratch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null data intent, or one without the next-page extra, falls through to the default
        // handling.
        if (requestCode == 10010 && data?.hasExtra("extra_next_page") == true) {
            val url = data.getStringExtra("extra_next_page")

            startActivity(AbstractMainApplication.createPageIntent(applicationContext, url))
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScratchListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val recyclerView = binding.recyclerView

        // The lambda reads presenter only when a click happens, so presenter just has to be set
        // before the first click.
        adapter.setOnScratchClickListener {
            presenter.onScratchClicked(it)
        }

        recyclerView.apply {
            this.adapter = this@ScratchListActivity.adapter
            layoutManager = LinearLayoutManager(this@ScratchListActivity, RecyclerView.VERTICAL, false)
            // The dp values are converted to pixels: 6dp between items and 20dp for the edge
            // spacing passed to SpaceItemDecoration.
            val spaceSize = DimenUtils.toPixels("6dp").toInt()
            val trimSpace = DimenUtils.toPixels("20dp").toInt()
            addItemDecoration(SpaceItemDecoration(spaceSize, trimSpace))
        }

        reloadData()

        setTitleRes(R.string.scratch_title)

        val nickname = AdPrefs.getNickname()

        ScratchListPresenter(this, nickname, AccountRefresher.getInstance(this))

        // -1 marks a missing id; any other value, including 0, opens the detail screen on top of
        // the list.
        val intExtra = intent.getIntExtra("extra_scratch_id", -1)
        if (intExtra != -1) {
            openScratchDetailById(intExtra)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
    }

    fun openScratchDetailById(id: Int) {
        val intent = Intent(this, ScratchDetailActivity::class.java)

        intent.putExtra("extra_scratch_id", id)
        startActivityForResult(intent, 10010)

    }
}
