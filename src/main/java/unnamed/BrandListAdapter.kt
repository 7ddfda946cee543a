/*
 * Recycler adapter that creates a BrandViewHolder, given the selectBrand callback, for every view
 * type.
 */
package unnamed

class BrandListAdapter(private val selectBrand: (StoreBrand) -> Unit) : RecyclerViewAdapter() {

    override fun createViewHolder(viewType: Int): RecyclerViewAdapter.ViewHolder<*> = BrandViewHolder(this, selectBrand)
}
