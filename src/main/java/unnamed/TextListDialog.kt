/*
 * Shows a titled, clickable list of strings in a dialog, set up through Builder. create runs the
 * init block on a new Builder, and the Builder constructor copies its settings into a
 * TextListAdapter and the bound views. Tapping a row dismisses the dialog before the click
 * listener gets the row position. Lists of one to three items get a fixed height of 60 dp per row;
 * any other size keeps the layout's own height.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.braroto.auth.R

/** Dialog that displays a list of items in a RecyclerView. */
class TextListDialog(
    activity: Activity
) : Dialog(activity, R.style.Theme_TextListDialog) {

    /**
     * Inflated for every instance, but only the Builder constructor sets it as the content view.
     */
    private val binding: TextListDialogBinding = TextListDialogBinding.inflate(layoutInflater)

    constructor(builder: Builder) : this(builder.activity) {
        setContentView(binding.root)
        // Counts the items before they reach the adapter; a null list counts as 0, which leaves
        // the height unchanged.
        updateListHeight(builder.items?.count() ?: 0)
        binding.textRecyclerView.layoutManager = builder.layoutManager
        // The row callback dismisses first, then forwards the position to the builder's listener
        // only if one was set.
        binding.textRecyclerView.adapter = TextListAdapter { position ->
            this.dismiss()
            builder.clickListener?.let { it(position) }
        }.also {
            // Initialize the items and second items if they aren't 'null'
            builder.items?.let { items -> it.setItems(items) }
            builder.secondaryItems?.let { items -> it.setSecondaryItems(items) }
            // Secondary text appears only when this is true and secondaryItems is not empty, as
            // checked in onBindViewHolder.
            it.setShowSecondary(builder.isMultiLine)
        }

        binding.titleText.text = builder.title ?: ""
        binding.closeButton.setOnClickListener { this.dismiss() } // Close button closes dialog

        // isCancelable is always true in Builder, so the back key cancels and a tap on
        // constraintLayout dismisses.
        setCancelable(builder.isCancelable)
        if (builder.isCancelable) {
            binding.constraintLayout.setOnClickListener { dismiss() }
        }
        // Keeps clicks on the title from reaching the layout behind it
        binding.titleText.setOnClickListener { }
    }

    companion object {
        /** Use [init] to configure the builder of a new TextListDialog */
        fun create(activity: Activity, init: Builder.() -> Unit): TextListDialog {
            // The Builder constructor runs init before the dialog reads any of its fields.
            return TextListDialog(Builder(activity, init))
        }
    }

    fun updateListHeight(count: Int) {
        // Example: 2 items set the height to twice the pixel value of 60 dp; 0 or 4 items return
        // with no change.
        if (count !in 1..3) return
        ConstraintSet().let { constraints ->
            constraints.clone(binding.constraintLayout)
            constraints.constrainHeight(
                R.id.text_recycler_view,
                DisplayUtils.dpToPx(binding.textRecyclerView.context, 60) * count
            )
            // Starting the delayed transition before applyTo animates the height change instead of
            // jumping to it.
            TransitionManager.beginDelayedTransition(binding.constraintLayout)
            constraints.applyTo(binding.constraintLayout)
        }
    }

    /** Builder object to use when creating an instance of TextListDialog */
    class Builder(val activity: Activity) {
        /**
         * Setters are private, so values come only from the chained set methods, which return the
         * builder through apply.
         */
        var items: ArrayList<String>? = null
            private set
        var clickListener: ((Int) -> Unit)? = null
            private set
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        var title: String? = null
            private set
        val isCancelable: Boolean = true
        var isMultiLine: Boolean = false
            private set
        var secondaryItems: ArrayList<String>? = null
            private set

        constructor(activity: Activity, init: Builder.() -> Unit) : this(activity) {
            init(this)
        }

        fun setItems(items: ArrayList<String>) = apply { this.items = items }

        fun setOnItemClick(clickItem: (Int) -> Unit) =
            apply { this.clickListener = clickItem }

        fun setSecondaryItems(optionArrayList: ArrayList<String>) =
            apply { this.secondaryItems = optionArrayList }

        fun setTitle(title: String) = apply { this.title = title }

        fun setMultiLine(isShowMultiLine: Boolean) = apply { this.isMultiLine = isShowMultiLine }
    }

    /**
     * Holds primary strings and optional secondary strings that share the same row positions.
     */
    class TextListAdapter(private val onClickItem: (Int) -> Unit) :
        RecyclerView.Adapter<TextListViewHolder>() {

        private var items: ArrayList<String> = ArrayList()
        private var secondaryItems: ArrayList<String> = ArrayList()
        private var showSecondary = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextListViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return TextListViewHolder(
                layoutInflater.inflate(R.layout.text_list_holder, parent, false)
            )
        }

        override fun onBindViewHolder(holder: TextListViewHolder, position: Int) {
            TextListHolderBinding.bind(holder.itemView).apply {
                primaryText.text = items[position] ?: ""
                primaryText.setOnClickListener {
                    onClickItem(position)
                }
                // Both lines report the same position, so a tap on either selects the row.
                // secondaryItems is read at the position from items, so when shown it needs at
                // least as many entries as items.
                if (showSecondary && secondaryItems.count() > 0) {
                    secondaryText.visibility = View.VISIBLE
                    secondaryText.text = secondaryItems[position] ?: ""
                    secondaryText.setOnClickListener {
                        onClickItem(position)
                    }
                }
            }
        }

        /**
         * The row count follows items only; secondaryItems never changes it.
         */
        override fun getItemCount(): Int = items.count()

        fun setItems(stringArray: ArrayList<String>) {
            this.items = stringArray
            this.notifyDataSetChanged()
        }

        fun setSecondaryItems(stringArray: ArrayList<String>) {
            this.secondaryItems = stringArray
            this.notifyDataSetChanged()
        }

        /**
         * Unlike the setters above, this doesn't notify the adapter, so it only affects rows bound
         * after the call.
         */
        fun setShowSecondary(enable: Boolean) {
            this.showSecondary = enable
        }
    }

    class TextListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
