package unnamed

enum class AdNetwork(val id: Int) {
    FAN(0), EXEL_BID(1), MAN_PLUS(2), AD_POPCORN(3), MINTEGRAL(4), PANGLE(5), MAX(6);

    companion object {
        fun getOrderedNetworks(): List<AdNetwork> {
            // Order follows the app config (INTERSTITIAL_NETWORK_ORDER); ids that match no network are dropped, and duplicates are
            // kept.
            return AppConfigStore2.getInterstitialNetworkOrder().toList().mapNotNull { id ->
                AdNetwork.values().find { it.id == id }
            }
        }
    }
}
