/*
 * Bitmap LRU cache sized in kilobytes: each entry weighs rowBytes times height over 1024, and the
 * default limit is an eighth of the heap ceiling.
 */
package unnamed

import android.graphics.Bitmap
import android.util.LruCache

internal class OfferwallBitmapCache(sizeInKB: Int = defaultCacheSizeKb()) :
    LruCache<String, Bitmap>(sizeInKB) {

    override fun sizeOf(key: String, value: Bitmap): Int {
        return value.run {
            rowBytes * height / 1024
        }
    }

    companion object {
        fun defaultCacheSizeKb(): Int {
            val maxMemorySizeKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
            return maxMemorySizeKb / 8
        }
    }
}
