/*
 * Shows the editor's photos as square thumbnails built in code and passes taps back to
 * PhotoEditView by position. The adapter keeps its own copy of the list, which changes only
 * through setItems, removeItem and clear.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braroto.cashstagram.model.Photo
import com.bumptech.glide.Glide

/**
 * The photo editor's thumbnail row: a tap selects the photo, the corner "x" asks to remove it.
 * The selected photo is framed.
 */
class PhotoEditAdapter(private val photoEditView: PhotoEditView) : RecyclerView.Adapter<PhotoEditAdapter.ThumbHolder>() {
    private val items = ArrayList<Photo>()

    fun setItems(photos: List<Photo>) {
        items.clear()
        items.addAll(photos)
        notifyDataSetChanged()
    }

    /**
     * An index outside the list is ignored. Removing index 1 of 5 notifies the removal and then
     * rebinds positions 1 to 3, the rows that moved up.
     */
    fun removeItem(index: Int) {
        if (index in items.indices) {
            items.removeAt(index)
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, items.size - index)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder {
        // 64dp converted to pixels; the remove badge is a third of this size, pinned to the
        // top-end corner.
        val size = DimenUtils.toPx("64dp").toInt()
        val frame = FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) }
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val remove = TextView(parent.context).apply {
            text = "×"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#99000000"))
            gravity = Gravity.CENTER
        }
        frame.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val removeSize = size / 3
        frame.addView(remove, FrameLayout.LayoutParams(removeSize, removeSize, Gravity.TOP or Gravity.END))
        return ThumbHolder(frame, image, remove)
    }

    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val photo = items[position]
        // The thumbnail is loaded from description when the photo has one, and from caption
        // otherwise.
        val uri = if (photo.hasDescription()) photo.description else photo.caption
        Glide.with(holder.image).load(android.net.Uri.parse(uri)).into(holder.image)
        // Selection shows as a coloured background, and the padding leaves a border of that colour
        // visible around the image.
        holder.itemView.setBackgroundColor(if (photo.isSelected) Color.parseColor("#FF3D7BFF") else Color.TRANSPARENT)
        holder.itemView.setPadding(4, 4, 4, 4)
        holder.itemView.setOnClickListener {
            // The position is read at click time because removals shift rows after binding.
            // NO_POSITION, which occurs during a pending layout change, is ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                photoEditView.onPhotoSelected(index)
                // Rebinds every row so that each frame follows its photo's isSelected.
                notifyDataSetChanged()
            }
        }
        holder.remove.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) photoEditView.onRemovePhotoClick(index)
        }
    }

    class ThumbHolder(frame: FrameLayout, val image: ImageView, val remove: TextView) : RecyclerView.ViewHolder(frame)
}
