/*
 * A user identified by the "csld_nickname" extra picks a gender and a birth year here and submits
 * them to CheckSleepingUserPresenter through the ActionHandler interface. The check button becomes
 * enabled only after both are chosen. Tapping it shows a limit dialog when the presenter's
 * isEnabled() is true; otherwise it shows the loading dialog and calls onAction. The presenter
 * answers through the CheckSleepingUserView callbacks: onRefresh, onDismiss and onSubmit show
 * error texts logged as cases 1, 2 and 3, onUrlOpened opens RegisterSleepingUserActivity, and
 * onCancel hides the loading dialog. Back presses, including the header back icon, go through a
 * confirmation dialog.
 */
package com.braroto.auth.ui.checkSleepingUser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.braroto.auth.R
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.BaseActivity
import com.braroto.auth.ui.registerSleepingUser.RegisterSleepingUserActivity
import com.braroto.auth.ui.signin.SignInActivity
import com.braroto.common.util.dialog.NbtListBottomSheetDialog
import unnamed.ActionHandler
import unnamed.ActivityCheckSleepingUserBinding
import unnamed.Analytics
import unnamed.CheckSleepingUserPresenter
import unnamed.CheckSleepingUserView
import unnamed.DpUtil
import java.util.Calendar

class CheckSleepingUserActivity : BaseActivity(), CheckSleepingUserView {

    companion object {}

    lateinit var binding: ActivityCheckSleepingUserBinding
    lateinit var mPresenter: ActionHandler

    /**
     * Stays null until a spinner item is picked; the check button requires it.
     */
    var selectedGender: Gender? = null
    val mBirthYearArray = ArrayList<String>()
    var nickname = ""
    /**
     * Index into mBirthYearArray, -1 while no year is chosen.
     */
    var mBirthYearPosition = -1

    private fun onBirthYearClicked(v: View) {
        // Passing the current position lets the list reopen on the previous choice.
        val dialog = NbtListBottomSheetDialog.newInstance("출생연도를 선택해주세요", mBirthYearPosition, mBirthYearArray) { position, _ ->
            mBirthYearPosition = position
            updateBirthYearText()
        }

        dialog.showFromContext(this, "birth_dialog")
    }

