/*
 * Shows the accounts found by an account search, lets the user pick one, and starts the sign-in,
 * temporary-password, sign-up or help-desk flow that fits that account. onCreate reads the
 * serialized result list from the intent and hands it to a presenter. showResults fills the list
 * and builds a single-choice SelectionTracker, and its observer drives the selectedUser, pageMode
 * and bottomVisible setters, each of which pushes its value into the data binding. onSignInClicked
 * branches by provider into the password screen or the Facebook, Google or Kakao flows, and the
 * social flows end in presenter.onLogin. onDestroy dismisses the dialogs and notifies the
 * presenter.
 */
package com.braroto.auth.ui.find.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.find.password.FindPasswordActivity
import com.braroto.auth.ui.mvp.MvpBaseActivity
import com.braroto.auth.ui.signin.SignInActivity
import com.braroto.auth.ui.signup.SignUpActivity
import com.braroto.auth.ui.widget.UnauthenticatedSignInDialogFragment
import com.braroto.auth.ui.widget.UnavailableAccountDialogFragment
import unnamed.AccountResult
import unnamed.AuthBindingBase2
import unnamed.AuthMode
import unnamed.AuthSdk
import unnamed.AuthSource
import unnamed.CustomDialog2
import unnamed.DeviceInfo
import unnamed.EventBridge
import unnamed.FacebookLoginHelper
import unnamed.FindAccountResultPresenter
import unnamed.FindAccountResultView
import unnamed.FindPasswordPresenter
import unnamed.GoogleSignInHelper
import unnamed.ItemAdapter
import unnamed.ActionViewHolder
import unnamed.KakaoLoginHelper
import unnamed.NumberFormatter
import unnamed.RecyclerDetailsLookup
import unnamed.RecyclerKeyProvider
import unnamed.SelectionConstants
import unnamed.SmsAuthInfo
import unnamed.TwoFactorAuthData
import unnamed.SpaceItemDecoration
import unnamed.UserStore

class FindAccountResultActivity : MvpBaseActivity<FindAccountResultPresenter>(), FindAccountResultView {
    /**
     * Assigned in onCreate only after the results extra is found, so it can still be uninitialized
     * when onDestroy runs.
     */
    override lateinit var presenter: FindAccountResultPresenter
    private lateinit var binding: AuthBindingBase2
    private val adapter by lazy { ItemAdapter() }
    /**
     * Null until showResults builds it; the selection predicate reads it to refuse re-toggling a
     * key that is already selected.
     */
    private var selectionTracker: SelectionTracker<Long>? = null
    /**
     * Kept only for trackPageView, which logs -1 when it is still null.
     */
    private var results: List<@JvmSuppressWildcards NBTUser>? = null
    /**
     * Set in showResults before the first selection. When non-null, the bottom area is enabled
     * only while this user is selected, and the unauthenticated dialog is built for it.
     */
    private var matchedUser: NBTUser? = null

