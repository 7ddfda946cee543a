/*
 * Carries a wallet mode click and an optional group id.
 */
package unnamed

data class WalletClickEvent(
    val type: WalletModeState.WalletMode,
    val groupId: Int?,
)
