/*
 * Runs the account-withdrawal screen. The presenter's loadItems delivers reason items to
 * showWithdrawReasons, which fills the shared label list shown by the reason list. Picking a
 * reason stores its index, re-evaluates the confirm button and shows the free-text field only for
 * the last label. Confirm opens a password sheet whose primary action logs the choice and calls
 * submitPayment. The presenter then calls onWithdrawSuccess to return RESULT_OK with
 * EXTRA_WITHDRAW set.
 */
package com.braroto.auth.ui.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.braroto.auth.R
import com.braroto.auth.ui.BaseActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import com.braroto.common.util.dialog.NbtListBottomSheetDialog
import com.braroto.common.widget.InputForm

import unnamed.WithdrawPresenterImpl
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.WithdrawBaseBinding
import unnamed.WithdrawPresenter
import unnamed.WithdrawReasonItem
import unnamed.WithdrawView
import unnamed.setVisible

class AuthWithdrawActivity : BaseActivity(), WithdrawView {
    lateinit var mPresenter: WithdrawPresenter
    private lateinit var binding: WithdrawBaseBinding

    /**
     * The reason list gets this same list object in onCreate, and showWithdrawReasons later
     * appends to it in place, so the list is never reassigned.
     */
    val reasonLabels = arrayListOf<String>()
    private var listDialog: NbtListBottomSheetDialog? = null
    private var passwordDialog: NbtBottomSheetDialog? = null
    var withdrawReasons: List<WithdrawReasonItem> = arrayListOf()
        private set
    private var maxLength = 200
    var passwordForm: InputForm? = null
        private set
    /**
     * Indexes withdrawReasons in the password dialog, so a position picked from reasonLabels must
     * match the same position in withdrawReasons.
     */
    var selectedReasonIndex = -1

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Any edit re-checks the button as if the last reason were chosen, so it follows
            // whether the typed text is blank; with 4 reasons this passes 3.
            updateConfirmButton(withdrawReasons.size - 1)
        }

    }

    private var reasonCode=0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = WithdrawBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        mPresenter = WithdrawPresenterImpl(this)

        binding.reasonList.list = reasonLabels
        binding.reasonList.onItemSelectedListener = { position, _ ->
            this@AuthWithdrawActivity.selectedReasonIndex = position
            updateConfirmButton(position)
            binding.withdrawReason.setVisible(reasonLabels.size - 1 == position)
        }
        binding.withdrawReason.addTextWatcher(textWatcher)
        mPresenter.loadItems()

        // The button stays disabled until a selection or a text edit runs updateConfirmButton.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setOnClickListener { showPasswordDialog() }
    }

    fun updateConfirmButton(position: Int) {
        // With 4 labels, position 3 (the last) needs non-blank typed text, while positions 0 to 2
        // always enable the button.
        binding.confirmButton.isEnabled = when (position >= reasonLabels.size - 1) {
            true -> !binding.withdrawReason.text.isNullOrBlank()
            false -> true
        }
    }

    override fun showWithdrawReasons( withdrawReasonList : List<WithdrawReasonItem>){
        // Labels are appended in list order, so a label's position is also its item's index; a
        // second call would add duplicate labels after the old ones.
        withdrawReasons=withdrawReasonList
        for (withdrawReason in withdrawReasonList){
            reasonLabels.add(withdrawReason.question)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listDialog?.dismiss()
        passwordDialog?.dismiss()
        // Dialogs are dismissed before the presenter is disposed, so no dialog action can reach a
        // disposed presenter.
        mPresenter.dispose()
        }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onWithdrawSuccess() {
        val intent = Intent()
        // Tells the calling screen through the result intent that the withdrawal completed.
        intent.putExtra(EXTRA_WITHDRAW, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun showPasswordDialog() {
        // A new view is inflated for each dialog, and passwordForm is rebound to its field.
        val captionView =
            layoutInflater.inflate(R.layout.auth_text_input_layout_view, null, false).apply {
                passwordForm = findViewById(R.id.password)
            }
        val dialog = NbtBottomSheetDialog.newInstance(
            Attributes(
                buttonType = DialogStyle.TWO,
                titleTextRes = R.string.withdraw_password_dialog_title,
                captionTextRes = R.string.withdraw_password_dialog_subtitle,
                primaryButtonTextRes = R.string.confirm,
                secondaryButtonTextRes = R.string.cancle
            )
        )
        dialog.isCancelable = false
        // The sheet cannot be cancelled and primary clicks do not close it, so an empty password
        // only shows the error while the sheet stays open.
        dialog.dismissOnClick = false
        dialog.setCaptionView(captionView)
        dialog.setPrimaryAction {
            if (TextUtils.isEmpty(passwordForm?.text.toString())) {
                passwordForm?.applyErrorState(
                    true,
                    dialog.getString(R.string.withdraw_password_dialog_title)
                )
            } else {
                dialog.dismiss()
                EventBridge.logWithParent("btn_confirm", pageName, "code", withdrawReasons[selectedReasonIndex].id.toString(), "reason", withdrawReasons[selectedReasonIndex].question)

                // Uses an empty string when the field has no text.
                val userreason : String = binding.withdrawReason.text ?: ""
                // The reason whose id equals reasonCode sends the user's own text instead of the listed question
                if (withdrawReasons[selectedReasonIndex].id != reasonCode) {
                    mPresenter.submitPayment(passwordForm?.text.toString(),withdrawReasons[selectedReasonIndex].question,withdrawReasons[selectedReasonIndex].id)
                } else {
                    mPresenter.submitPayment(passwordForm?.text.toString(),userreason,withdrawReasons[selectedReasonIndex].id)

                }


            }
        }
        dialog.setSecondaryAction { dialog.dismiss() }
        // Kept so onDestroy can dismiss a sheet that is still showing.
        passwordDialog = dialog
        dialog.show(supportFragmentManager, "password")
    }

    companion object {
        private const val EXTRA_WITHDRAW = "extra_withdraw"
    }

}
