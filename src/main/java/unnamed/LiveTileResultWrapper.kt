/*
 * Holds live tile results, banners, rolling board tabs and a timestamp string together.
 */
package unnamed

data class LiveTileResultWrapper(
       val liveTileResult: List<LiveTileResult>,
       val banner: List<LiveTileBanner>,
       val rollingBoard: List<TabInfo>,
       val timestamp: String
)
