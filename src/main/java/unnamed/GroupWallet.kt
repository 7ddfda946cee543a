package unnamed

/** The group (reward group) wallet of the menu's wallet card: the group and its balance. */
data class GroupWallet(
    val id: Int = -1,
    val name: String? = null,
    val balance: String? = null
)
