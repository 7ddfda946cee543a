/*
 * Shows one mate row: its target step count, and an image that switches with the row's selected
 * state. Selection follows the item's isLoading value. That value is observed through the
 * lifecycle owner found when the container resumes, not at bind time. Taps hide the keyboard and
 * pass the item to selectMate, with repeat taps within 600 ms ignored.
 */
package unnamed

import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.braroto.moves.R

class MateViewHolder(
        adapter: RecyclerViewAdapter,
        private val selectMate: (MateData) -> Unit
) : RecyclerViewAdapter.ViewHolder<MateData>(adapter, R.layout.mate_view_holder) {
    private val binding = MateViewHolderBinding.bind(itemView)
    /**
     * Together with observedOwner, records the item and owner pair already observed, so repeated
     * resume callbacks do not add duplicate observers.
     */
    private var observedItem: MateData? = null
    private var observedOwner: LifecycleOwner? = null
    override fun bind(item: MateData, index: Int) {
        super.bind(item, index)
        binding.setItem(item)
        // The grouping flag adds separators for the default locale, for example 12000 becomes
        // "12,000".
        binding.targetStepText.text = String.format("%,d", item.targetStepCount)

        // The view's selected state picks the drawable; the first entry matches when the view is
        // selected.
        val drawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, item.mateInfo!!.selectedImageRes))
            // A negated attribute matches when the state is absent, so this image shows when the
            // view is not selected.
            addState(intArrayOf(-android.R.attr.state_selected), ContextCompat.getDrawable(context, item.mateInfo!!.unselectedImageRes))
        }
        binding.mateImage.setImageDrawable(drawable)
        // The owner is looked up on resume because it comes from the view tree and may not be
        // reachable when bind runs.
        binding.container.onResumeCallback = {
            val owner = binding.container.findViewTreeLifecycleOwner()
            binding.setLifecycleOwner(owner)
            if (observedItem !== item || observedOwner !== owner) {
                observedItem = item
                observedOwner = owner
                // Inside the observer, updates apply only while this item is still the observed
                // one, so values from a previously bound item are dropped.
                binding.lifecycleOwner?.observeWith(item.isLoading!!) { isSelected ->
                    if (observedItem === item) binding.root.isSelected = isSelected
                }
            }
        }
        binding.root.setOnClickListener(object : View.OnClickListener {
            // Each bind installs a new listener, so this timestamp starts at zero again for every
            // bound item.
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                binding.root.hideKeyboard()
                val currentTime = System.currentTimeMillis()
                // Example: after an accepted click at 1000 ms, a click at 1500 is ignored and a
                // click at 1600 goes through.
                if (currentTime < lastClickTime + 600) return

                selectMate(item)
                // Only accepted clicks move the window, so ignored taps do not extend it.
                lastClickTime = currentTime
            }
        })
    }
}
