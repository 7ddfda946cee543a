/*
 * Converts a LiveTileEntity to a LiveTileResult by copying each same-named field unchanged. The
 * only rename is liveTileId, which becomes id.
 */
package unnamed

fun LiveTileEntity.toOfferEntity() = LiveTileResult(allowedVersion = allowedVersion, allowedVersionCondition = allowedVersionCondition,
        appId = appId, backgroundImageUrl = backgroundImageUrl, badgeText = badgeText, category = category, colspan = colspan, contentTheme = contentTheme, createdAt = createdAt,
        enable = enable, id = liveTileId, imageUrl = imageUrl, interstitialMaxCount = interstitialMaxCount, priority = priority, rowspan = rowspan, style = style,
        subtitle = subtitle, title = title, updatedAt = updatedAt, uri = uri)
