/*
 * Fetches a tab's live tiles from the remote source and turns each response into a
 * LiveTileResultWrapper, built from the response body and the LiveTileOptions read from its
 * header. Each fetched result is written to the local database (save) before it is emitted. If the
 * remote stream fails, the stored copy (load) is emitted instead, and the original error reaches
 * the subscriber only when no tiles are stored. Database work runs on the io scheduler. The final
 * compose applies RxSchedulers.observableIoMainThread() to the whole chain.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The live tiles of a tab ("menu", "store"): the tiles, banners and rolling board the server
 * sends for the tab, kept in the local database so that the last copy shows when the server
 * cannot be reached.
 */
class LiveTileRepository @Inject constructor(
    private val localDataSource: MainLocalDataSource,
    private val remoteDataSource: ApiRepository
) {

    /** The part of the answer's options that describes the tab as a whole. */
    data class LiveTileOptions(
        @SerializedName("timestamp") val timestamp: String?,
        @SerializedName("banners") val banners: List<LiveTileBanner>?,
        @SerializedName("rolling_board") val rollingBoard: List<TabInfo>?
    )

    /**
     * If the write in save throws, onErrorComplete drops that error and the fetched result is
     * still emitted, so a database failure never hides fresh data. A remote error instead switches
     * to load; a throw inside load (no tiles stored) rethrows that same remote error.
     */
    fun fetchLiveTiles(nickname: String, tabName: String): Observable<LiveTileResultWrapper> {
        return remoteDataSource
            .fetchLiveTiles(nickname, tabName)
            .map { response ->
                val options = response.getHeader(LiveTileOptions::class.java)
                // A missing header gives a null options object, so banners and rolling board both
                // become empty lists and the timestamp an empty string rather than failing the
                // map.
                LiveTileResultWrapper(
                    response.body,
                    options?.banners ?: emptyList(),
                    options?.rollingBoard ?: emptyList(),
                    options?.timestamp ?: ""
                )
            }
            .concatMap { result ->
                Completable
                    .fromAction { save(tabName, result) }
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .andThen(Observable.just(result))
            }
            .onErrorResumeNext { error: Throwable ->
                Observable
                    .fromCallable { load(tabName) ?: throw error }
                    .subscribeOn(Schedulers.io())
            }
            .compose(RxSchedulers.observableIoMainThread())
    }

    /** Replaces the stored copy of the tab. */
    private fun save(tabName: String, result: LiveTileResultWrapper) {
        // All three deletes run before any insert, so tiles or board entries the server no longer
        // sends do not survive next to the new ones.
        localDataSource.deleteTiles(tabName)
        localDataSource.deleteRollingBoard(tabName)
        localDataSource.deleteTabEntries(tabName)
        // Banners are never written here, which is why load can only return an empty banner list.
        localDataSource.insertTiles(result.liveTileResult.map { it.toEntity(tabName) })
        localDataSource.insertRollingBoard(result.rollingBoard.map { it.toTab(tabName) })
        // One timestamp row per tab, read back by load through observeTimestamp.
        localDataSource.insertTimestamp(LiveTileTimestamp(tabName = tabName, timestamp = result.timestamp))
    }

    /** The stored copy of the tab, or null when none is stored. */
    private fun load(tabName: String): LiveTileResultWrapper? {
        // Only the tiles decide whether a copy exists: with no tiles, a stored rolling board is
        // ignored and null makes the fallback rethrow the fetch error.
        val tiles = localDataSource.getTiles(tabName)
        if (tiles.isEmpty()) return null
        val timestamp = try {
            // blockingGet waits on the stored timestamp. Any exception there, such as no row being
            // found, falls back to an empty timestamp instead of failing the whole fallback.
            localDataSource.observeTimestamp(tabName).blockingGet().timestamp
        } catch (e: Exception) {
            ""
        }
        return LiveTileResultWrapper(
            tiles.map { it.toOfferEntity() },
            emptyList(),
            localDataSource.getRollingBoard(tabName).map {
                // Only uri, image URL and background colour come back from the stored board rows;
                // any other TabInfo field keeps its default.
                TabInfo(uri = it.uri, imageUrl = it.imageUrl, backgroundColor = it.backgroundColor)
            },
            timestamp
        )
    }

    /**
     * Copies each tile field one to one and adds tabName, so the per-tab deletes and getTiles in
     * save and load can find the row.
     */
    private fun LiveTileResult.toEntity(tabName: String) = LiveTileEntity(
        liveTileId = id, allowedVersion = allowedVersion, allowedVersionCondition = allowedVersionCondition,
        appId = appId, backgroundImageUrl = backgroundImageUrl, badgeText = badgeText, category = category,
        colspan = colspan, contentTheme = contentTheme, createdAt = createdAt, enable = enable,
        imageUrl = imageUrl, interstitialMaxCount = interstitialMaxCount, priority = priority,
        rowspan = rowspan, style = style, subtitle = subtitle, title = title, updatedAt = updatedAt,
        uri = uri, tabName = tabName
    )
}
