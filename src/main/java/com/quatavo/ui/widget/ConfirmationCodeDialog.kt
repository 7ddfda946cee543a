/*
 * Dialog that verifies the user's phone number. It sends a confirmation code request, then submits
 * the typed code to the endpoint given to newInstance and hands the final response to
 * resultListener. newInstance builds it only from a 304 order response, storing payload_data and
 * the edit lock in the arguments. onCustomViewCreated reads these back together with the device
 * number and the shared extra parameters. The send button triggers requestConfirmationCode and the
 * positive button submits the code. onSuccess tells the flows apart by endpoint: a 2xx code
 * request swaps the phone panel for the code panel, while a non-2xx one, or another endpoint's
 * reply that handleErrorResponse does not keep open, dismisses the dialog and passes the response
 * to the listener.
 */
package com.quatavo.ui.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.VolleyError
import com.quatavo.MainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiEndpoint
import unnamed.AppPrefs
import unnamed.CryptoUtils
import unnamed.DeviceIdProvider
import unnamed.DialogStyle
import unnamed.DpUtil
import unnamed.InputFilters
import unnamed.Logger2
import unnamed.MapBuilder
import unnamed.RootingChecker
import unnamed.AbstractConfirmationCodeDialogBinding
import unnamed.withDialogAttributes

class ConfirmationCodeDialog : NbtDialog(), ApiEndpoint.Callback2<String> {
    companion object {
        private val TAG = Logger2.makeLogTag(
            ConfirmationCodeDialog::class.java
        )

        /**
         * Returns null when orderData is not valid JSON, lacks options.status_code or
         * body[0].payload_data, or has a status code other than 304; every parse error is caught
         * and logged. purchase_only_sameness defaults to true, which locks the phone field.
         */
        fun newInstance(api: ApiEndpoint, orderData: String?, resultListener: ((String?) -> Unit)):
                ConfirmationCodeDialog? {
            try {
                val root = JSONObject(orderData)
                val options = root.getJSONObject("options")
                val statusCode = options.getInt("status_code")
                if (statusCode == 304) {
                    val body = root.getJSONArray("body")
                    val payloadData = body.getJSONObject(0).getString("payload_data")
                    val purchaseOnlySameness = options.optBoolean("purchase_only_sameness", true)
                    Logger2.d(TAG, "payload_data=%s", payloadData)
                    val dialog = ConfirmationCodeDialog()
                    dialog.withDialogAttributes(
                        DialogStyle.TWO,
                        titleTextRes = R.string.certification_code,
                        bodyTextRes = R.string.certification_message,
                        secondaryButtonTextRes = R.string.btn_cancel,
                        primaryButtonTextRes = R.string.btn_ok
                    )
                    // Relies on an arguments bundle already existing at this point; if
                    // requireArguments throws, the catch returns null.
                    dialog.requireArguments().putString("payload", payloadData)
                    dialog.requireArguments().putBoolean("disable_edit", purchaseOnlySameness)
                    dialog.api = api
                    // The buttons then leave the dialog open; onSuccess closes it once the server
                    // answers.
                    dialog.dismissOnButtonClick = false
                    dialog.resultListener = resultListener
                    return dialog
                }
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
            }
            return null
        }
    }

    private var api: ApiEndpoint? = null
    private var payloadData: String? = null
    private var disableEdit = true
    private var resultListener: ((String?) -> Unit)? = null
    /**
     * Decremented on each 472 error; the third one makes handleErrorResponse return false, so
     * onSuccess closes the dialog.
     */
    private var remainingAttempts = 3 // 남은 시도 횟수
    private var phoneNumber: String? = null
    /**
     * Filled once in onCustomViewCreated and merged into both the code request and the code
     * submission.
     */
    private val extraParams = HashMap<String, Any?>()
    private lateinit var binding: AbstractConfirmationCodeDialogBinding

    /**
     * 인증번호 요청
     */
    fun onConfirmButtonClick(view: View) {
        requestConfirmationCode()
    }

