package unnamed

import com.braroto.moves.R
import com.bumptech.glide.Glide

/**
 * One brand of the store's brand strip: its logo and name; a tap hands the brand to selectBrand.
 */
class BrandViewHolder(
    adapter: RecyclerViewAdapter,
    private val selectBrand: (StoreBrand) -> Unit
) : RecyclerViewAdapter.ViewHolder<StoreBrand>(adapter, R.layout.holder_store_brand) {

    private val binding = LogoItemBinding.bind(itemView)

    override fun bind(item: StoreBrand, position: Int) {
        binding.brandName.text = item.name
        Glide.with(binding.brandLogo).load(item.image).into(binding.brandLogo)
        itemView.setOnClickListener { selectBrand(item) }
    }
}
