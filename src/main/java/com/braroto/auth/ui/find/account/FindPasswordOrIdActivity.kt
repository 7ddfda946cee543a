/*
 * Drives a two-tab account recovery screen that either finds an account ID or requests a password
 * reset, both from one shared text field. Keystrokes go through a TextWatcher into inputSubject.
 * After 500 ms on the main thread without a newer edit, updateEmailState sets the field's error
 * state, the email guide and the confirm button. The selected state of findIdTabView serves as the
 * mode flag, so onConfirmClicked routes the text to findAccountId or requestPasswordReset after
 * showing a loading dialog. The presenter answers through the ViewActions callbacks, which open
 * result dialogs or dismiss the loading dialog.
 */
package com.braroto.auth.ui.find.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.braroto.auth.R
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.BaseActivity
import com.braroto.auth.ui.login.AuthLoginActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import unnamed.AccountRecoveryContract
import unnamed.AccountRecoveryPresenter
import unnamed.AuthBaseBinding
import unnamed.DialogShower
import unnamed.EventBridge
import unnamed.AccountRecoveryContract.ViewActions
import unnamed.isEmailAddress

class FindPasswordOrIdActivity : BaseActivity(), ViewActions {
    lateinit var binding: AuthBaseBinding
    lateinit var mPresenter: AccountRecoveryContract
    /**
     * Holds the latest field text, and only the debounced stream built in onCreate reads it. For
     * example, five keystrokes within 500 ms produce one updateEmailState call with the final
     * text.
     */
    val inputSubject : BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Only setPageName changes this, and it runs only in the two setup methods. Because
     * setupFindPasswordTab runs last in onCreate, pageName stays find_password afterwards, even
     * while the ID tab is selected.
     */
    private var currentPageName: String = "find_password"