    /**
     * 인증 에러 응답 처리
     *
     * @return 다이얼로그를 유지해야 하면 true
     */
    protected fun handleErrorResponse(errorResponse: String?): Boolean {
        // Only the first entry of an errors array is checked. Code 460 clears the answer and shows
        // the server's message. Code 472 uses up an attempt: the first failure leaves 2 and
        // formats the message with 1 and 3, and the third returns false. A body without errors, an
        // unparsable body or any other code also returns false.
        try {
            val root = JSONObject(errorResponse)
            if (root.has("errors")) {
                val errors = root.getJSONArray("errors")
                val errorJson = errors.getJSONObject(0)
                val errorCode = errorJson.getInt("code")
                if (errorCode == 460) {
                    binding.formAnswer.text = ""
                    binding.formAnswer.applyErrorState(true, errorJson.getString("message"))
                    return true
                }
                if (errorJson.getInt("code") == 472) {
                    remainingAttempts--
                    val showFailMessage = if (remainingAttempts > 0) {
                        binding.formAnswer.text = ""
                        binding.formAnswer.applyErrorState(
                            true,
                            getString(R.string.certification_error_message, 3 - remainingAttempts, 3)
                        )
                        true
                    } else false
                    return showFailMessage
                }
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
        return false
    }

    override fun onCustomViewCreated(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCustomViewCreated(inflater, container, savedInstanceState)
        binding = AbstractConfirmationCodeDialogBinding.inflate(layoutInflater)
        setCaptionView(binding.root)

        payloadData = requireArguments().getString("payload")
        // A missing key yields false, which leaves the phone field editable.
        disableEdit = requireArguments().getBoolean("disable_edit")
        phoneNumber = DeviceIdProvider.getPhoneNumber(context)
        extraParams["phone_num_hash"] = CryptoUtils.hash(phoneNumber)
        // has_phone_num is false when no device number could be read.
        extraParams["has_phone_num"] = !TextUtils.isEmpty(phoneNumber)
        extraParams["rooting_payload"] = RootingChecker.getPayload(context)

        binding.fromPhoneNumber.filters = InputFilters.phoneNumberFilters()
        binding.fromPhoneNumber.text = phoneNumber
        binding.fromPhoneNumber.isEnabled = !disableEdit

        binding.btnSendPhoneNum.setOnClickListener { onConfirmButtonClick(it) }
        binding.formAnswer.filters = InputFilters.confirmationCodeFilters()

        setNegativeAction { dismiss() }
        setPositiveAction {
            // 인증번호 확인
            try {
                val confirmationCode = binding.formAnswer.text
                // A blank code marks the field with an error and sends nothing.
                if (confirmationCode.isNullOrBlank()) {
                    binding.formAnswer.applyErrorState(true, messageRes = R.string.certification_code_empty)
                    return@setPositiveAction
                }
                binding.formAnswer.applyErrorState(false)
                val params = MapBuilder.of<String, Any?>(
                    "confirmation_code",
                    confirmationCode,
                    "payload_data",
                    payloadData
                )
                params.putAll(extraParams)
                // The reply arrives in onSuccess or onError, and both hide this spinner.
                api!!.requestString(context, params, this)
                ApiEndpoint.showSpinner(context)
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
            }
        }
    }

    override fun onSuccess(api: ApiEndpoint?, response: String?) {
        Logger2.log(TAG, "api=%s', response=%s", api, response)
        ApiEndpoint.hideSpinner()
        if (api == ApiEndpoint.POST_REQUEST_CONFIRMATION_CODE || api == ApiEndpoint.POST_REQUEST_REGISTER_CONFIRMATION_CODE) {
            try {
                val root = JSONObject(response)
                val options = root.getJSONObject("options")
                val statusCode = options.getInt("status_code")
                // Any status from 200 to 299 counts as sent, because integer division by 100 gives
                // 2. The dialog then stays open for the code.
                if (statusCode / 100 == 2) {
                    // 인증번호 전송 완료
                    DpUtil.setVisible(binding.viewPhoneNum, false)
                    DpUtil.setVisible(binding.viewAuthCode, true)
                    return
                }

                try {
                    dismiss()
                } catch (e: Exception) {
                    Logger2.d(TAG, "error=%s", e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // A non-2xx code request ends the flow: the dialog closes and the listener gets
                // the raw response.
                resultListener?.invoke(response)
            } catch (ignored: JSONException) {
                // 응답 형식이 올바르지 않으면 아무 처리도 하지 않음
            }

        } else {
            // Replies from any other endpoint, including the code submission, go through
            // handleErrorResponse; true keeps the dialog open for another try.
            if (handleErrorResponse(response)) {
                return
            }
            try {
                dismiss()
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            resultListener?.invoke(response)
        }
    }

    /**
     * Errors only stop the spinner; the dialog stays as it is and the listener is not called.
     */
    override fun onError(api: ApiEndpoint?, error: VolleyError?) {
        ApiEndpoint.hideSpinner()
    }

    private fun requestConfirmationCode() {
        // Starts a countdown of 3 * 60 on the answer field, with a callback that marks the field
        // with the failure message.
        binding.formAnswer.startCountdown(3 * 60) {
            binding.formAnswer.applyErrorState(true, messageRes = R.string.certification_failed_message)
        }
        val phoneNumber = binding.fromPhoneNumber.text
        // 단말의 전화번호를 입력한 상태에서 인증번호가 요청이 되었는가?
        val phoneNumberSameness =
            !this.phoneNumber.isNullOrBlank() && phoneNumber == this.phoneNumber
        // phone_num_sameness is true only when a device number was read and the field still holds
        // exactly that number.
        val params = MapBuilder.of<String, Any?>(
            "phone_num",
            CryptoUtils.encrypt(phoneNumber),
            "phone_num_sameness",
            phoneNumberSameness
        )
        val api: ApiEndpoint
        val userId = AppPrefs.getUserId()
        // A stored non-blank user id selects the existing-user endpoint and sends the id encrypted
        // as key. Otherwise the registration endpoint sends the session nickname plain, encrypted
        // (null when blank) and as key.
        if (userId != null && !userId.isBlank()) {
            api = ApiEndpoint.POST_REQUEST_CONFIRMATION_CODE
            val keyCode = CryptoUtils.encrypt(AppPrefs.getUserId())
            params["key"] = keyCode
        } else {
            api = ApiEndpoint.POST_REQUEST_REGISTER_CONFIRMATION_CODE
            val nickName = MainApplication.getInstance().sessionData["nickname"] as String?
            val nickNameEnc = if (!nickName.isNullOrBlank()) CryptoUtils.encrypt(nickName) else null
            val keyCode = CryptoUtils.encrypt(nickName)
            params["nickname"] = nickName
            params["nickname_enc"] = nickNameEnc
            params["key"] = keyCode
        }
        // extraParams is added last, so its keys replace any entries with the same name.
        params.putAll(extraParams)
        api.requestString(context, params, this)
        ApiEndpoint.showSpinner(context)
    }
}
