/*
 * Lists the screens that show interstitial ads and, for each, resolves the ad network weighting
 * and the per-network identifiers. getRatios reads an integer array from app config under the
 * entry's key and turns it into AdNetwork values. Each identifier getter maps the space to a
 * string resource through ResourceProvider. A getter throws IllegalArgumentException for any space
 * it has no branch for.
 */
package unnamed

import com.braroto.moves.R

/**
 * ratioAppConfigKey names the app config entry whose array holds one integer weight for each array
 * position.
 */
enum class InterstitialSpace(private val ratioAppConfigKey: String) {

    BASE("INTERSTITIAL_RATIO_BASE"),
    PUZZLE("INTERSTITIAL_RATIO_PUZZLE"),
    MAIN("INTERSTITIAL_RATIO_MAIN"),
    STEPUP_HOME("INTERSTITIAL_RATIO_STEPUP_HOME"),
    QUEST("INTERSTITIAL_RATIO_QUEST");

    /**
     * Config is read again on each call, and the result holds only networks whose id matches a
     * position in the array.
     */
    fun getRatios(): List<AdNetwork> {
        val ratios = AppConfigStore2.getIntArray(ratioAppConfigKey)

        return ratios.toAdRatios()
    }

    /**
     * Array position is the network id and the element is its weight. For [3, 0, 5], weight 3 goes
     * with the network whose id is 0, weight 0 with id 1, and weight 5 with id 2. A position that
     * matches no id is dropped.
     */
    private fun IntArray.toAdRatios(): List<AdNetwork> {
        val tempResults = RatioList<AdNetwork>()

        val allAdNetworks = AdNetwork.values()

        forEachIndexed { index, i ->
            allAdNetworks.firstOrNull { it.id == index }?.let {
                tempResults.add(i, it)
            }
        }

        return tempResults.build()
    }

    /**
     * QUEST has its own section code, and the other four spaces share one.
     */
    fun getManPlusSectionCode(): String =
        when (this) {
            BASE -> ResourceProvider.getString(R.string.manplus_interstitial_section_code)
            PUZZLE -> ResourceProvider.getString(R.string.manplus_interstitial_section_code)
            MAIN -> ResourceProvider.getString(R.string.manplus_interstitial_section_code)
            STEPUP_HOME -> ResourceProvider.getString(R.string.manplus_interstitial_section_code)
            QUEST -> ResourceProvider.getString(R.string.manplus_interstitial_quest_section_code)
            else -> throw IllegalArgumentException("Unsupported space($this) for ManPlus!")
        }

    /**
     * BASE and MAIN resolve to the same main placement, and each other space has its own.
     */
    fun getMaxPlacementId(): String =
        when (this) {
            BASE -> ResourceProvider.getString(R.string.max_interstitial_main_placement_id)
            PUZZLE -> ResourceProvider.getString(R.string.max_interstitial_puzzle_placement_id)
            MAIN -> ResourceProvider.getString(R.string.max_interstitial_main_placement_id)
            STEPUP_HOME -> ResourceProvider.getString(R.string.max_interstitial_stepup_home_placement_id)
            QUEST -> ResourceProvider.getString(R.string.max_interstitial_quest_placement_id)
            else -> throw IllegalArgumentException("Unsupported space($this) for MAX!")
        }

    /**
     * As with the other placement lookups, BASE reuses MAIN's placement resource.
     */
    fun getPanglePlacementId(): String =
        when (this) {
            BASE -> ResourceProvider.getString(R.string.pangle_interstitial_main_placement_id)
            PUZZLE -> ResourceProvider.getString(R.string.pangle_interstitial_puzzle_placement_id)
            MAIN -> ResourceProvider.getString(R.string.pangle_interstitial_main_placement_id)
            STEPUP_HOME -> ResourceProvider.getString(R.string.pangle_interstitial_stepup_home_placement_id)
            QUEST -> ResourceProvider.getString(R.string.pangle_interstitial_quest_placement_id)
            else -> throw IllegalArgumentException("Unsupported space($this) for Pangle!")
        }

    /**
     * Unlike the other lookups, BASE maps here to its own exit unit rather than the main one.
     */
    fun getExelBidUnitId(): String =
        when (this) {
            BASE -> ResourceProvider.getString(R.string.exelbid_interstitial_exit_unit_id)
            PUZZLE -> ResourceProvider.getString(R.string.exelbid_interstitial_puzzle_list_unit_id)
            MAIN -> ResourceProvider.getString(R.string.exelbid_interstitial_main_unit_id)
            STEPUP_HOME -> ResourceProvider.getString(R.string.exelbid_interstitial_stepup_home_unit_id)
            QUEST -> ResourceProvider.getString(R.string.exelbid_interstitial_quest_unit_id)
            else -> throw IllegalArgumentException("Unsupported space($this) for ExelBid!")
        }

    /**
     * BASE and MAIN again share the main placement resource.
     */
    fun getFanPlacementId(): String =
        when (this) {
            BASE -> ResourceProvider.getString(R.string.fan_interstitial_main_placement_id)
            PUZZLE -> ResourceProvider.getString(R.string.fan_interstitial_puzzle_placement_id)
            MAIN -> ResourceProvider.getString(R.string.fan_interstitial_main_placement_id)
            STEPUP_HOME -> ResourceProvider.getString(R.string.fan_interstitial_stepup_home_placement_id)
            QUEST -> ResourceProvider.getString(R.string.fan_interstitial_quest_placement_id)
            else -> throw IllegalArgumentException("Unsupported space($this) for FAN!")
        }

    /**
     * Only PUZZLE has an identifier here, so any other space throws.
     */
    fun getAdPopcornPlacementId(): String =
        when (this) {
            PUZZLE -> ResourceProvider.getString(R.string.igaw_placement_id_puzzle_video)
            else -> throw IllegalArgumentException("Unsupported space($this) for AdPopcorn!")
        }
}
