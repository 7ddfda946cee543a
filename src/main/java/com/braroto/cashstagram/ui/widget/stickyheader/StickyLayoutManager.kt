package com.braroto.cashstagram.ui.widget.stickyheader

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.HeaderCallback
import unnamed.ItemProvider
import unnamed.ItemViewType

/**
 * A vertical list manager that watches the header row (the category row of the provider's
 * items): when it scrolls out of sight the callback is told it detached, and attached again when
 * it comes back.
 */
class StickyLayoutManager(context: Context, private val provider: ItemProvider) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    private var stickyEnabled = false
    private var callback: HeaderCallback? = null
    private var headerVisible = true

    fun setStickyEnabled(enabled: Boolean) {
        stickyEnabled = enabled
    }

    fun attachAdapter(callback: HeaderCallback) {
        this.callback = callback
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        updateHeader()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        updateHeader()
        return scrolled
    }

    private fun updateHeader() {
        if (!stickyEnabled) return
        val position = provider.getItems().indexOfFirst { it.viewType == ItemViewType.BANNER_VIEW }
        if (position < 0) return
        val view = findViewByPosition(position)
        val visible = view != null && findFirstVisibleItemPosition() <= position
        if (visible != headerVisible) {
            headerVisible = visible
            if (visible) callback?.onHeaderAttached(view, position) else callback?.onHeaderDetached(view, position)
        }
    }
}
