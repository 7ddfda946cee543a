/*
 * Mutable event holding a wallet mode, an optional landing URL and a group reward status.
 */
package unnamed

data class CtaButtonClickEvent(
    var type: WalletModeState.WalletMode,
    var landingUrl: String?,
    var groupRewardStatus: Int?
)
