/*
 * Shows a two-button dialog that asks for an email address and posts it together with a payload
 * taken from a server reply. The address is a local part joined to a domain, which is either
 * picked from a list or typed in. create accepts only a 308 reply, takes the payload from its
 * first body item, and stores it with the URL in the fragment arguments; onCustomViewCreated reads
 * them back. The positive button validates the address and sends a POST, whose reply arrives at
 * onResponse or onErrorResponse. A 309 status marks the address as rejected; any other parsed
 * status closes the dialog and passes the raw reply to the result listener.
 */
package com.quatavo.ui.view

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import org.json.JSONObject
import unnamed.ApiRequest
import unnamed.DialogStyle
import unnamed.DpUtil
import unnamed.EmailFilterUtil
import unnamed.Logger2
import unnamed.MapBuilder
import unnamed.VolleyApiClient
import unnamed.UpdateEmailDialogBinding
import unnamed.ToastUtils
import unnamed.putAttributes
import com.braroto.common.util.dialog.Attributes

class UpdateEmailDialog : NbtDialog(), Response.Listener<String>, Response.ErrorListener {
	private val apiClient: VolleyApiClient by lazy { VolleyApiClient() }
	private lateinit var binding: UpdateEmailDialogBinding
	private var apiUrl: String? = null
	private var payload: String? = null
	private var resultListener: ((String?) -> Unit)? = null

	override fun onCustomViewCreated(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
		super.onCustomViewCreated(inflater, parent, savedInstanceState)
		binding = UpdateEmailDialogBinding.inflate(layoutInflater)
		setCustomView(binding.root)
		val args = requireArguments()
		this.apiUrl = args.getString("api_url")
		this.payload = args.getString("payload")

		//configure view
		binding.txtEmailInput.filters = EmailFilterUtil.getEmailFilter()
		binding.txtEmailDomainInput.filters = EmailFilterUtil.getEmailFilter()
		binding.txtEmailDomain.setData(getString(R.string.tle_select_email), list = arrayListOf(*resources.getStringArray(R.array.arr_email_spinner)))
		// entry 5 lets the user type the domain
		binding.txtEmailDomain.onItemSelectedListener = { i: Int, _: String ->
			DpUtil.setVisible(binding.txtEmailDomainInput, i == 5)
		}
		setNegativeAction {
			dismiss()
		}
		// An invalid address sends nothing and leaves its error message shown.
		setPositiveAction {
			if (validateInputs()) {
				val par = MapBuilder.of(
					"payload_data",
					payload,
					"returning_user_email",
					buildEmailAddress()
				)
				apiClient.send(context, ApiRequest(Request.Method.POST, apiUrl)
					.withTag("update_email_dialog")
					.withParams(par)
					.withListener(this)
					.withErrorListener(this))
			}
		}

	}

	/**
	 * Returns true when the reply counts as a failure: either a JSON object with an "errors" key,
	 * or text that fails to parse, which includes a null result because JSONObject(null) throws.
	 * Text containing "Internet Access Fail" shows the connection toast; anything else shows the
	 * unknown-error toast.
	 */
	private fun handleErrors(result: String?): Boolean {
		return try {
			val error = JSONObject(result)
			if (error.has("errors")) {
				if (result!!.contains("Internet Access Fail")) {
					context?.let {
						ToastUtils.showToast(it, R.string.err_connection_failed)
					}
				} else {
					context?.let {
						ToastUtils.showToast(it, R.string.err_unknown)
					}
				}
				return true
			}
			false
		} catch (ex: Exception) {
			Logger2.error(LOG_TAG, "error=%s", ex.message)
			context?.let {
				ToastUtils.showToast(it, if (result == null || result.contains("Internet Access Fail")) R.string.err_connection_failed else R.string.err_unknown)
			}
			true
		}
	}

