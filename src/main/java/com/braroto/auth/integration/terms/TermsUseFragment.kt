/*
 * Shows a registration step listing terms with an accept-all button, and keeps TermsViewModel, the
 * adapter's rows and the shared registerViewModel in step. onCreateView wires observers so
 * view-model events toggle every row, open a term's page, or sync single changes. Every change
 * copies the adapter's list into registerViewModel.registerItems, so a recreated view reuses those
 * terms instead of building new ones. The all-checked state drives the skip/next enablement.
 * Advancing logs an event, then either signs up by SSO in SIMPLE mode or defers to the base step.
 */
package com.braroto.auth.integration.terms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.integration.BaseRegisterFragment
import com.braroto.auth.util.java.AuthSharedWebViewActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog

import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.FragmentTermsUseBinding
import unnamed.Terms
import unnamed.TermsAdapter
import unnamed.TermsViewModel
import unnamed.autoClearValue
import unnamed.fragmentPageName
import unnamed.observeSkippingInitial
import unnamed.observeWith

internal class TermsUseFragment : BaseRegisterFragment() {

    private var binding by autoClearValue<FragmentTermsUseBinding>()
    private val termsViewModel: TermsViewModel by viewModels()

    private var adapter: TermsAdapter? = null

    /**
     * Rows are not changed here. They change in toggleAcceptAll once the acceptAllEvent observer
     * fires. The provider parameter falls back to the email name when there is no social sign-in.
     */
    fun onAllCheckClick(view: View) {
        termsViewModel.toggleAll()

        EventBridge.logWithParent(
            "btn_all",
            fragmentPageName,
            "provider", (registerViewModel.socialSignIn?.provider?.stringName ?: NBTUser.Provider.EMAIL.stringName)
        )
    }

    /**
     * The whole list from the adapter is pushed to both view models, not only the changed term.
     * registerItems gets a new ArrayList rather than the adapter's own list.
     */
    fun checkedChangeTerms(term: Terms) {
        adapter?.let { adapter ->
            termsViewModel.updateTerms(adapter.terms())
            registerViewModel.registerItems = ArrayList(adapter.terms())
        }
    }

    fun error(msg: String?) {
        val attr = Attributes(
            buttonType = DialogStyle.ONE,
            titleTextRes = R.string.error_dialog_title,
            bodyTextRes = R.string.error_dialog_message,
            primaryButtonTextRes = R.string.confirm
        )

        // A non-blank msg replaces the default title, and a body resource of 0 drops the default
        // body. A null or blank msg keeps both defaults.
        if (!msg.isNullOrBlank()) {
            attr.titleText = msg
            attr.bodyTextRes = 0
        }

        NbtDialog.newInstance(attr).apply {
            setDismissAction {
                // A blank but non-null msg still reveals the back button on dismiss. Only null
                // skips it.
                if (msg != null) registerViewModel.showBackButton()
            }
        }.showIn(requireActivity(), "error_dialog")
    }

    override fun clearState() {
        EventBridge.logWithParent(
            "btn_next",
            fragmentPageName,
            "provider", (registerViewModel.socialSignIn?.provider?.stringName ?: NBTUser.Provider.EMAIL.stringName)
        )

        // In SIMPLE mode the base clearState is not called at all.
        if (registerViewModel.registerEventLiveData.value == AuthRegisterActivity.Mode.SIMPLE) {
            registerViewModel.signUpBySSO()
        } else super.clearState()
    }

    fun toggleAcceptAll(isChecked: Boolean) {
        adapter?.let { adapter ->
            adapter.terms().forEach { it.setChecked(isChecked) }
            // A full refresh is used because every row may have flipped.
            adapter.notifyDataSetChanged()

            termsViewModel.updateTerms(adapter.terms())
            registerViewModel.registerItems = ArrayList(adapter.terms())
        }
    }

    fun viewTerms(term: Terms) {
        Intent(context, AuthSharedWebViewActivity::class.java).apply {
            putExtra("theme", "has_left_back_button")
            putExtra("skip_permission_check", true)
            putExtra("skip_quatavo_service_check", true)
            putExtra("ACTION_BAR_TITLE", term.title())
            putExtra("url", term.url())
            putExtra("ENABLE_ANIMATION", true)
            startActivity(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTermsUseBinding.inflate(inflater)

        observeWith(termsViewModel.acceptAllEvent()) {
            toggleAcceptAll(it)
        }

        observeWith(termsViewModel.allChecked()) { isChecked ->
            binding.allCheckButton.isSelected = isChecked
            // Checking all terms enables skip/next. The skipEnabled observer below can also set
            // it.
            registerViewModel.setSkipEnabled(isChecked)
        }

        observeWith(termsViewModel.skipEnabled()) {
            registerViewModel.setSkipEnabled(it)
        }

        observeWith(termsViewModel.viewTermsEvent()) {
            viewTerms(it)
        }

        observeWith(termsViewModel.checkedChangeEvent()) {
            checkedChangeTerms(it)
        }

        observeSkippingInitial(registerViewModel.emailInputLiveData) {
            error(it)
        }

        binding.allCheckButton.setOnClickListener(::onAllCheckClick)

        // A saved list from earlier is preferred. Otherwise terms are built from the application's
        // package name.
        val items = registerViewModel.registerItems
            ?: termsViewModel.createTerms(requireContext().applicationContext.packageName)

        adapter = TermsAdapter(items, termsViewModel).apply {
            // Seeds the view model with the starting checked state before the list is shown.
            termsViewModel.updateTerms(terms())
            binding.termsRecyclerView.adapter = this

            notifyDataSetChanged()
        }

        // Starts disabled until an observer reports that the required state is met.
        registerViewModel.setSkipEnabled(false)
        return binding.root
    }
}
