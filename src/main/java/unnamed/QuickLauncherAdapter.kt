/*
 * Backs a quick-launcher strip made of an add cell and app cells, with every size set from
 * cellWidth and gap. All actions go out through the constructor callbacks: add, launching a
 * package, deleting an entity, and update once a drag ends. A long press starts a drag and puts
 * the shared mode into EDIT, so delete buttons appear when items are rebound. Each click listener
 * drops repeat clicks within 600 ms.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import com.braroto.moves.R
import unnamed.DragAndDropCallback.DragViewHolder

class QuickLauncherAdapter(
	val loadApplicationIcon: (packageName: String, onReady: (Bitmap?) -> Unit) -> Unit,
	val cellWidth: Int,
	val gap: Int,
	val add: () -> Unit,
	val update: () -> Unit,
	val delete: (entity: QuickLauncherEntity) -> Unit,
	val launcher: (packageName: String) -> Unit,
) : DragDropAdapter() {
	/**
	 * EDIT shows each item's delete button the next time that item is bound.
	 */
	enum class LauncherMode {
		EDIT,
		NONE
	}

	/**
	 * The holder's sizes are set once when it is created, and bind wires one entity's icon, click,
	 * long press and delete button.
	 */
	private inner class LauncherItemViewHolder : ViewHolder<QuickLauncherEntity>(R.layout.view_quick_launcher_item),
		DragViewHolder {
		private val binding = QuickLauncherItemBinding.bind(itemView)

		init {
			binding.root.setStartMargin(gap / 2)
			binding.root.setEndMargin(gap / 2)
			binding.iconContainer.layoutParams.width = cellWidth
			binding.iconContainer.layoutParams.height = cellWidth
			// The icon takes about 0.696 of the cell width; for example, cellWidth 115 gives 80
			// px.
			binding.icon.layoutParams.height = (0.6956521739130435f * cellWidth).toInt()
			binding.icon.layoutParams.width = (0.6956521739130435f * cellWidth).toInt()
			binding.delete.layoutParams.height = (0.391304347826087f * cellWidth).toInt()
			binding.delete.layoutParams.width = (0.391304347826087f * cellWidth).toInt()
			// The delete button is moved right and up by gap/9; for example, gap 18 moves it 2 px.
			binding.delete.translationX = gap * 0.1111111111111111f
			binding.delete.translationY = -(gap * 0.1111111111111111f)
		}

		override fun bind(item: QuickLauncherEntity, position: Int) {
			super.bind(item, position)

			loadApplicationIcon(item.packageName) { icon -> binding.icon.setImageBitmap(icon) }

			// A new listener is made on each bind, so the debounce time starts over after a
			// rebind.
			binding.root.setOnClickListener(LauncherClickListener(binding.root, 600, this@QuickLauncherAdapter, item))
			binding.root.setOnLongClickListener { view ->
				beginDrag(this)
				// Switch to edit mode and rebind the other items so their delete buttons appear.
				if (mode != LauncherMode.EDIT) {
					mode = LauncherMode.EDIT
					val index = this.adapterPosition
					// Only the pressed holder is skipped. For example, index 2 of 5 items notifies
					// positions 0–1 and 3–4.
					if (index > 0) this.adapter.notifyItemRangeChanged(0, index)
					if (index < this.adapter.itemCount - 1) this.adapter.notifyItemRangeChanged(index + 1, this.adapter.itemCount - (index + 1))
				}
				// Returning true consumes the long press, so no click fires after it.
				true
			}

			// Visibility is recomputed on every bind, which is why a mode change has to notify the
			// other items.
			binding.delete.setVisibleIf(mode == LauncherMode.EDIT)
			binding.delete.setOnClickListener(DeleteClickListener(binding.delete, 600, this@QuickLauncherAdapter, item))
		}

		override fun isDropEnabled() = true

		/**
		 * Only the end of a drag triggers update; the start of a drag does nothing.
		 */
		override fun setDragging(dragging: Boolean) {
			if (!dragging) {
				update()
			}
		}
	}

	// Ignores clicks that come within delayMillis of the last accepted one.
	private inner class AddClickListener(
		private val view: View,
		private val delayMillis: Long,
		private val adapter: QuickLauncherAdapter
	) : View.OnClickListener {
		/**
		 * The value starts at 0, so the first click is always accepted.
		 */
		private var lastClickTime: Long = 0

		override fun onClick(v: View) {
			view.hideKeyboard()
			val currentTime = System.currentTimeMillis()
			// Rejected clicks do not move lastClickTime. For example, if a click is accepted at
			// 1000, one at 1500 is dropped and one at 1600 runs. The keyboard is hidden even for
			// dropped clicks.
			if (currentTime < lastClickTime + delayMillis) return
			adapter.add()
			lastClickTime = currentTime
		}
	}

	// Ignores clicks that come within delayMillis of the last accepted one.
	private inner class LauncherClickListener(
		private val view: View,
		private val delayMillis: Long,
		private val adapter: QuickLauncherAdapter,
		private val item: QuickLauncherEntity,
	) : View.OnClickListener {
		private var lastClickTime: Long = 0

		override fun onClick(v: View) {
			view.hideKeyboard()
			val currentTime = System.currentTimeMillis()
			if (currentTime < lastClickTime + delayMillis) return
			adapter.launcher(item.packageName)
			lastClickTime = currentTime
		}
	}

	// Ignores clicks that come within delayMillis of the last accepted one.
	private inner class DeleteClickListener(
		private val view: View,
		private val delayMillis: Long,
		private val adapter: QuickLauncherAdapter,
		private val item: QuickLauncherEntity,
	) : View.OnClickListener {
		private var lastClickTime: Long = 0

		override fun onClick(v: View) {
			view.hideKeyboard()
			val currentTime = System.currentTimeMillis()
			if (currentTime < lastClickTime + delayMillis) return
			adapter.delete(item)
			lastClickTime = currentTime
		}
	}

	/**
	 * The mode is public. Within this class it only changes from NONE to EDIT.
	 */
	var mode: LauncherMode = LauncherMode.NONE

	override fun createViewHolder(viewType: Int): ViewHolder<*> {
		return when (viewType) {
			// The add cell's icon uses a larger ratio; for example, cellWidth 115 gives 90 px. Its
			// listener is attached once because the cell carries no item.
			ADD -> object : ViewHolder<Any>(R.layout.view_quick_launcher_item_add) {
				private val binding = QuickLauncherItemAddBinding.bind(itemView)

				init {
					binding.root.setStartMargin(gap / 2)
					binding.root.setEndMargin(gap / 2)
					binding.iconContainer.layoutParams.width = cellWidth
					binding.iconContainer.layoutParams.height = cellWidth
					binding.icon.layoutParams.width = (0.7826086956521739f * cellWidth).toInt()
					binding.icon.layoutParams.height = (0.7826086956521739f * cellWidth).toInt()

					binding.root.setOnClickListener(AddClickListener(binding.root, 600, this@QuickLauncherAdapter))
				}
			}

			// Any view type other than ADD or ITEM throws.
			ITEM -> LauncherItemViewHolder()
			else -> throw Exception("Unknown view type: $viewType")
		}
	}

	companion object {
		private const val ADD: Int = 0
		private const val ITEM: Int = 1
	}
}