	/**
	 * Returns true when the address passes. Earlier errors are cleared first, and a new error goes
	 * on the typed-domain field when it is shown, otherwise on the domain list.
	 */
	private fun validateInputs(): Boolean {
		var result = false
		val email = buildEmailAddress()

		//validate input
		binding.txtEmailDomainInput.setError(false)
		binding.txtEmailDomain.setErrorState(false)
		// A length of 1 means only the "@" from buildEmailAddress, so the local part and the
		// domain are both empty.
		if (email.length == 1) {
			if (binding.txtEmailDomainInput.isShown) {
				binding.txtEmailDomainInput.setErrorMessage(true, getString(R.string.err_input_empty_email))
			} else {
				binding.txtEmailDomain.setErrorState(true, res = R.string.err_input_empty_email)
			}
			result = true
		} else if (!isValidEmail(email)) {
			if (binding.txtEmailDomainInput.isShown) {
				binding.txtEmailDomainInput.setErrorMessage(true, getString(R.string.err_invaild_email_format))
			} else {
				binding.txtEmailDomain.setErrorState(true, res = R.string.err_invaild_email_format)
			}
			result = true
		}

		return !result
	}

	private fun buildEmailAddress(): String {
		return if (binding.txtEmailDomain.selected == 5) {
			String.format("%s@%s",
				binding.txtEmailInput.text,
				binding.txtEmailDomainInput.text)
		} else {
			String.format("%s@%s",
				binding.txtEmailInput.text,
				binding.txtEmailDomain.text)
		}
	}

	private fun isValidEmail(target: CharSequence): Boolean {
		return !target.isBlank() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
	}

	override fun onResponse(result: String?) {
		Logger2.debug(LOG_TAG, "result=%s", result)
		try {
			// A handled error has already shown its toast, so the reply is not read further.
			if (handleErrors(result)) {
				return
			}
			val response = JSONObject(result)
			val options = response.getJSONObject("options")
			binding.txtEmailDomain.setErrorState(false)
			// 309: the server rejected the email address
			if (options.getInt("status_code") == 309) {
				binding.txtEmailDomain.setErrorState(true, res = R.string.err_invaild_email_format)
			} else {
				// A failed dismiss is logged and reported to Crashlytics, but the result listener
				// still gets the response. The dismiss action is the closing without an address:
				// an accepted one goes on through the result listener alone.
				dismissAction = null
				try {
					dismiss()
				} catch (ex: Exception) {
					Logger2.error(LOG_TAG, "error=%s", ex.message)
					FirebaseCrashlytics.getInstance().recordException(ex)
				}
				resultListener?.invoke(result)
			}
		} catch (ex: Exception) {
			Logger2.error(LOG_TAG, "error=%s", ex.message)
			context?.let {
				ToastUtils.showToast(it, R.string.err_unknown)
			}
		}
	}

	/**
	 * A network failure only shows a toast; the result listener is not called here.
	 */
	override fun onErrorResponse(error: VolleyError?) {
		Logger2.error(LOG_TAG, "error=%s", error?.message)
		context?.let {
			ToastUtils.showToast(it, R.string.err_connection_failed)
		}
	}

	companion object {
		private val LOG_TAG = Logger2.makeLogTag(UpdateEmailDialog::class.java)
		/**
		 * Returns null for any status other than 308, or when the response lacks options,
		 * status_code, or payload_data in its first body item. requireArguments throws if no
		 * Bundle was set, and the catch also turns that into null.
		 */
		fun create(apiUrl: String, response: JSONObject, resultListener: (String?) -> Unit): UpdateEmailDialog? {
			try {
				// only a 308 response asks for the email update
				val options = response.getJSONObject("options")
					.apply {
						if (this.getInt("status_code") != 308) {
							return null
						}
					}
				val payload = response.getJSONArray("body")
					.getJSONObject(0)
					.getString("payload_data")


				//create dialog
				val dialog = UpdateEmailDialog()
				dialog.putAttributes(Attributes(buttonType = DialogStyle.TWO, secondaryButtonTextRes = R.string.btn_cancel, primaryButtonTextRes = R.string.register_email_btn))
				dialog.requireArguments().putString("api_url", apiUrl)
				dialog.requireArguments().putString("payload", payload)
				dialog.dismissOnButtonClick = false
				dialog.resultListener = resultListener
				return dialog
			} catch (ex: Exception) {
				Logger2.error(LOG_TAG, "error=%s", ex.message)
			}
			return null
		}
	}
}
