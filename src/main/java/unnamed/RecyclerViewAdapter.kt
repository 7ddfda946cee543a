/*
 * Keeps a list of (view type, item) pairs behind a RecyclerView and turns edits to that list into
 * adapter notifications. Subclasses build holders in createViewHolder, and the adapter binds each
 * holder to the item found through getItem. Edits made inside updateItems are diffed against a
 * snapshot by reflecting over fields marked ItemKey and ContentKey. Changed ContentKey field names
 * reach bindPartial. onAttachedToRecyclerView must run before any holder is created, because
 * holders read recyclerView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.reflect.Field

abstract class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder<Any>>() {


    companion object {
        /**
         * Stands in for a null item, since pairs hold non-null values.
         */
        val placeholder = Any()
    }


    /** Fields compared for content equality and reported as partial-update payloads. */
    @Target(AnnotationTarget.FIELD)
    annotation class ContentKey

    /** Fields compared to decide whether two entries are the same item. */
    @Target(AnnotationTarget.FIELD)
    annotation class ItemKey

    /**
     * Its context field reads adapter.recyclerView during construction, so a holder can only be
     * built after the adapter is attached.
     */
    open class ViewHolder<ITEM>(val adapter: RecyclerViewAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        constructor(adapter: RecyclerViewAdapter, @LayoutRes res: Int) : this(
            adapter,
            LayoutInflater.from(adapter.recyclerView.context).inflate(res, adapter.recyclerView, false)
        )

        /**
         * Cancels the RecyclerView's padding on the cross axis with equal negative margins: left
         * and right in a vertical list, top and bottom in a horizontal one. Unknown layout
         * managers count as vertical. The item's layout params must be MarginLayoutParams, or the
         * cast throws.
         */
        fun adjustMargins() {
            val lm = adapter.recyclerView.layoutManager
            val vertical = when (lm) {
                is LinearLayoutManager -> lm.orientation == RecyclerView.VERTICAL
                is StaggeredGridLayoutManager -> lm.orientation == RecyclerView.VERTICAL
                else -> true
            }

            (itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                if (vertical) {
                    leftMargin = -adapter.recyclerView.paddingLeft
                    rightMargin = -adapter.recyclerView.paddingRight
                } else {
                    topMargin = -adapter.recyclerView.paddingTop
                    bottomMargin = -adapter.recyclerView.paddingBottom
                }
            }
        }

        val context = adapter.recyclerView.context
        open fun bind(item: ITEM, position: Int) = Unit
        open fun onAttached() = Unit
        open fun onDetached() = Unit

        /** partial update on some key-values in recycler view item, return true if handled **/
        open fun bindPartial(item: ITEM, position: Int, payloads: ArrayList<String>): Boolean = false
    }

    /**
     * Assigned in onAttachedToRecyclerView; because it is lateinit, reading it before that throws.
     */
    open lateinit var recyclerView: RecyclerView
    val viewHolders = ArrayList<ViewHolder<*>>()
    abstract fun createViewHolder(viewType: Int): ViewHolder<*>
    val items = ArrayList<Pair<Int, Any>>()


    open fun addItemAt(position: Int = items.size, item: Any? = null, viewType: Int = 0) {
        insertPair(position, Pair(viewType, item ?: placeholder))
    }

    open fun insertPair(position: Int, pair: Pair<Int, Any>) {
        // Positions past the end are clamped, so inserting at 5 into a list of 2 appends at index
        // 2.
        items.add(minOf(items.size, position), pair)
    }

    /**
     * Removes only the first matching entry and returns false when there is none; removeItem works
     * the same way by item equality.
     */
    fun removeByViewType(viewType: Int) = items.firstOrNull { it.first == viewType }?.let { items.remove(it) } ?: false
    fun removeItem(item: Any) = items.firstOrNull { it.second == item }?.let { items.remove(it) } ?: false
    fun removeAllByViewType(viewType: Int) = items.removeAll(ViewTypeMatcher(viewType))

    fun getItem(position: Int): Any {
        val item = items[getDataPosition(position)]
        return item.second
    }

    /**
     * Returns the position unchanged. getItem, getItemViewType and both bind paths go through it,
     * so an override remaps all of them together.
     */
    open fun getDataPosition(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[getDataPosition(position)]
        return item.first
    }

    val diffCallback by lazy { DiffCallback() }
    inner class DiffCallback : DiffUtil.Callback() {
        /**
         * Copy of items taken before the edit: old positions index this list, and new positions
         * index the live items.
         */
        lateinit var snapshot: ArrayList<Pair<Int, Any>>


        /**
         * Entries match only if their classes and view types agree and every field carrying
         * keyAnnotation holds equal values in both. Only fields declared on the old item's own
         * class are read. Each field is made accessible for the read, and its previous
         * accessibility is restored afterwards.
         */
        fun matchesBy(oldItemPosition: Int, newItemPosition: Int, keyAnnotation: Class<out Annotation>): Boolean {
            val oldEntry = snapshot[oldItemPosition]
            val newEntry = items[newItemPosition]
            if (oldEntry.second.javaClass.name != newEntry.second.javaClass.name) return false
            if (oldEntry.first != newEntry.first) return false

            val fs = oldEntry.second.javaClass.declaredFields
                .filter { it.isAnnotationPresent(keyAnnotation) }
                .toMutableList()

            var foundAnyKey = false
            fs.forEach {
                val accessible = it.isAccessible
                it.isAccessible = true
                val item1 = it.get(oldEntry.second)
                val item2 = it.get(newEntry.second)
                it.isAccessible = accessible
                if (item1 != item2) return false
                foundAnyKey = true
            }

            // without key fields, entries only match when equal or when one of them is the placeholder
            if (!foundAnyKey && oldEntry != placeholder && newEntry != placeholder && oldEntry != newEntry) return false
            return true
        }

        /**
         * Returns the names of ContentKey fields whose values differ. For example, if title and
         * price are annotated and only price changed, it returns ["price"]. It returns null when
         * the classes differ or when no annotated field changed.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldEntry = snapshot[oldItemPosition]
            val newEntry = items[newItemPosition]
            return if (oldEntry.second.javaClass.name == newEntry.second.javaClass.name) {
                val changes = ArrayList<String>()
                val fs: List<Field> = oldEntry.second.javaClass.declaredFields
                    .filter { it.isAnnotationPresent(ContentKey::class.java) }

                fs.forEach {
                    val accessible = it.isAccessible
                    it.isAccessible = true
                    val item1: Any? = it.get(oldEntry.second)
                    val item2: Any? = it.get(newEntry.second)
                    it.isAccessible = accessible
                    if (item1 != item2) {
                        changes += it.name
                    }
                }
                return changes.takeIf { it.size > 0 }
            } else null
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            matchesBy(oldItemPosition, newItemPosition, ContentKey::class.java)

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            matchesBy(oldItemPosition, newItemPosition, ItemKey::class.java)

        override fun getNewListSize(): Int {
            return items.size
        }

        override fun getOldListSize(): Int {
            return snapshot.size
        }
    }


    fun removeAll(items: List<Any?>?) {
        items?.forEach { if (it != null) removeItem(it) }
    }

    fun addAllItems(items: List<Any?>?, viewType: Int = 0) {
        items?.forEachIndexed { i, it -> addItemAt(item = it, viewType = viewType) }
    }

    /**
     * Element i goes to position + i, so the inserted block keeps its order.
     */
    fun addAllAt(position: Int, items: List<Any?>?, viewType: Int) {
        items?.forEachIndexed { i, it ->
            addItemAt(position = i + position, item = it, viewType = viewType)
        }
    }


    fun scrollToPosition(position: Int) {
        // For a looping adapter the position is shifted by initialPosition; other layout managers
        // ignore the request.
        val pos = position + if (this is LoopingPagerAdapter && isLooping) initialPosition else 0
        when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.scrollToPositionWithOffset(pos, 0)
            is StaggeredGridLayoutManager -> lm.scrollToPositionWithOffset(pos, 0)
            else -> Unit
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this@RecyclerViewAdapter.recyclerView = recyclerView

        if (this is LoopingPagerAdapter) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(initialPosition, 0)
        }
    }

    open fun clearItems() {
        items.clear()
    }

    /**
     * Runs block on the live items and then notifies the RecyclerView. If diffNotify is set and
     * the previous list was non-empty, DiffUtil compares the snapshot with the result; otherwise,
     * including the first fill, the whole list is refreshed.
     */
    fun updateItems(
        diffNotify: Boolean = true,
        detectMoves: Boolean = true,
        block: RecyclerViewAdapter.(RecyclerViewAdapter) -> Unit
    ) {
        // The copy must be taken before block runs, because it serves as the old list for the
        // diff.
        val snapshot = ArrayList(items)

        block(this)

        if (diffNotify && snapshot.size != 0) {
            diffCallback.snapshot = snapshot
            // If diffing or dispatching throws, a one-shot scroll listener waits for a scroll
            // state change outside layout, removes itself and refreshes everything.
            try {
                DiffUtil.calculateDiff(diffCallback, detectMoves).dispatchUpdatesTo(this@RecyclerViewAdapter)
            } catch (e: Exception) {
                recyclerView.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (!recyclerView.isComputingLayout) {
                                recyclerView.removeOnScrollListener(this)
                                try {
                                    notifyDataSetChanged()
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    })
            }
        } else {
            notifyDataSetChanged()
        }

        // Resets a looping adapter's offset to initialPosition and scrolls back to the first item.
        if (this is LoopingPagerAdapter && offset != initialPosition) {
            offset = initialPosition
            scrollToPosition(0)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<Any>, position: Int) {
        holder.bind(getItem(position), getDataPosition(position))
    }

    override fun onBindViewHolder(holder: ViewHolder<Any>, position: Int, payloads: MutableList<Any>) {
        val payload: ArrayList<String>? = payloads.filterIsInstance<ArrayList<String>>().firstOrNull()

        // If there is no field-name payload, or bindPartial returns false, super falls back to the
        // full bind.
        if (payload == null || !holder.bindPartial(getItem(position), getDataPosition(position), payload)) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Declared final so holders come only from createViewHolder; the cast is unchecked.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Any> =
        createViewHolder(viewType) as ViewHolder<Any>

    override fun onViewAttachedToWindow(holder: ViewHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        if (!viewHolders.contains(holder)) {
            viewHolders += holder
        }
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder<Any>) {
        holder.onDetached()
        viewHolders.remove(holder)
        super.onViewDetachedFromWindow(holder)
    }

}
