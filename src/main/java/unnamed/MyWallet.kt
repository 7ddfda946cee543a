package unnamed

/** The personal wallet of the menu's wallet card: the account it belongs to and its balance. */
data class MyWallet(
    val title: String? = null,
    val subtitle: String? = null,
    val iconUrl: String? = null,
    val value: String? = null
)
