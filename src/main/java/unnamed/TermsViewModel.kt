package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braroto.auth.R

/**
 * State of the sign-up agreement list: whether all are checked, whether the required ones are
 * (which enables the next step), and the events of the rows (checked change, open the policy).
 */
class TermsViewModel : ViewModel() {
    private var terms: List<Terms> = emptyList()
    private val acceptAll = MutableLiveData<Boolean>()
    private val allCheckedData = MutableLiveData<Boolean>()
    private val skipEnabledData = MutableLiveData<Boolean>()
    private val viewTerms = MutableLiveData<Terms>()
    private val checkedChange = MutableLiveData<Terms>()

    fun acceptAllEvent(): LiveData<Boolean> = acceptAll
    fun allChecked(): LiveData<Boolean> = allCheckedData
    fun skipEnabled(): LiveData<Boolean> = skipEnabledData
    fun viewTermsEvent(): LiveData<Terms> = viewTerms
    fun checkedChangeEvent(): LiveData<Terms> = checkedChange

    /** The all-agree button: checks every item, or unchecks all when all are checked already. */
    fun toggleAll() {
        acceptAll.value = !(allCheckedData.value ?: false)
    }

    fun updateTerms(terms: List<Terms>) {
        this.terms = terms
        allCheckedData.value = terms.isNotEmpty() && terms.all { it.isChecked() }
        skipEnabledData.value = terms.filter { it.isRequired }.all { it.isChecked() }
    }

    /** A row's check box changed. */
    fun onCheckedChanged(term: Terms, checked: Boolean) {
        term.setChecked(checked)
        checkedChange.value = term
    }

    /** A row's "view" link was tapped. */
    fun onViewTerms(term: Terms) {
        viewTerms.value = term
    }

    /**
     * The agreements of sign-up, in the order the sign-up request reads them: terms of service,
     * privacy policy, location terms, third-party provision, marketing.
     */
    fun createTerms(packageName: String): ArrayList<Terms> {
        val context: Context = AuthSdk.application
        val base = AuthRepository.getAuthBaseUrl().trimEnd('/')
        fun url(id: Int) = "$base/api/auth/policies/$id?package_name=$packageName"
        return arrayListOf(
            Terms(context.getString(R.string.terms_of_service_title), url(1), true),
            Terms(context.getString(R.string.private_informatio_title), url(2), true),
            Terms(context.getString(R.string.terms_of_location_title), url(3), false),
            Terms(context.getString(R.string.thrid_party_private_informatio_title), url(4), false),
            Terms(context.getString(R.string.terms_of_marketing_title), url(5), false)
        )
    }
}
