/*
 * RecyclerView adapter for a replaceable list of scratch products. setItems copies the given list
 * and redraws everything, and onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder fills the row and attaches a click listener that passes that row's product to
 * the listener set at click time.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.braroto.moves.R

/** The scratch card products; a click hands the product to the click listener. */
class ScratchListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<ScratchProduct>()
    private var onScratchClick: ((ScratchProduct) -> Unit)? = null

    fun setItems(scratches: List<ScratchProduct>) {
        // The caller's list is copied, not kept, so later changes to it reach the adapter only
        // through another setItems call.
        items.clear()
        items.addAll(scratches)
        notifyDataSetChanged()
    }

    fun setOnScratchClickListener(listener: (ScratchProduct) -> Unit) {
        onScratchClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_scratch, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val scratch = items[position]
        (holder as ProductViewHolder).bind(scratch)
        // The listener is read when the click happens, so setting it after binding still takes
        // effect. With none set, a click does nothing.
        holder.itemView.setOnClickListener { onScratchClick?.invoke(scratch) }
    }

    private class ProductViewHolder(view: View) : ScratchViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.scratch_product_image)
        private val company: TextView = view.findViewById(R.id.scratch_company_name)
        private val product: TextView = view.findViewById(R.id.scratch_product_name)
        private val cost: TextView = view.findViewById(R.id.scratch_cost)

        override fun bind(scratch: ScratchProduct) {
            Glide.with(image).load(scratch.imagePath).into(image)
            company.text = scratch.companyName
            product.text = scratch.productName
            cost.text = scratch.cost.formatWithSuffix("캐시")
        }
    }
}
