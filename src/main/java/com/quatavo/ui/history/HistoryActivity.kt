/*
 * Shows a screen that combines the user's account info and their reward history in one list.
 * onCreate inflates the layout and then calls refreshContent, which subscribes to four view model
 * streams and attaches the adapter. Account info goes in as view type 0 at position 0, and history
 * entries go in as view type 1. Errors and status codes are forwarded to the inherited handler.
 */
package com.quatavo.ui.history

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quatavo.ui.BaseActivity
import unnamed.ActivityHistoryBinding
import unnamed.History
import unnamed.HistoryAdapter
import unnamed.ProfileViewModel
import unnamed.SaveInfo
import unnamed.observeWith

class HistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityHistoryBinding
    private val viewModel: ProfileViewModel by viewModels()

    override fun refreshContent() {
        super.refreshContent()

        observeWith(viewModel.getUserInfo(), this::userAccount)
        observeWith(viewModel.getStatuses(), this::entries)
        observeWith(viewModel.getErrorMessage(), this::error)
        observeWith(viewModel.getStatusCode(), this::errorType)

        binding.recyclerView.adapter = adapter
    }

    override fun onStartLoad() {
        super.onStartLoad()

        // Rows are cleared before both loads start, so a reload does not mix old entries with new
        // ones.
        adapter.clearItems()
        viewModel.refreshUserInfo(this)
        viewModel.loadRewardHistory(this)
    }

    override fun onRefreshData() {
        super.onRefreshData()

        headerView.setOnClickLeftListener { onBackClick(it) }
    }

    override fun onRefreshStart() {
        super.onRefreshStart()
        setTitle("내 캐시정보")
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private val adapter: HistoryAdapter by lazy {
        HistoryAdapter()
    }

    private fun errorType(type: Int) {
        // The status code itself becomes the message's what value, so the handler branches on the
        // number alone.
        handler.sendEmptyMessage(type)
    }

    // Forwards the error text to the handler as a system-defined error (-3)
    private fun error(msg: String) {
        val message = handler.obtainMessage(-3, msg)
        handler.sendMessage(message)
    }

    private fun userAccount(account: SaveInfo) {
        adapter.userInfo = account
        adapter.updateItems {
            // Rows of type 0 are removed first, so repeated account updates leave one header row
            // rather than piling up.
            it.removeAllByViewType(0)
            it.addItemAt(0, account, 0)
        }
    }

    private fun entries(list: ArrayList<History>) {
        adapter.updateItems {
            // Only type 1 rows are replaced, so the account row at position 0 stays in place.
            it.removeAllByViewType(1)
            it.addAllItems(list, 1)
        }
    }

    // ## Life Cycle ##

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before refreshContent runs, because refreshContent reads
        // binding.recyclerView and the lateinit property would otherwise throw.
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        refreshContent()
    }

}
