/*
 * Lists privacy options as wrapping rows, each with a checkbox and a link, and tells a listener
 * whether every row is checked. Assigning privacyOptions rebuilds all rows and reports the
 * starting state. Each checkbox tap recomputes the combined state and reports it only when it
 * changes. Each link opens a deep link for its option in the hosting activity.
 */
package com.quatavo.ui.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import unnamed.DeepLinkHandler
import unnamed.PrivacyOption
import unnamed.MultiBindingBase
import unnamed.TermsAgreementViewModel
import unnamed.DpUtil
import unnamed.isVisible
import unnamed.setVisible

class PrivacyTermsAgreementView : ConstraintLayout {

    private val binding: MultiBindingBase

    constructor(context: Context) : super(context) {
        binding = MultiBindingBase.inflate(LayoutInflater.from(context), this, true)
        // At construction privacyOptions is still null, so the view starts hidden, with an empty
        // Flow in the container.
        rebuildOptions()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MultiBindingBase.inflate(LayoutInflater.from(context), this, true)
        rebuildOptions()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = MultiBindingBase.inflate(LayoutInflater.from(context), this, true)
        rebuildOptions()
    }

    var privacyOptions: List<PrivacyOption>? = null
        set(value) {
            field = value
            rebuildOptions()
            // With no visible rows the view counts as fully checked and reports true; with rows it
            // reports false, because newly built rows start unselected.
            allChecked = !isVisible()
            onCheckedListener?.invoke(!isVisible())
        }
    var onCheckedListener: ((allChecked: Boolean) -> Unit)? = null
    private var allChecked: Boolean = false

    private fun rebuildOptions() {
        // Options with a null or blank id are dropped and get no row.
        val privacyOptions = privacyOptions?.filter { !it.id.isNullOrBlank() }
        setVisible(!privacyOptions.isNullOrEmpty())

        binding.container.removeAllViews()

        // Each rebuild empties the container and adds a new Flow; the Flow is itself a child of
        // the container, which is why updateCheckedState skips it.
        val flow = Flow(context).apply {
            setWrapMode(Flow.WRAP_CHAIN)
        }
        binding.container.addView(flow)

        privacyOptions?.forEach { option ->
            val item = TermsAgreementViewModel.inflate(
                LayoutInflater.from(context), binding.container, false
            )
            // Flow refers to its items by view id, so every row needs a unique one.
            item.root.id = View.generateViewId()
            item.agreementName.text = option.title
            item.agreementCheckBox.setOnClickListener {
                // The row's selected flag holds its checked state, which updateCheckedState reads.
                item.root.isSelected = !item.root.isSelected
                updateCheckedState()
            }
            item.agreementClickRight.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val thisView = item.agreementClickRight
                    DpUtil.preventDoubleClick(thisView)
                    val approxTime: Long = 600
                    val now = System.currentTimeMillis()
                    // Taps within 600 ms of the last handled tap are ignored: after a tap handled
                    // at 1000, a tap at 1500 returns early and one at 1700 goes ahead.
                    if (now < lastClickTime + approxTime) return
                    val activity = context as? Activity
                    activity?.let {
                        // The id and title are encoded so that reserved characters stay inside the
                        // path segment and the query value.
                        val uri = Uri.parse(
                            "csld://more/privacy_option/${Uri.encode(option.id)}?title=${Uri.encode(option.title)}"
                        )
                        DeepLinkHandler.openUri(it, uri)
                    }
                    lastClickTime = now
                }
            })
            binding.container.addView(item.root)
            flow.addView(item.root)
        }
    }

    private fun updateCheckedState() {
        // With no rows, all() is true; the listener below fires only when this combined value
        // changes.
        val allChecked = binding.container.children
            .filterNot { it is Flow }
            .all { it.isSelected }
        if (this.allChecked != allChecked) {
            this.allChecked = allChecked
            onCheckedListener?.invoke(allChecked)
        }
    }
}
