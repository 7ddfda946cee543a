/*
 * Base for sign-up step fragments. Each one logs its page name when created, records it in the
 * shared view model, and advances the step count on clearing or reloading.
 */
package com.braroto.auth.integration

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import unnamed.Analytics
import unnamed.SignUpViewModel
import unnamed.fragmentPageName
import unnamed.screenName

open class BaseRegisterFragment : Fragment() {

    /**
     * Scoped to the host activity, so every step fragment shares one instance.
     */
    val registerViewModel: SignUpViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { act ->
            act.screenName()?.let {
                Analytics.log(fragmentPageName(), "Activity", it)
            }
        }
        // Runs after the analytics call and on each creation, so the newest fragment's page name
        // wins.
        registerViewModel.description = this.fragmentPageName()
    }

    open fun clearState() {
        registerViewModel.incrementRegisterStep()
    }

    open fun reloadState() {
        registerViewModel.incrementRegisterStep()
    }

}
