package unnamed

/**
 * Every field is copied directly from a receiver accessor, with no defaults or conversion.
 */
fun ForecastSource.toForecastItem(): Banner2 =
    Banner2(
        id = d(),
        allowedVersion = a(),
        allowedVersionCondition = b(),
        category = c(),
        priority = e(),
        enable = g(),
        appId = f(),
        imageUrl = j(),
        interstitialMaxCount = k(),
        startAt = l(),
        updatedAt = m(),
        endAt = o(),
        deeplink = p(),
        createdAt = h()
    )
