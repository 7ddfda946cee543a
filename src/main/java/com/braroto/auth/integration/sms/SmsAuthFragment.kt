/*
 * Runs the SMS verification step of a registration flow: it copies context from the shared
 * register view model into its own auth view model, observes that model's LiveData to update the
 * code field, the request button and dialogs, and routes button presses back into it. Requesting a
 * code starts a countdown on the code field and the SMS Retriever, whose receiver fills the field
 * when a message arrives. The receiver is unregistered before each registration, after a code
 * arrives and in onDestroy. clearState either hands off to the base class or validates the typed
 * code, depending on whether a social sign-in result exists.
 */
package com.braroto.auth.integration.sms

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.integration.BaseRegisterFragment
import com.braroto.auth.ui.BaseActivity
import com.braroto.auth.ui.signin.SignInActivity
import com.braroto.auth.ui.signup.SignUpActivity
import com.braroto.auth.ui.widget.UnavailableAccountDialogFragment
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import unnamed.AuthErrorCode2
import unnamed.AuthViewModel
import unnamed.ButtonStyles
import unnamed.DeviceInfo
import unnamed.DialogStyle
import unnamed.DpUtil
import unnamed.ErrorDialogs
import unnamed.ErrorEmailTextBinding
import unnamed.ErrorResponse
import unnamed.SmsAuthBinding
import unnamed.SmsAuthInfo
import unnamed.UserStore
import unnamed.autoClearValue
import unnamed.fragmentPageName
import unnamed.observeWith

class SmsAuthFragment : BaseRegisterFragment() {

    private val viewModel: AuthViewModel by viewModels()

    private var binding: SmsAuthBinding by autoClearValue()

    /**
     * Lazy so the client is built only once the fragment has a context; requireContext throws
     * before attach.
     */
    private val smsRetrieverClient by lazy { SmsRetriever.getClient(requireContext()) }

