package unnamed

/** A click on the wallet card's banner, for the wallet mode shown; landingUrl may be null. */
data class BannerClickEvent(
    val type: WalletModeState.WalletMode,
    val landingUrl: String?
)
