/*
 * Shows a string list in a bottom sheet and reports the tapped row's index and text to
 * itemSelectedListener. newInstance stores the title through the dialog attributes, and puts the
 * list and the selected index in the fragment arguments. onCreateCustomView inflates the layout,
 * installs it as the custom view, and wires the close button, the list touch handler and the
 * adapter. onViewsBound then fills the adapter from the arguments and scrolls near the selection.
 * binding is lateinit and is only assigned in onCreateCustomView, so onViewsBound needs that to
 * have run first. Every click handler here ignores repeat clicks within 600 ms.
 */
package com.braroto.common.util.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.braroto.common.R
import unnamed.DialogStyle
import unnamed.ListBottomSheetBinding
import unnamed.ListItemBinding
import unnamed.RecyclerViewAdapter
import unnamed.attributes
import unnamed.hideKeyboard
import unnamed.withDialogAttributes

open class NbtListBottomSheetDialog : NbtBottomSheetDialog() {

    private lateinit var binding: ListBottomSheetBinding
    var itemSelectedListener: ((Int, String) -> Unit)? = null
    private val itemAdapter = ItemAdapter()

    companion object {
        fun newInstance(title: String?, selected: Int, list: ArrayList<String>, onItemSelectedListener: (Int, String) -> Unit): NbtListBottomSheetDialog {
            return NbtListBottomSheetDialog().apply {
                withDialogAttributes(
                    buttonType = DialogStyle.NONE,
                    titleText = title
                )
                // requireArguments throws if no arguments bundle is present, so these puts rely on
                // a bundle already being attached when they run.
                requireArguments().putInt("selected", selected)
                requireArguments().putStringArrayList("list", list)
                // The listener lives only in this field, not in the arguments. ItemClickListener
                // calls it with ?., so a null listener just skips the callback.
                this.itemSelectedListener = onItemSelectedListener
            }
        }
    }

    override fun onViewsBound() {
        super.onViewsBound()

        // Bind layout attributes to the views
        binding.bind(attributes())

        // Update the adapter with the given list
        if (requireArguments().containsKey("list")) {
            // Clearing before adding keeps repeated calls from appending the list twice.
            itemAdapter.updateItems {
                clearItems()
                addAllItems(requireArguments().getStringArrayList("list"))
            }
        }

        // Scroll so that the item before the selected one is at the top
        val selected = requireArguments().getInt("selected", 0)
        // The item before the selection is scrolled to the top at offset 0. For example, selected
        // 5 brings position 4 to the top, while 0 and 1 leave the list at its default top
        // position.
        if (selected > 1) {
            (binding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selected - 1, 0)
        }
    }

    override fun onCreateCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateCustomView(inflater, container, savedInstanceState)
        binding = ListBottomSheetBinding.inflate(inflater, container, false)
        setCustomView(binding.root)

        // Set up dismiss event and list touch event
        binding.close.setOnClickListener(DismissClickListener(binding.close, DismissClickListener.DELAY, this))
        // Cancellation is off while the list is being dragged and is turned back on at ACTION_UP or
        // ACTION_CANCEL.
        binding.list.setOnTouchListener { _, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> isCancelable = false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isCancelable = true
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
            // normally.
            return@setOnTouchListener false
        }
        binding.list.adapter = itemAdapter
    }

    /* Adapter */
    private inner class ItemAdapter : RecyclerViewAdapter() {
        /**
         * Every view type gets the same single-line item holder.
         */
        override fun createViewHolder(viewType: Int): RecyclerViewAdapter.ViewHolder<*> {
            return ItemViewHolder(this)
        }

        private inner class ItemViewHolder(adapter: RecyclerViewAdapter)
            : RecyclerViewAdapter.ViewHolder<String>(adapter, R.layout.nbt_list_bottom_sheet_dialog_item) {

            private val binding = ListItemBinding.bind(itemView)

            override fun bind(item: String, position: Int) {
                super.bind(item, position)
                binding.title.text = item
                // A new listener is created on each bind, so it carries the position and text of
                // the item currently bound and starts with a fresh click time.
                binding.root.setOnClickListener(ItemClickListener(binding.root, ItemClickListener.DELAY, this@NbtListBottomSheetDialog, position, item))
            }
        }
    }

    /* ClickListener */
    private class DismissClickListener(private val view: View,
                                       private val delay: Long,
                                       private val dialog: NbtListBottomSheetDialog)
        : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            view.hideKeyboard()
            // Debounce click events
            val elapsedTime = System.currentTimeMillis()
            // lastClickTime starts at 0, so the first click passes. A second click within 600 ms,
            // for example 400 ms later, returns here. The time is stored only after dismiss has
            // run.
            if (elapsedTime < lastClickTime + delay) return
            dialog.dismiss()
            lastClickTime = elapsedTime
        }

        companion object {
            const val DELAY = 600L // Delay time between clicks in milliseconds
        }
    }

    private class ItemClickListener(private val view: View,
                                    private val delay: Long,
                                    private val dialog: NbtListBottomSheetDialog,
                                    private val position: Int,
                                    private val text: String)
        : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            view.hideKeyboard()
            // Debounce click events
            val elapsedTime = System.currentTimeMillis()
            if (elapsedTime < lastClickTime + delay) return
            dialog.itemSelectedListener?.invoke(position, text)
            // The selection callback runs before any dismiss, and whether the sheet closes depends
            // on dismissOnClick.
            if (dialog.dismissOnClick) dialog.dismiss()
            lastClickTime = elapsedTime
        }

        companion object {
            const val DELAY = 600L // Delay time between clicks in milliseconds
        }
    }
}