    /**
     * Kept as one instance so unregisterReceiver receives the same object that was registered; it
     * forwards received codes to smsCode.
     */
    private val smsCodeReceiver by lazy { SmsCodeBroadcastReceiver(::smsCode) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SmsAuthBinding.inflate(inflater)

        // Page name, session and sign-up type are copied before any observer can trigger a request
        // that needs them.
        viewModel.pageName = fragmentPageName
        viewModel.session = registerViewModel.userInfo
        viewModel.signUpType = registerViewModel.authInfo
        // The emitted device id is not used; each emission only refreshes the phone number read
        // from the device.
        observeWith(registerViewModel.deviceIdLiveData) { viewModel.phoneNumber = DeviceInfo.getPhoneNumber(requireContext()) }
        observeWith(registerViewModel.userNameLiveData) { binding.phoneInput.text = it }
        observeWith(viewModel.debouncedLoading) { registerViewModel.setLoading(it) }
        observeWith(viewModel.retryCount, ::authCodeCount)
        // The result code is passed on as the countdown interval for the code field.
        observeWith(viewModel.resultCode, ::authCodeRemainTime)
        observeWith(viewModel.authCodeExpired, ::authCodeExpired)
        // These events are nullable, and null values are dropped so their handlers only see real
        // results.
        observeWith(viewModel.authCodeValue) { it?.let(::authCodeValid) }
        observeWith(viewModel.authError) { it?.let(::requestAuthCodeError) }
        observeWith(viewModel.socialAuthError) { it?.let(::validateAuthCodeError) }
        observeWith(viewModel.autoSignIn, ::duplicateAccountError)
        observeWith(viewModel.socialSignIn) { it?.let(::socialSignIn) }
        observeWith(viewModel.signInSuccess) { it?.let(::complete) }
        observeWith(viewModel.errorMessage, ::error)
        observeWith(viewModel.registerRequired) { it?.let(::notFountAccountError) }
        observeWith(viewModel.registerMode, ::modeChanged)

        val requestAuthCode = binding.requestAuthCode
        requestAuthCode.setOnClickListener(object : View.OnClickListener {
            // Each listener has its own timestamp, and it starts at 0 so the first click always
            // passes.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.hideKeyboard(requestAuthCode)
                val now = System.currentTimeMillis()
                // ignore clicks within 600ms of the last handled one
                if (now < lastClickTime + 600L) return

                // The number is read again at click time; if it is null or blank, no request is
                // sent and the no-USIM dialog is shown instead.
                val phoneNum = DeviceInfo.getPhoneNumber(requireContext())
                when {
                    !phoneNum.isNullOrBlank() -> viewModel.requestAuthCode()
                    else -> (activity as? BaseActivity)?.showNoUsimDialog()
                }
                lastClickTime = now
            }
        })
        binding.authCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Skip is enabled exactly while the code field holds non-blank text.
                registerViewModel.setSkipEnabled(!s.isNullOrBlank())
            }

        })

        val help = binding.help
        help.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.hideKeyboard(help)
                val now = System.currentTimeMillis()
                // ignore clicks within 600ms of the last handled one
                if (now < lastClickTime + 600L) return

                viewModel.openQna(requireContext())
                lastClickTime = now
            }
        })

        return binding.root
    }

    override fun clearState() {
        // With a social sign-in result, the base class finishes the step; without one, the typed
        // code (or "" when null) is sent for validation.
        if (this.viewModel.socialSignIn.value != null) super.clearState()
        else viewModel.authCodeValidate(binding.authCode.text ?: "")
    }

    override fun onDestroy() {
        // Unregistering is wrapped in runCatching, so destroying the fragment before any receiver
        // was registered does not crash.
        unregisterSmsReceiver()
        super.onDestroy()
    }

    private fun error(message: String?) {
        NbtDialog.newInstance(
            Attributes(
                buttonType = DialogStyle.ONE,
                icon = R.drawable.img_warning_68_x_68,
                titleText = message ?: getString(R.string.error_dialog_title),
                bodyTextRes = R.string.error_dialog_message,
                primaryButtonTextRes = R.string.confirm
            ),
        ).showIn(requireActivity(), "error_dialog")
    }

    /**
     * Only called for non-null registerRequired values; the value itself is ignored.
     */
    private fun notFountAccountError(@Suppress("UNUSED_PARAMETER") unused: Boolean) {
        UnavailableAccountDialogFragment.create(
            UnavailableAccountDialogFragment.Reason.NOT_FOUND_ACCOUNT,
            {
                activity?.let {
                    // The current activity's extras are carried over to sign-up, and this activity
                    // is closed so back does not return here.
                    startActivity(
                        Intent(it, SignUpActivity::class.java)
                            .putExtras(AuthRegisterActivity.createExtras(it.intent.extras))
                    )
                    it.finish()
                }
            }).showFromContext(requireActivity(), "not_found_account")
    }

    private fun modeChanged(mode: AuthRegisterActivity.Mode) {
        registerViewModel.setRegisterEvent(mode)
    }

    private fun complete(complete: Boolean) {
        // the account signed in only now, which the app's first register page signs in on its server
        registerViewModel.phone = Gson().toJson(UserStore.getUser())
        // Calls the base clearState directly, so the override does not try to validate the code
        // again.
        super.clearState()
    }

    private fun socialSignIn(socialSignIn: SocialSignIn) {
        registerViewModel.socialSignIn = socialSignIn
        registerViewModel.userInfo = viewModel.session
        // The view model still holds the social sign-in at this point, so the override takes the
        // base clearState branch.
        clearState()
    }

    private fun authCodeValid(code: String) {
        viewModel.validateAuthCode(code)
    }

    private fun authCodeExpired(expired: Boolean) {
        // Expired disables the field and shows the expiry error; not expired re-enables it and
        // clears the error. The text is cleared in both cases.
        binding.authCode.isEnabled = !expired
        binding.authCode.text = null
        binding.authCode.applyErrorState(expired, messageRes = R.string.expired_auth_code)
    }

    private fun authCodeCount(count: Int) {
        // At zero nothing changes; from the first retry the button is restyled as secondary with
        // retry text and the code field is shown.
        if (count > 0) {
            ButtonStyles.applyStyle(binding.requestAuthCode, R.style.Theme_Nbt_Button_Secondary)
            binding.requestAuthCode.setText(R.string.retry_request_auth_code)

            DpUtil.setVisible(binding.authCode, true)
        }
    }

    private fun authCodeRemainTime(_interval: Int) {
        binding.authCode.isEnabled = true
        binding.authCode.applyErrorState(false)
        // When the countdown ends, the code is marked expired, and that flows back through the
        // authCodeExpired observer.
        binding.authCode.startCountdown(_interval) {
            viewModel.setAuthCodeExpired(true)
        }

        // Unregistering first keeps a repeated request from leaving two registrations; retriever
        // failures are swallowed so the countdown still runs.
        runCatching {
            unregisterSmsReceiver()
            val smsRetriever = smsRetrieverClient.startSmsRetriever()
            smsRetriever.addOnSuccessListener {
                // The receiver is registered only after the retriever has started successfully.
                registerSmsReceiver()
            }
        }
    }

    private fun registerSmsReceiver() {
        runCatching {
            // SEND_PERMISSION limits delivery to senders that hold it; the null handler runs
            // onReceive on the main thread.
            requireContext().registerReceiver(
                smsCodeReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    private fun unregisterSmsReceiver() {
        runCatching {
            requireContext().unregisterReceiver(smsCodeReceiver)
        }
    }

    private fun smsCode(code: String) {
        // Blank codes are ignored. After the first real code the receiver is removed, so later
        // broadcasts cannot overwrite the field.
        if (code.isBlank()) return
        unregisterSmsReceiver()
        binding.authCode.text = code
    }

    private fun requestAuthCodeError(e: ErrorResponse) {
        val code = e.code
        val message = e.message
        val errorCode = AuthErrorCode2.fromCode(code)

        val info: SmsAuthInfo? = e.accountInfo
        val email = info?.authInfo
        val provider = info?.provider ?: NBTUser.Provider.NOTHING

        val baseActivity = requireActivity() as BaseActivity
        // With a close action, dismissing the dialog finishes the activity and it cannot be
        // cancelled; otherwise it is cancelable and has no listener.
        val onDismiss = if (errorCode.hasCloseAction) baseActivity::finish else null
        ErrorDialogs.showErrorDialog(
            baseActivity,
            errorCode.title,
            message,
            autoDismiss = false,
            cancelable = onDismiss == null,
            contentView = when {
                // The account view is added only when the error carries a non-blank authInfo; the
                // provider defaults to NOTHING.
                email.isNullOrBlank() -> null
                else -> ErrorEmailTextBinding.inflate(layoutInflater)
                    .apply {
                        this.provider = provider
                        this.email = email
                    }
                    .also { it.invalidateAll() }
                    .root
            },
            onDismissListener = onDismiss
        )
    }

    private fun validateAuthCodeError(e: ErrorResponse) {
        binding.authCode.isEnabled = false
        binding.authCode.text = null
        binding.authCode.applyErrorState(true, message = e.message)
        // A countdown of 0 stops the running timer, so the disabled field cannot be marked expired
        // afterwards.
        binding.authCode.startCountdown(0)
    }

    private fun duplicateAccountError(duplicated: Boolean) {
        // A false value changes nothing.
        if (duplicated) {
            binding.authCode.isEnabled = false
            binding.authCode.text = null
            binding.authCode.startCountdown(0)

            // If showing the dialog fails, the exception is recorded to Crashlytics and the
            // fragment keeps running.
            try {
                UnavailableAccountDialogFragment.create(
                    UnavailableAccountDialogFragment.Reason.DUPLICATE_ACCOUNT,
                    {
                        // Confirming opens sign-in with the same extras and closes this activity.
                        val activity = requireActivity()
                        val signInActivity =
                            Intent(activity, SignInActivity::class.java).putExtras(
                                AuthRegisterActivity.createExtras(activity.intent.extras)
                            )

                        startActivity(signInActivity)
                        activity.finish()
                    },
                )
                    .showFromContext(requireActivity(), "duplicate_account")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
