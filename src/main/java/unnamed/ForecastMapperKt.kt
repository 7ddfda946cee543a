/*
 * Maps a ForecastSource to a LiveTileBanner field for field under matching names, except bannerId,
 * which becomes id. No value is changed or checked.
 */
package unnamed

fun ForecastSource.toForecastItem(): LiveTileBanner =
    LiveTileBanner(
        id = bannerId,
        allowedVersion = allowedVersion,
        allowedVersionCondition = allowedVersionCondition,
        category = category,
        priority = priority,
        enable = enable,
        appId = appId,
        imageUrl = imageUrl,
        interstitialMaxCount = interstitialMaxCount,
        startAt = startAt,
        updatedAt = updatedAt,
        endAt = endAt,
        uri = uri,
        createdAt = createdAt
    )
