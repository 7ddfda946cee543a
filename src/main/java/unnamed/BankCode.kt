/*
 * Maps a bank's display name to its bank code: findCodeByBankName scans the entries for an exact
 * name match and returns null otherwise.
 */
package unnamed

enum class BankCode(private val code: String, private val bankName: String) {
    K_BANK("089", "케이뱅크");

    companion object {
        fun findCodeByBankName(name: String): String? {
            return BankCode
                    .values()
                    .find { it.getBankName() == name }
                    ?.getCode()
        }
    }

    fun getBankName(): String {
        return bankName
    }

    fun getCode(): String {
        return code
    }
}
