package unnamed

import android.graphics.Color
import com.bumptech.glide.Glide
import com.braroto.moves.R

/** A page of the store's rolling board: the banner image on its background colour; a tap selects it. */
class StoreBannerViewHolder(
    adapter: RecyclerViewAdapter,
    private val selectBanner: (TabInfo) -> Unit
) : RecyclerViewAdapter.ViewHolder<TabInfo>(adapter, R.layout.holder_store_banner) {
    private val binding = HolderStoreBannerBinding.bind(itemView)

    override fun bind(item: TabInfo, position: Int) {
        super.bind(item, position)
        val color = try {
            item.backgroundColor?.let { Color.parseColor(it) } ?: Color.TRANSPARENT
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
        binding.root.setBackgroundColor(color)
        Glide.with(binding.bannerImage).load(item.imageUrl).into(binding.bannerImage)
        binding.root.setOnClickListener { selectBanner(item) }
    }
}
