/*
 * Base fragment whose subclasses supply their view through inflateContent. It captures the header
 * view from that view and wires the header's back button once the activity exists. The remaining
 * helpers set a right icon or a clickable title, and do nothing when the layout has no header.
 */
package com.braroto.cashstagram.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.braroto.common.widget.HeaderView
import com.braroto.moves.R
import unnamed.AnalyticsLogger
import unnamed.Logger3
import unnamed.ToastUtils

abstract class BaseFragment : Fragment() {
    companion object {
        val logTag = Logger3.tagOf(BaseFragment::class.java)
    }

    private var headerView: HeaderView? = null

    private val pageNameLazy = lazy { AnalyticsLogger.buildScreenName(this) }
    val pageName: String get() = pageNameLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupHeader()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflateContent(inflater, container, savedInstanceState)

        // A null content view leaves headerView as it was, so the header helpers keep acting on
        // the earlier header or stay no-ops.
        contentView?.let {
            headerView = it.findViewById(R.id.header_view)
        }

        return contentView
    }

    abstract fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    open fun setupHeader() {
        headerView?.let {
            it.setOnClickLeftListener {
                // The event is logged before the activity handles back, which may finish it.
                AnalyticsLogger.logEvent("btn_back", pageName)

                activity?.onBackPressed()
            }
        }
    }

    /**
     * Shows the right icon and replaces any earlier right-click listener with action.
     */
    fun setRightIconAction(@DrawableRes id: Int, action: () -> Unit) {
        headerView?.let {
            it.setVisibleRightIcon(true)
            it.setRightIconRes(id)
            it.setOnClickRightListener { action() }
        }
    }

    fun setTitleAction(@StringRes id: Int, action: () -> Unit) {
        headerView?.let {
            it.setTitle(getString(id))
            it.setOnClickTitleListener { action() }
        }
    }

    fun showToast(message: String) {
        ToastUtils.showFragmentToast(this, message)
    }
}
