package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Only bankCode and bankName are required; account fields default to null, isBankAccount to false,
 * promotionReward to 0.
 */
data class BankAccount(

    /**
     * Name of the account
     */
    @SerializedName("account_name")
    val accountName: String? = null,

    /**
     * Number of the account
     */
    @SerializedName("account_number")
    val accountNumber: String? = null,

    /**
     * Bank Code
     */
    @SerializedName("bank_code")
    val bankCode: String,

    /**
     * Name of the bank
     */
    @SerializedName("bank_name")
    val bankName: String,

    /**
     * Whether this is a bank account
     */
    @SerializedName("is_bank_account")
    val isBankAccount: Boolean = false,

    @SerializedName("promotion_reward")
    val promotionReward: Int = 0

)
