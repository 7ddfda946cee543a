package unnamed

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** The app's one disk cache for streamed video (100 MB, least recently used out first). */
class VideoCache private constructor() {
    private var cache: Cache? = null

    @Synchronized
    fun getCache(context: Context): Cache =
        cache ?: SimpleCache(
            File(context.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            ExoDatabaseProvider(context)
        ).also { cache = it }

    companion object {
        private val instance = VideoCache()

        @JvmStatic
        fun getInstance(): VideoCache? = instance

        /** Drops every cached video (VideoCacheCleaner's clear command); a cache not yet opened holds none. */
        @JvmStatic
        fun clear() {
            synchronized(instance) {
                instance.cache?.let { cache -> cache.keys.toList().forEach { cache.removeResource(it) } }
            }
        }
    }
}
