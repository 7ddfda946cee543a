package unnamed

import com.google.gson.annotations.SerializedName

/** Body of the bank-account registration; every value is sent encrypted. */
data class BankAccountRequest(
    @SerializedName("account_number_enc") val accountNumber: String,
    @SerializedName("account_name_enc") val accountName: String,
    @SerializedName("bank_code_enc") val bankCode: String
)
