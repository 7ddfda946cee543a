package unnamed

enum class AdNetwork(val id: Int) {
    FAN(0), EXEL_BID(1), MAN_PLUS(2), AD_POPCORN(3), MINTEGRAL(4), PANGLE(5), MAX(6);

    companion object {
        fun getOrderedNetworks(): List<AdNetwork> {
            // Order follows AdConfig; ids that match no network are dropped, and duplicates are
            // kept.
            return AdConfig.interstitialNetworkOrder.mapNotNull { id ->
                AdNetwork.values().find { it.id == id }
            }
        }
    }
}
