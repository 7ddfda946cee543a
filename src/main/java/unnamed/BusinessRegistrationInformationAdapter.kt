/*
 * Supplies rows for a list of business registration entries. createViewHolder inflates one row
 * layout against the adapter's recyclerView and wraps it in InfoViewHolder, which copies each
 * item's title and content into the row's two text views.
 */
package unnamed

import android.view.LayoutInflater

/** The rows of the business registration information: a title and its content per row. */
class BusinessRegistrationInformationAdapter : RecyclerViewAdapter() {

    override fun createViewHolder(viewType: Int): ViewHolder<*> {
        // attachToRoot is false because RecyclerView adds row views itself; the parent still gives
        // the row its layout params.
        val binding = BusinessRegistrationInformationHolderBinding.inflate(
            LayoutInflater.from(recyclerView.context), recyclerView, false
        )
        return InfoViewHolder(this, binding)
    }

    class InfoViewHolder(
        adapter: RecyclerViewAdapter,
        private val binding: BusinessRegistrationInformationHolderBinding
    ) : ViewHolder<BusinessRegistrationInfo>(adapter, binding.root) {
        override fun bind(item: BusinessRegistrationInfo, position: Int) {
            binding.titleText.text = item.title
            binding.contentText.text = item.content
        }
    }
}
