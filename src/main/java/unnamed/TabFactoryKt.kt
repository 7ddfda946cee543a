/*
 * Builds a rolling board entry from a tab's uri, image and colour, plus the given tabName.
 */
package unnamed

internal fun TabInfo.toTab(tabName: String): LiveTileRollingBoardEntity =
    LiveTileRollingBoardEntity(
        uri = uri,
        imageUrl = imageUrl,
        backgroundColor = backgroundColor,
        tabName = tabName
    )