    private fun onCheckClicked(v: View) {
        Analytics.logWithParent("btn_check_sleeping_user", pageName,
            "nickname", nickname
        )
        if (mPresenter.isEnabled()) {
            Analytics.log("check_sleeping_user_noti_limit_check_count",
                "nickname", nickname
            )
            showDialog(
                getString(R.string.dialog_limit_sleeping_user_check_title),
                getString(R.string.dialog_limit_sleeping_user_check_description),
                getString(R.string.confirm), {
                    Analytics.logWithParent("btn_ok", "check_sleeping_user_noti_limit_check_count",
                        "nickname", nickname
                    )
                },
                getString(R.string.dialog_limit_sleeping_user_check_cancel), {
                    // Only the cancel button ends the screen, returning RESULT_CANCELED; the
                    // confirm button just logs.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            )
        } else {
            showLoading()
            // mBirthYearPosition is at least 0 here because the button is enabled only then; the
            // gender is sent as its key string, so FEMALE gives "2".
            mPresenter.onAction(nickname, mBirthYearArray[mBirthYearPosition], selectedGender?.key.toString())
        }
    }

    fun populateBirthYears() {
        // Cleared first so that repeated calls don't append a second copy.
        mBirthYearArray.clear()

        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Example: in 2024, latest is 2010 and count is 2010 - 1924 = 86, so the list runs 2010,
        // 2009, …, 1925.
        val latest = currentYear - 14
        val count = latest - (currentYear - 100)
        val years = arrayOfNulls<String>(count)

        // 올해-14년부터 올해-99년까지 내림차순
        (0 until count).forEach {
            mBirthYearArray.add((latest - it).toString())
        }
    }

    fun showErrorMessage(msg: String) {
        binding.errorText.text = msg
        binding.errorText.setTextColor(ContextCompat.getColor(this, R.color.nbt_red100))
        binding.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_general_caution_14, 0, 0, 0)
        binding.errorText.compoundDrawablePadding = DpUtil.dpToPx(4)
    }

    override fun onUrlOpened(nickname: String) {
        val intent = Intent(this, RegisterSleepingUserActivity::class.java).apply {
            // Carries this activity's incoming extras forward through
            // AuthRegisterActivity.createExtras.
            putExtras(AuthRegisterActivity.createExtras(this@CheckSleepingUserActivity.intent.extras))
            putExtra("csld_nikname", nickname)
        }
        startActivity(intent)
    }

    override fun onRefresh() {
        Analytics.logWithParent("show_error_msg", pageName,
            "case", 1,
            "nickname", nickname
        )
        val errMsg = resources.getString(R.string.wrong_gender_wrong_birth_year)
        showErrorMessage(errMsg)
    }

    override fun onSubmit() {
        Analytics.logWithParent("show_error_msg", pageName,
            "case", 3,
            "nickname", nickname
        )
        val errMsg = resources.getString(R.string.correct_gender_wrong_birth_year)
        showErrorMessage(errMsg)
    }

    override fun onBackPressed() {
        Analytics.logWithParent("btn_back", pageName,
            "nickname", nickname
        )
        Analytics.log("check_sleeping_user_noti_stop_compback",
            "nickname", nickname
        )
        // super.onBackPressed is not called, so back never closes the screen directly. Both button
        // texts are set, which makes this a two-button dialog: the positive button only logs and
        // leaves the screen open, and the negative one finishes it.
        showDialog(
            getString(R.string.dialog_check_sleeping_user_backpress_title),
            getString(R.string.dialog_check_sleeping_user_backpress_description),
            getString(R.string.dialog_check_sleeping_user_backpress_ok), {
                Analytics.logWithParent("btn_keep_going", "check_sleeping_user_noti_stop_compback",
                    "nickname", nickname
                )
            },
            getString(R.string.dialog_check_sleeping_user_backpress_cancel), {
                Analytics.logWithParent("btn_next_time", "check_sleeping_user_noti_stop_compback",
                    "nickname", nickname
                )
                finish()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckSleepingUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigned before the missing-extra check below, so onDestroy can use mPresenter even when
        // the screen finishes early.
        mPresenter = CheckSleepingUserPresenter(this)

        val nick = intent.getStringExtra("csld_nickname")
        // Without the extra, the screen closes at once and skips the remaining setup.
        if (nick == null) {
            finish()
            return
        }
        nickname = nick

        // A blank nickname shows an error whose confirm button restarts sign-in with the same
        // extras and closes every activity in this task's affinity; the setup below still runs
        // meanwhile.
        if (nickname.isBlank()) {
            showDialog(
                getString(R.string.error), getString(R.string.unknown_error_msg), getString(R.string.confirm), {
                    val intent = Intent(this, SignInActivity::class.java).apply {
                        putExtras(AuthRegisterActivity.createExtras(this@CheckSleepingUserActivity.intent.extras))
                    }
                    startActivity(intent)
                    finishAffinity()
                }
            )
        }

        setupToolbar(binding.toolbar)

        populateBirthYears()

        binding.nicknameView.isEnabled = false
        binding.nicknameView.text = nickname

        // List order matters: position 0 maps to MALE and 1 to FEMALE below.
        binding.genderSpinner.list = arrayListOf("남성", "여성")
        binding.genderSpinner.onItemSelectedListener = { position, _ ->
            when (position) {
                0 -> selectedGender = Gender.MALE
                1 -> selectedGender = Gender.FEMALE
            }
            updateCheckButton()
        }
        binding.birthYearView.setOnClickListener { onBirthYearClicked(it) }
        binding.checkButton.setOnClickListener { onCheckClicked(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onStart()
    }

    override fun onDismiss() {
        Analytics.logWithParent("show_error_msg", pageName,
            "case", 2,
            "nickname", nickname
        )
        val errMsg = resources.getString(R.string.wrong_gender_correct_birth_year)
        showErrorMessage(errMsg)
    }

    fun updateBirthYearText() {
        // The text changes only for a real choice, but the button state is re-evaluated either
        // way.
        if (mBirthYearPosition != -1) {
            binding.birthYearView.setText(mBirthYearArray[mBirthYearPosition])
        }

        updateCheckButton()
    }

    fun updateCheckButton() {
        binding.checkButton.isEnabled = selectedGender != null && mBirthYearPosition >= 0
    }

    override fun onCancel() {
        dismissLoadingDialog()
    }

    enum class Gender(val key: Int) {
        /**
         * The keys 1 and 2 are what onAction receives, as strings.
         */
        MALE(1), FEMALE(2);
    }

    fun showLoading() {
        showLoadingDialog()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes up navigation to the same confirmation dialog as back.
        onBackPressed()
        return true
    }
}