    override val pageName: String
        get() = currentPageName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        // Must run before any click or callback, because mPresenter is lateinit and
        // onConfirmClicked, showText and onDestroy use it.
        setPresenterValue(AccountRecoveryPresenter(this))
        val observable = inputSubject.debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        observable.subscribe {
            updateEmailState(it)
        }
        // Password mode is the starting tab. It also calls updateEmailState synchronously on the
        // current text, so the button state is set before any debounced event arrives.
        selectPasswordMode()
        binding.findIncludeView.profileEditText.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed here, including the programmatic clear in clearEmailInput,
                // and reaches updateEmailState only once 500 ms pass without a newer edit.
                inputSubject.onNext(s.toString())
            }
        })
        // Both setup calls set and log a page name, so find_id and then find_password are each
        // logged once per creation.
        setupFindIdTab()
        setupFindPasswordTab()
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
        setupNewUserGuide()
    }

    fun onFindIdTabClicked(view: View) {
        // Clearing fires the TextWatcher, so a debounced updateEmailState with empty text follows
        // about 500 ms later and leaves the confirm button disabled.
        clearEmailInput()
        binding.findIdTabView.isSelected = true
        binding.findPasswordTabView.isSelected = false
        binding.findIdInfoView.isSelected = true
        binding.findPasswordInfoView.isSelected = false
        binding.findIdInfoView.visibility = View.VISIBLE
        binding.findPasswordInfoView.visibility = View.GONE
        binding.findIncludeView.emailGuideView.visibility = View.GONE
        binding.newUserGuideView.visibility = View.VISIBLE
        // Both branches keep the error message off and the email guide hidden, unlike password
        // mode, which shows an error for invalid text.
        if (!binding.findIncludeView.profileEditText.text.toString().isEmailAddress()) {
            binding.confirmButton.isEnabled = false
            binding.findIncludeView.profileEditText.applyErrorState(false)
        } else {
            binding.findIncludeView.emailGuideView.visibility = View.GONE
            binding.findIncludeView.profileEditText.applyErrorState(false)
            binding.confirmButton.isEnabled = true
        }
    }
    fun onFindPasswordTabClicked(view: View) {
        clearEmailInput()
        selectPasswordMode()
    }

    fun onNewUserGuideClicked(view: View) {
        EventBridge.logWithParent("guide_popup", pageName)
        // The confirm button only closes the dialog. The sub button opens AuthLoginActivity with
        // extras that AuthRegisterActivity.createExtras builds from this activity's intent extras.
        DialogShower.showDialogWithDefaults(
            context = this,
            title = getString(R.string.dialog_check_email),
            guideText = getString(R.string.find_new_user_id),
            mainButtonText = getString(R.string.confirm),
            onMainButtonListener = null,
            subButtonText = getString(R.string.go_login),
            onSubButtonListener = {
                startActivity(
                    Intent(this, AuthLoginActivity::class.java)
                        .putExtras(AuthRegisterActivity.createExtras(intent.extras))
                )
            }
        )
    }

    fun onConfirmClicked(view: View) {
        // A null Editable becomes an empty string. The text is not checked again here, so the
        // confirm button's enabled state is the only gate.
        val inputText = binding.findIncludeView.profileEditText.text ?: ""
        EventBridge.logWithParent("btn_confirm", pageName)
        // The ID tab's selected flag, set in onFindIdTabClicked and cleared in selectPasswordMode,
        // decides which request is sent.
        if (binding.findIdTabView.isSelected) {
            // The loading dialog stays up until the presenter calls hide.
            showLoading()
            mPresenter.findAccountId(inputText)
        } else {
            showLoading()
            mPresenter.requestPasswordReset(inputText)
        }
    }

    fun setupFindIdTab() {
        setPageName("find_id")
        EventBridge.log(pageName)
        binding.findIdTabView.setOnClickListener(::onFindIdTabClicked)
    }

    fun setupFindPasswordTab() {
        setPageName("find_password")
        EventBridge.log(pageName)
        binding.findPasswordTabView.setOnClickListener(::onFindPasswordTabClicked)
    }

    fun setupNewUserGuide() {
        // This event is logged once during setup, with find_password as its parent at that moment,
        // not when the guide is clicked.
        EventBridge.logWithParent("btn_new_user_guide", pageName)
        binding.newUserGuideView.setOnClickListener(::onNewUserGuideClicked)
    }

    fun selectPasswordMode() {
        binding.findIdTabView.isSelected = false
        binding.findPasswordTabView.isSelected = true
        binding.findIdInfoView.isSelected = false
        binding.findPasswordInfoView.isSelected = true
        binding.findIdInfoView.visibility = View.GONE
        binding.findPasswordInfoView.visibility = View.VISIBLE
        binding.findIncludeView.emailGuideView.visibility = View.VISIBLE
        binding.newUserGuideView.visibility = View.GONE
        updateEmailState(binding.findIncludeView.profileEditText.text.toString())
    }

    /**
     * Valid email: no error, confirm enabled, guide shown. Input that fails the email check but
     * is blank: no error shown, confirm disabled. Anything else: error message, confirm
     * disabled, guide hidden.
     */
    fun updateEmailState(email: String) {
        if (email.isEmailAddress()) {
            binding.findIncludeView.profileEditText.applyErrorState(false)
            binding.confirmButton.isEnabled = true
            binding.findIncludeView.emailGuideView.visibility = View.VISIBLE
        } else {
            // Blank input leaves the guide's visibility unchanged, so the guide keeps whatever the
            // previous state set.
            if (email.isBlank()) {
                binding.findIncludeView.profileEditText.applyErrorState(false)
                binding.confirmButton.isEnabled = false
            } else {
                binding.confirmButton.isEnabled = false
                binding.findIncludeView.profileEditText.applyErrorState(true, messageRes = R.string.find_not_email_pattern)
                binding.findIncludeView.emailGuideView.visibility = View.GONE
            }
        }
    }

    override fun showText(nickname: String) {
        // An empty nickname opens a dialog asking for an ID. Its confirm button sends that ID
        // straight to requestPasswordReset, without the loading dialog that onConfirmClicked
        // shows.
        if (nickname == "") {
            val dialogView = View.inflate(applicationContext, R.layout.view_find_password_id_edit_custom_view, null)
            val editText = dialogView.findViewById<View>(R.id.dialog_edit_text_view) as EditText
            EventBridge.logWithParent("input_id_popup", pageName)
            DialogShower.showDialogWithDefaults(
                context = this,
                title = getString(R.string.dialog_input_id),
                guideText = getString(R.string.dialog_send_email),
                mainButtonText = getString(R.string.confirm),
                onMainButtonListener = {
                    EventBridge.logWithParent("btn_input_id_confirm", pageName)
                    mPresenter.requestPasswordReset(editText.text.toString())
                },
                subButtonText = getString(R.string.cancle),
                customView = dialogView
            )
        } else {
            // A non-empty nickname is placed in the custom view, and the main button leads to the
            // login screen with the same extras as the new-user guide.
            val dialogView = View.inflate(applicationContext, R.layout.view_find_id_dialog_custom_view, null)
            val textView = dialogView.findViewById<View>(R.id.description_text_view) as TextView
            textView.text = nickname
            EventBridge.logWithParent("complete_popup", pageName)
            DialogShower.showDialogWithDefaults(
                context = this,
                title = getString(R.string.dialog_find_id),
                guideText = getString(R.string.dialog_check_id),
                mainButtonText = getString(R.string.go_login),
                onMainButtonListener = {
                    startActivity(
                        Intent(this, AuthLoginActivity::class.java)
                            .putExtras(AuthRegisterActivity.createExtras(intent.extras))
                    )
                },
                customView = dialogView
            )
        }
    }

    override fun showEmpty() {
        EventBridge.logWithParent("input_id_fail", pageName)
        // This dialog only informs the user; the field text and the selected tab are left as they
        // were.
        DialogShower.showDialogWithDefaults(
            context = this,
            title = getString(R.string.dialog_not_found_id),
            guideText = getString(R.string.dialog_not_found_id_guide),
            mainButtonText = getString(R.string.confirm)
        )
    }

    override fun onBack() {
        // 임시 비밀번호 발송 완료 안내
        EventBridge.logWithParent("temporary_password_success", pageName)
        // Like showEmpty, this dialog has only a confirm button, which closes it without changing
        // the field or the tab.
        DialogShower.showDialogWithDefaults(
            context = this,
            title = getString(R.string.find_password_send_email),
            guideText = getString(R.string.find_password_send_email_guide),
            mainButtonText = getString(R.string.confirm)
        )
    }

    /**
     * The presenter calls this to dismiss the loading dialog opened by showLoading.
     */
    override fun hide() {
        dismissLoadingDialog()
    }

    fun clearEmailInput() {
        // Only non-empty text is cleared, so an already empty field does not fire another
        // TextWatcher event and debounced update.
        if (binding.findIncludeView.profileEditText.text.toString().length > 0 ) {
            binding.findIncludeView.profileEditText.text = null
        }
    }

    fun setPresenterValue(presenter: AccountRecoveryContract) {
        this.mPresenter = presenter
    }

    fun showLoading() {
        showLoadingDialog()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is disposed after the base class teardown runs.
        mPresenter.dispose()
    }

    fun setPageName(name: String) {
        this.currentPageName = name
    }
}
