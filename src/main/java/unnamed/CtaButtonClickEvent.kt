package unnamed

/**
 * All fields are mutable; landingUrl and groupRewardStatus may be null.
 */
data class CtaButtonClickEvent(
    var type: WalletMode,
    var landingUrl: String?,
    var groupRewardStatus: Int?
)
