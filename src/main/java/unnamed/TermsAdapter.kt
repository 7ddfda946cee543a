/*
 * Binds each Terms item to a row, passing check changes and taps on the policy text to
 * TermsViewModel.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braroto.auth.R

/** Rows of the sign-up agreements: a check box with the title and a link to the policy. */
class TermsAdapter(
    private val items: List<Terms>,
    private val termsViewModel: TermsViewModel
) : RecyclerView.Adapter<TermsAdapter.Holder>() {

    fun terms(): List<Terms> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.terms_holder_view, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val term = items[position]
        // Clearing the listener before setting isChecked keeps a recycled row from reporting the
        // stored state as a user change, possibly for the term it showed before.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = term.isChecked()
        holder.check.text = term.title()
        // Set after the state, so only real taps reach the view model, and for this position's
        // term.
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            termsViewModel.onCheckedChanged(term, isChecked)
        }
        holder.view.setOnClickListener { termsViewModel.onViewTerms(term) }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val check: CheckBox = itemView.findViewById(R.id.terms_check)
        val view: TextView = itemView.findViewById(R.id.terms_view)
    }
}
