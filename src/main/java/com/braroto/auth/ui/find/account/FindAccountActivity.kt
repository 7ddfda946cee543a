/*
 * Runs the find-account form, whose submit button is enabled only while an email or phone number,
 * a birth year and a sex choice are all given. Each text field and the radio group feed their own
 * check, and every check applies that same rule. Text subscriptions live in one
 * CompositeDisposable that onDestroy clears. showSignInRedirect logs the input, may first show a
 * phone-number collection notice, and then passes the values to presenter.onResult. Found accounts
 * arrive in showAccounts, which opens the result screen.
 */
package com.braroto.auth.ui.find.account

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.find.result.FindAccountResultActivity
import com.braroto.auth.ui.mvp.MvpBaseActivity
import com.braroto.auth.ui.widget.PhoneNumberCollectionNoticeDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import unnamed.AccountFindPresenter
import unnamed.AccountListView
import unnamed.EventBridge
import unnamed.FindAccountBinding
import unnamed.UserStore

class FindAccountActivity :
        MvpBaseActivity<AccountFindPresenter>(),
        AccountListView {

    private lateinit var binding: FindAccountBinding
    override lateinit var presenter: AccountFindPresenter
    /**
     * Holds every text-change subscription so that onDestroy can drop them all together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FindAccountBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        // The submit button reports the form through the binding's view model (this screen).
        binding.setViewModel(this)
        setContentView(binding.root)

        // setup presenter
        presenter = AccountFindPresenter(this)
        // Paired with presenter.onHidden in onDestroy.
        presenter.onShown()

        // setup views
        setupToolbar(binding.toolbar)
        initEditorWatchers()
    }

    private fun initEditorWatchers() {
        // Each checker gets the live text of its own field and reads the other fields from the
        // binding. RxTextView also emits the current text on subscribe, so the button state is set
        // once at start.
        RxTextView.textChanges(binding.emailEditor.editText)
                .subscribe { checkFirstField(it) }
                .addTo(disposables)
        RxTextView.textChanges(binding.phoneNumber.editText)
                .subscribe { checkSecondField(it) }
                .addTo(disposables)
        RxTextView.textChanges(binding.birthYear.editText)
                .subscribe { checkThirdField(it) }
                .addTo(disposables)
        binding.buttonGroup.setOnCheckedChangeListener { _, checkedId ->
            onSexChecked(checkedId)
        }
    }

    private fun checkFirstField(query: CharSequence) {
        // Example: email blank, phone "0101", man checked and birth year "1992" gives true. Email
        // and phone both blank gives false, whatever else is filled.
        val flag = !(query.isBlank() && binding.phoneNumber.text.isNullOrBlank())
                && (binding.manRadio.isChecked || binding.womanRadio.isChecked)
                && !binding.birthYear.text.isNullOrBlank()
        binding.submitButton.isEnabled = flag
    }

    private fun checkSecondField(query: CharSequence) {
        val flag = !(query.isBlank() && binding.emailEditor.text.isNullOrBlank())
                && (binding.manRadio.isChecked || binding.womanRadio.isChecked)
                && !binding.birthYear.text.isNullOrBlank()
        binding.submitButton.isEnabled = flag
    }

    private fun checkThirdField(query: CharSequence) {
        // Here the query is the birth year, so the email-or-phone clause reads both editors from
        // the binding.
        val flag = !query.isBlank()
                && !(binding.emailEditor.text.isNullOrBlank() && binding.phoneNumber
                .text.isNullOrBlank())
                && (binding.manRadio.isChecked || binding.womanRadio.isChecked)
        binding.submitButton.isEnabled = flag
    }

    override fun onDestroy() {
        // Subscriptions are cleared before the presenter is hidden, so no text change can reach a
        // check while the screen is being torn down.
        disposables.clear()
        presenter.onHidden()
        super.onDestroy()
    }

    /**
     * 회원 계정 조회 성공.
     *
     * @param users 조회된 계정 목록
     */
    override fun showAccounts(users: List<NBTUser>) {
        EventBridge.logEvent("move_to_find_result", pageName)
        Intent(this, FindAccountResultActivity::class.java)
                .apply {
                    // Copies the launching intent's extras through createExtras, then adds the
                    // found list under "find_account_results".
                    putExtras(AuthRegisterActivity.createExtras(intent.extras))
                    putExtra("find_account_results", users as ArrayList<NBTUser>)
                    startActivity(this)
                }
    }

    /**
     * 입력한 정보로 계정 찾기를 요청한다.
     *
     * @param email 이메일
     * @param phoneNumber 전화 번호
     * @param birthYear 생년 (ex:1992)
     * @param sex 선택된 성별 버튼 ID
     */
    override fun showSignInRedirect(
            email: String,
            phoneNumber: String,
            birthYear: String,
            sex: Int
    ) {
        // The raw button ID is converted once, and the same code goes to both the log event and
        // the presenter.
        val sexCode = toSexCode(sex)
        EventBridge.logEvent(
                "btn_find_account",
                pageName,
                "email", email,
                "birth_year", birthYear,
                "sex", sexCode,
                "has_phone_number", phoneNumber.isNotBlank()
        )

        // presenter.onResult runs only once the notice check lets it through. The birth year
        // string is parsed to Int at this point.
        checkPhoneNumberNotice {
            presenter.onResult(
                    email,
                    phoneNumber,
                    sexCode,
                    birthYear.toInt()
            )
        }
    }

    /**
     * 전화번호 수집 안내가 필요하면 동의를 받은 뒤 [callback]을 실행한다.
     */
    override fun checkPhoneNumberNotice(callback: () -> Unit) {
        // The notice appears only when the launcher set this extra and UserStore has no recorded
        // agreement.
        if (intent.getBooleanExtra("extra_phone_number_collection_notice", false)
                && !UserStore.phoneNumberCollectionAgree) {
            EventBridge.logEvent("phone_number_collection_notice", pageName)
            val dialog = PhoneNumberCollectionNoticeDialogFragment.newInstance(
                    {
                        EventBridge.logEvent("phone_number_collection_notice_agree", pageName)
                        // Only the agree path runs the callback. Disagreeing just logs the event,
                        // so no request is sent.
                        callback()
                    },
                    {
                        EventBridge.logEvent("phone_number_collection_notice_disagree", pageName)
                    }
            )
            dialog.show(supportFragmentManager, "phone_number_collection_notice")
            // Returns so that the callback waits for the user's answer instead of running now.
            return
        }
        callback()
    }

    private fun onSexChecked(checkedId: Int) {
        // Any ID other than btn_man counts as woman, so exactly one of the pair is true.
        val (man, woman) = if (checkedId == R.id.btn_man) {
            true to false
        } else {
            false to true
        }

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus, the window token passed here is null.
        imm.hideSoftInputFromWindow(this@FindAccountActivity.currentFocus?.windowToken, 0)

        // Not full means both email and phone are blank, or the birth year is blank.
        val notFullFields = (binding.emailEditor.text.isNullOrBlank()
                && binding.phoneNumber.text.isNullOrBlank()) ||
                binding.birthYear.text.isNullOrBlank()
        if ((!man && !woman) || notFullFields) {
            updateSubmitButton(false)
            return
        }

        updateSubmitButton(true)
    }

    // 선택된 성별 버튼 ID를 성별 코드로 바꾼다 (남: 1, 그 외: 2)
    private fun toSexCode(checkedId: Int): Int {
        // Example: btn_man gives 1, and any other ID gives 2.
        return if (checkedId == R.id.btn_man) 1 else 2
    }

    private fun updateSubmitButton(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }
}
