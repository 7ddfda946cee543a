/*
 * Shows a dialog listing strings in a RecyclerView and reports a tapped row's index and text to
 * itemClickListener. newInstance stores "selected" and "list" in the arguments and the callback in
 * the field. onCustomViewCreated inflates the binding and attaches the adapter. onInitViews reads
 * that binding, so it must run afterwards; it fills the adapter from the arguments and scrolls
 * near the selected row. Close and row clicks each pass through a per-listener time debounce
 * before acting.
 */
package com.braroto.common.util.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.braroto.common.R
import unnamed.DialogStyle
import unnamed.DpUtil
import unnamed.NbtListDialogBinding
import unnamed.NbtListDialogItemBinding
import unnamed.RecyclerViewAdapter
import unnamed.attributes
import unnamed.withDialogAttributes

class NbtListDialog: NbtDialog() {

    private val adapter = ItemAdapter()
    var itemClickListener: ((Int, String) -> Unit)? = null

    lateinit var binding: NbtListDialogBinding

    override fun onCustomViewCreated(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCustomViewCreated(inflater, container, savedInstanceState)

        // binding is lateinit, so any access before this assignment throws.
        binding =
            NbtListDialogBinding.inflate(layoutInflater)
        setCustomView(binding.root)

        binding.close.setOnClickListener(CloseClickListener(binding.close, 600, this))

        binding.recyclerView.adapter = adapter
    }

    class CloseClickListener(
        private val view: View,
        private val intervalMillis: Long,
        private val dialog: NbtListDialog
    ): View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            DpUtil.onViewClick(view)

            // Ignore clicks that come within intervalMillis of the last handled one
            val time = System.currentTimeMillis()
            // With intervalMillis 600 and a handled click at time 1000, a click at 1400 is dropped
            // and one at 1600 passes. lastClickTime starts at 0, so the first click always passes.
            if (time < lastClickTime + intervalMillis) return
            dialog.dismiss()
            lastClickTime = time
        }
    }

    override fun onInitViews() {
        super.onInitViews()

        binding.setAttributes(attributes())

        if (requireArguments().containsKey("list")) {
            // The adapter's contents are cleared and replaced by the argument list; if "list" is
            // absent, the adapter is left untouched.
            adapter.updateItems {
                clearItems()
                addAllItems(requireArguments().getStringArrayList("list"))
            }
        }

        val selected = requireArguments().getInt("selected", 0)
        // Rows 0 to 2 are already near the top, so no scroll happens for them. For selected 5, row
        // 3 is placed at the top, leaving two rows visible above the selected one. The cast
        // requires the RecyclerView to already have a LinearLayoutManager.
        if (selected > 2) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(selected - 2, 0)
        }
    }

    private inner class ItemAdapter: RecyclerViewAdapter() {
        override fun createViewHolder(viewType: Int): ViewHolder<*> {
            return ItemViewHolder(this)
        }

        private inner class ItemViewHolder(adapter: RecyclerViewAdapter): ViewHolder<String>(adapter, R.layout.nbt_list_dialog_item) {

            private val binding: NbtListDialogItemBinding = NbtListDialogItemBinding.bind(itemView)

            override fun bind(item: String, position: Int) {
                super.bind(item, position)
                binding.text.text = item
                // A new listener is built on every bind, so it captures the current position and
                // item. This also resets its debounce state.
                binding.root.setOnClickListener(ItemClickListener(binding.root, 600, this@NbtListDialog, position, item))
            }
        }
    }

    class ItemClickListener(
        private val view: View,
        private val intervalMillis: Long,
        private val dialog: NbtListDialog,
        private val index: Int,
        private val item: String
    ): View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            DpUtil.onViewClick(view)

            // Ignore clicks that come within intervalMillis of the last handled one
            val time = System.currentTimeMillis()
            if (time < lastClickTime + intervalMillis) return

            // The callback runs before any dismissal. The dialog only closes when
            // dismissOnButtonClick is set.
            dialog.itemClickListener?.invoke(index, item)
            if (dialog.dismissOnButtonClick) dialog.dismiss()
            lastClickTime = time
        }
    }

    companion object {
        fun newInstance(
            caption: String?,
            selected: Int,
            list: ArrayList<String>,
            positiveText: String? = null,
            negativeText: String? = null,
            onClickListener: (Int, String) -> Unit,
        ): NbtListDialog {
            return NbtListDialog().apply {
                withDialogAttributes(
                    buttonType = DialogStyle.NONE,
                    captionText = caption,
                    primaryButtonText = positiveText,
                    secondaryButtonText = negativeText
                )
                // These keys must match the ones read in onInitViews.
                requireArguments().putInt("selected", selected)
                requireArguments().putStringArrayList("list", list)
                itemClickListener = onClickListener
            }
        }
    }
}