    private var pageMode: AuthMode = AuthMode.NONE
        set(value) {
            // Writing only on change avoids redundant rebinding. executePendingBindings applies
            // the new mode to the views at once rather than on the next frame.
            if (field != value) {
                field = value
                binding.setMode(value)
                binding.executePendingBindings()
            }
        }
    private var bottomVisible: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                binding.setEnabled(value)
                binding.executePendingBindings()
            }
        }
    private var selectedUser: NBTUser? = null
        set(value) {
            // Because of the equality check, reselecting the same unauthenticated user does not
            // open the dialog again. The dialog is built for matchedUser, not for the value set
            // here.
            if (field != value) {
                field = value
                binding.setUser(value)
                binding.executePendingBindings()
                // An account that is not authenticated gets the sign-in guide dialog
                if (value?.isAuth == false) {
                    showUnauthenticatedDialog()
                }
            }
        }
    private var unauthenticatedDialog: UnauthenticatedSignInDialogFragment? = null
    private var unavailableAccountDialog: UnavailableAccountDialogFragment? = null
    private var kakaoDialog: CustomDialog2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AuthBindingBase2.inflate(layoutInflater).apply {
            setPresenter(this@FindAccountResultActivity)
            // Pushed by hand because the bottomVisible setter only writes to the binding when the
            // value changes from its initial true.
            setEnabled(this@FindAccountResultActivity.bottomVisible)
        }
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        binding.results.apply {
            adapter = this@FindAccountResultActivity.adapter
            // Both distances are converted from dp to pixels, and toInt drops any fraction.
            val spacing = NumberFormatter.dpToPx(8).toInt()
            val padding = NumberFormatter.dpToPx(20).toInt()
            addItemDecoration(SpaceItemDecoration(spacing, padding))
        }
        @Suppress("UNCHECKED_CAST")
        val results = intent.getSerializableExtra("find_account_results") as? List<@JvmSuppressWildcards NBTUser>
        // A missing extra, or one that is not a List, gives null through the safe cast. The screen
        // closes before a presenter is created.
        if (results == null) {
            finish()
            return
        }
        // The companion's hideView hides the clicked view, which is this button; showButton can
        // make it visible again when a social account is selected.
        binding.button.setOnClickListener(Companion::hideView)

        FindPasswordPresenter(this, results).apply {
            // Assigned before onShown so that any callback from the presenter into this view finds
            // the presenter set.
            presenter = this
            onShown()
        }
        this.results = results
    }

    override fun onDestroy() {
        dismissDialogs()
        kakaoDialog?.dismiss()
        // Guards the case where onCreate finished early and no presenter was assigned.
        if (::presenter.isInitialized) {
            presenter.onHidden()
        }
        super.onDestroy()
    }

    override fun trackPageView() {
        EventBridge.log(pageName, "result_size", results?.size ?: -1)
    }

    override fun showResults(
        results: List<@JvmSuppressWildcards AccountResult>,
        hasAccount: Boolean,
        matchedUser: NBTUser?
    ) {
        adapter.apply {
            setItems(results)
            // Only help-desk rows react to a plain click; account rows are handled through
            // selection.
            onItemClick = {
                if (it is AccountResult.HelpDesk) {
                    openHelpDesk()
                }
            }
        }

        // The selection uses Long keys with long storage under the id "result_id", and the
        // predicate below decides which changes are allowed.
        selectionTracker = SelectionTracker.Builder(
            "result_id",
            binding.results,
            RecyclerKeyProvider(binding.results),
            RecyclerDetailsLookup(binding.results),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(object : SelectionTracker.SelectionPredicate<Long>() {
            override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean =
                isSelectionAllowed(key, nextState)

            override fun canSetStateAtPosition(
                position: Int,
                nextState: Boolean
            ): Boolean {
                // The position named by SelectionConstants.position can never change state.
                return position != SelectionConstants.position
            }

            // Single choice: selecting a row replaces any earlier selection.
            override fun canSelectMultiple(): Boolean = false

            // Refuses the reserved selectionKey and keys with no item. A help-desk item is never
            // selected; instead, its row's button is clicked when its view holder is an
            // ActionViewHolder. nextState is not consulted.
            private fun isSelectionAllowed(key: Long, nextState: Boolean): Boolean {
                if (key == SelectionConstants.selectionKey) {
                    return false
                }
                val result = adapter.getItemAt(key.toInt()) ?: return false
                val helpDesk = result is AccountResult.HelpDesk
                if (helpDesk) {
                    // The help desk item is never selected; its click is forwarded instead
                    binding.results.findViewHolderForAdapterPosition(key.toInt()).let {
                        if (it is ActionViewHolder) {
                            it.binding().button.performClick()
                        }
                    }
                    return false
                }
                // Allows a change only for a key that is not yet selected, so tapping the selected
                // row again does not clear it. Example: with key 2 selected, a request on key 2
                // returns false and a request on key 3 returns true. When the tracker is still
                // null, it returns true.
                return !(selectionTracker?.isSelected(key) ?: return !helpDesk)
            }
        }).build().also { tracker ->
            tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                private fun onSelectionStateChanged(
                    selection: @JvmSuppressWildcards Long,
                    selected: @JvmSuppressWildcards Boolean
                ) {
                    // Passes the event to the base observer before handling it; deselection events
                    // stop there.
                    super.onItemStateChanged(selection, selected)

                    if (selected) {
                        val result = adapter.getItemAt(selection.toInt())
                        // Assigning through the setter rebinds the user and may open the
                        // unauthenticated dialog.
                        selectedUser = result?.user
                        if (result is AccountResult.Account) {
                            val user = selectedUser ?: return
                            applyAuthMode(user.isSocialProvider())
                            // Example: a social account with matchedUser null shows the button. A
                            // social account that is not authenticated, while a matched user
                            // exists, hides it. Every non-social account hides it.
                            if (user.isSocialProvider() && (matchedUser == null || user.isAuth == true)) {
                                showButton()
                            } else {
                                hideButton()
                            }

                            EventBridge.logWithParent(
                                "select_result_account",
                                pageName,
                                "index", selection,
                                "provider", user.provider.stringName,
                                "email", user.email ?: "",
                                "nickname", user.nickname ?: "",
                                "is_auth", user.isAuth ?: false,
                                "current_save", user.currentSave,
                                "created_at", user.formatCreatedAt()
                            )
                        }
                    }
                }

                override fun onItemStateChanged(key: Long, selected: Boolean) {
                    onSelectionStateChanged(key, selected)
                }

                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                }
            })
        }

        // Must come before select(0L) below, because the observer's applyAuthMode and the dialog
        // both read matchedUser during that first selection.
        this.matchedUser = matchedUser
        adapter.selectionTracker = selectionTracker
        if (!hasAccount) {
            // If row 0 is an Account, the selection below calls applyAuthMode, which replaces
            // SIGN_UP with a sign-in mode.
            pageMode = AuthMode.SIGN_UP
        }
        // Preselects the first row so the page opens with a user and mode already bound.
        selectionTracker?.select(0L)
    }

    companion object {
        private fun hideView(view: View) {
            view.visibility = View.GONE
        }
    }

    private fun hideButton() {
        binding.button.visibility = View.GONE
    }

    private fun showButton() {
        binding.button.visibility = View.VISIBLE
    }

    private fun applyAuthMode(isSocialUser: Boolean) {
        pageMode = if (isSocialUser) {
            AuthMode.SIGN_IN
        } else {
            AuthMode.SIGN_IN_AND_FIND_PW
        }
        // Example: with matchedUser A, selecting A enables the bottom area and selecting B
        // disables it. With no matched user, it stays enabled for every account.
        bottomVisible = matchedUser == null || matchedUser == selectedUser
    }

    private fun showUnauthenticatedDialog() {
        // Nothing is shown when there is no matched user.
        val matchedUser = matchedUser ?: return
        val dialog = UnauthenticatedSignInDialogFragment.newInstance(matchedUser)
        dialog.show(supportFragmentManager, "unauthenticated_account_sign_in")
        unauthenticatedDialog = dialog
    }

    fun dismissDialogs() {
        // A failure while dismissing is recorded in Crashlytics instead of being thrown.
        try {
            unauthenticatedDialog?.dismissAllowingStateLoss()
            unavailableAccountDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun finishWithSignIn() {
        // The profile JSON is added to this activity's own intent first, so the extras passed to
        // AuthRegisterActivity carry it.
        intent.putExtra("profileObject", Gson().toJson(UserStore.getUser()))
        AuthRegisterActivity.start(
            this,
            intent.extras,
            AuthRegisterActivity.Mode.SIGN_IN
        )
        // RESULT_OK is reported to the caller before this screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRequestTempPassword(user: NBTUser) {
        EventBridge.logWithParent(
            "btn_request_temp_password",
            pageName,
            "provider", user.provider.stringName,
            "email", user.email ?: "",
            "nickname", user.nickname ?: "",
            "is_auth", user.isAuth ?: false,
            "current_save", user.currentSave,
            "created_at", user.formatCreatedAt()
        )
        // Only non-social accounts are passed to the presenter; for social accounts the event is
        // just logged.
        if (!user.isSocialProvider()) {
            presenter.onUserChanged(user)
        }
    }

    override fun openFindPassword(user: NBTUser) {
        showToast(getString(R.string.send_temproary_password))

        // The chosen user travels as "nbt_user" together with the extras rebuilt from this
        // screen's intent.
        startActivity(
            Intent(this, FindPasswordActivity::class.java)
                .putExtra("nbt_user", user)
                .putExtras(AuthRegisterActivity.createExtras(intent.extras))
        )
    }

    override fun openSignUp() {
        EventBridge.logWithParent("btn_sign_up", pageName)
        startActivity(
            Intent(this, SignUpActivity::class.java)
                .putExtras(AuthRegisterActivity.createExtras(intent.extras))
        )
    }

    override fun reportSocialSignInFailure(failReason: AuthSdk.AuthErrorMessage) {
        // The reason's name is logged, and its message is shown to the user.
        EventBridge.log("social_email_fail", "fail_reason", failReason.name)
        showToast(failReason.message)
    }

    override fun showUnavailableAccountDialog() {
        try {
            // A failure to show the dialog is recorded in Crashlytics instead of being thrown.
            val dialog = UnavailableAccountDialogFragment.create(
                UnavailableAccountDialogFragment.Reason.NOT_MATCH_ACCOUNT
            )
            dialog.show(supportFragmentManager, "not_match_account")
            unavailableAccountDialog = dialog
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun openHelpDesk() {
        try {
            EventBridge.logWithParent("btn_help_desk", pageName)
            // Nothing opens when no SDK listener is registered.
            AuthSdk.listener?.openHelpDesk(this)
        } catch (e: Exception) {
            // Failure to open the help desk is recorded
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook helper consumes its own results first. A Google result is used only when
        // data, the signed-in account, a selected user and an id token all exist; any missing
        // piece ends the call silently.
        if (FacebookLoginHelper.handleActivityResult(requestCode, resultCode, data)) {
            return // Facebook
        } else if (requestCode == GoogleSignInHelper.RC_SIGN_IN) {
            if (data == null) {
                return
            }
            val account = GoogleSignInHelper.getSignedInAccount(data) ?: return
            // The user comes from the current selection, not from the extra put on the sign-in
            // intent.
            val selectedUser = this.selectedUser ?: return
            val idToken = account.idToken ?: return
            presenter.onLogin(NBTUser.Provider.GOOGLE, idToken, account.email ?: "", selectedUser)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun startFacebookLogin(user: NBTUser) {
        FacebookLoginHelper.login(this) { accessToken, email ->
            if (accessToken?.token != null) {
                if (email.isNullOrBlank()) {
                    if (FacebookLoginHelper.hasEmailPermission()) {
                        reportSocialSignInFailure(AuthSdk.AuthErrorMessage.FACEBOOK_HAS_EMAIL)
                    } else {
                        // 안내 후 재로그인
                        reportSocialSignInFailure(AuthSdk.AuthErrorMessage.FACEBOOK_EMAIL_FAIL)
                        // Recursive retry: each blank-email login without the permission reports
                        // again and starts another login.
                        startFacebookLogin(user)
                    }
                } else {
                    presenter.onLogin(NBTUser.Provider.FACEBOOK, accessToken.token, email, user)
                }
            } else {
                reportSocialSignInFailure(AuthSdk.AuthErrorMessage.FACEBOOK_EMAIL_FAIL)
            }
        }
    }

    private fun startGoogleSignIn(user: NBTUser) {
        // When no sign-in intent is available, nothing happens and no error is shown.
        val intent = GoogleSignInHelper.createSignInIntent()
        if (intent != null) {
            intent.putExtra("nbt_user", user)
            startActivityForResult(intent, GoogleSignInHelper.RC_SIGN_IN)
        }
    }

    private fun showKakaoDialog(user: NBTUser) {
        CustomDialog2.show(this) {
            setIconRes(R.drawable.img_general_kakaoemailcheck)
            setTitle(getString(R.string.kakao_user_dialog_title))
            setSubtitle(getString(R.string.kakao_user_dialog_subtitle))
            setPositiveButtonText(getString(R.string.confirm))
            setPositiveClickListener {
                // The checks run in order. isEmailValid false unlinks and reports KAKAO_HAS_EMAIL.
                // A blank email reports KAKAO_EMAIL_EMPTY without unlinking. isEmailVerified false
                // unlinks and reports KAKAO_VERIFY_EMAIL. Null flags pass because they are
                // compared to false. A null token or a null account ends silently.
                KakaoLoginHelper.login(this@FindAccountResultActivity, callback = { oauthToken, kakaoUser ->
                    val kakaoAccount = kakaoUser?.kakaoAccount
                    if (kakaoAccount != null) {
                        val hasEmail = kakaoAccount.isEmailValid
                        if (hasEmail == false) {
                            KakaoLoginHelper.unlink()
                            reportSocialSignInFailure(AuthSdk.AuthErrorMessage.KAKAO_HAS_EMAIL)
                        } else {
                            if (kakaoAccount.email.isNullOrBlank()) {
                                reportSocialSignInFailure(AuthSdk.AuthErrorMessage.KAKAO_EMAIL_EMPTY)
                            } else {
                                if (kakaoAccount.isEmailVerified == false) {
                                    KakaoLoginHelper.unlink()
                                    reportSocialSignInFailure(AuthSdk.AuthErrorMessage.KAKAO_VERIFY_EMAIL)
                                } else {
                                    if (oauthToken != null) {
                                        presenter.onLogin(
                                            NBTUser.Provider.KAKAO,
                                            oauthToken.accessToken,
                                            kakaoAccount.email.orEmpty(),
                                            user
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
                // The dialog closes right after login starts, without waiting for the Kakao
                // callback.
                kakaoDialog?.dismiss()
            }
        }.also {
            it.show()
            // Kept so onDestroy can dismiss it if the screen closes while it is shown.
            kakaoDialog = it
        }
    }

    override fun onSignInClicked(user: NBTUser) {
        EventBridge.logWithParent(
            "btn_sign_in",
            pageName,
            "provider", user.provider.stringName,
            "email", user.email ?: "",
            "nickname", user.nickname ?: "",
            "is_auth", user.isAuth ?: false,
            "current_save", user.currentSave,
            "created_at", user.formatCreatedAt()
        )
        // Email and QUATAVO accounts use the password sign-in screen; each social provider has
        // its own flow.
        when (user.provider) {
            NBTUser.Provider.EMAIL,
            NBTUser.Provider.QUATAVO -> {
                // The sign-in screen receives only the extras rebuilt from this intent, not the
                // chosen user.
                val intent = Intent(this, SignInActivity::class.java)
                    .putExtras(AuthRegisterActivity.createExtras(intent.extras))
                startActivity(intent)
            }

            NBTUser.Provider.FACEBOOK -> {
                startFacebookLogin(user)
            }

            NBTUser.Provider.GOOGLE -> {
                startGoogleSignIn(user)
            }

            NBTUser.Provider.KAKAO -> {
                showKakaoDialog(user)
            }

            else -> {
                // Any provider not listed above only shows a generic error toast.
                showToast(getString(R.string.unknown_error_msg))
            }
        }
    }

    override fun onSmsAuthRequested(
        smsAuthInfo: SmsAuthInfo,
        referrer: AuthSource,
        phoneNumberDigits: String?,
        provider: NBTUser.Provider
    ) {
        // The device number only gates the flow: without phone-state permission, or with a blank
        // number, nothing happens.
        val phoneNumber = DeviceInfo.phoneNumber(this).orEmpty()
        if (checkPhoneStatePermission() && phoneNumber.isNotBlank()) {
            // phoneNumberDigits is passed in the email field, and null becomes an empty string.
            val signInRequest = TwoFactorAuthData(
                provider = provider,
                email = phoneNumberDigits ?: "",
                smsAuthInfo = smsAuthInfo
            )
            AuthRegisterActivity.start(
                this,
                intent.extras,
                AuthRegisterActivity.Mode.SIGN_IN,
                signInRequest,
                referrer
            )
        }
    }
}
