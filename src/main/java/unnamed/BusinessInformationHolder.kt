/*
 * Binds one BusinessRegistrationInfo row: the base holder's bind runs first, then the item goes to
 * the generated view binding.
 */
package unnamed

import com.braroto.moves.R

class BusinessInformationHolder(adapter: RecyclerViewAdapter) : RecyclerViewAdapter.ViewHolder<BusinessRegistrationInfo>(adapter, R.layout.business_registration_information_holder) {
    private val binding = BusinessRegistrationInformationHolderBinding.bind(itemView)

    override fun bind(item: BusinessRegistrationInfo, position: Int) {
        super.bind(item, position)

        binding.bind(item)
    }
}
