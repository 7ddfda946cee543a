/*
 * Process-wide pool of char arrays, guarded by the object's monitor, that reuses the most recently
 * recycled array first and tracks total pooled chars against a cap.
 */
package unnamed

object CharArrayPool {
    /**
     * A missing or unparsable property falls back to 1024 * 1024 chars.
     */
    private val maxPoolSize: Int = runCatching {
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: (1024 * 1024) // ~2Mb

    private val pool = ArrayDeque<CharArray>()
    private var pooledSize = 0

    fun recycle(array: CharArray) {
        synchronized(this) {
            val size = pooledSize + array.size
            // An array that would bring the total to the cap or beyond is dropped, not pooled.
            if (size < maxPoolSize) {
                pooledSize = size
                pool.addLast(array)
            }
        }
    }

    fun take(): CharArray {
        synchronized(this) {
            val array = pool.removeLastOrNull()
            return if (array != null) {
                pooledSize -= array.size
                array
            } else {
                // An empty pool gives a fresh 128-char array.
                CharArray(128)
            }
        }
    }
}
