package unnamed

import java.util.concurrent.atomic.AtomicReference
import okio.Segment

internal object SegmentPool {

    /**
     * The maximum number of bytes to pool.
     */
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Empty sentinel segment that marks a bucket while a take is in progress.  */
    @JvmField
    val SHARED_SEGMENT = Segment(ByteArray(0), 0, 0, false, false)

    /** The number of hash buckets.  */
    private val HASH_BUCKET_COUNT =
            Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /** Hash buckets, each holding a linked stack of segments.  */
    private val hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    @JvmStatic
    fun recycle(segment: Segment) {
        // Only a segment unlinked from any list may be pooled.
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) return // This segment cannot be recycled.

        val bucket = bucketForCurrentThread()
        val next = bucket.get()
        if (next === SHARED_SEGMENT) {
            return // A take is in progress on this bucket.
        }
        // The head's limit stores the bucket's total pooled bytes, not segment data.
        var byteCount = next?.limit ?: 0
        if (byteCount >= MAX_SIZE) {
            return // Pool is full.
        }

        segment.next = next
        segment.pos = 0
        // Each pooled segment adds 8192 bytes: the first gets 8192, the eighth 65536, after which
        // the bucket is full.
        segment.limit = byteCount + 8192

        if (!bucket.compareAndSet(next, segment)) {
            segment.next = null // Lost a race with another operation; don't recycle.
        }
    }

    /**
     * Removes a reusable segment from the pool if one is available. Returns a
     * new segment if the pool was empty or if another take is in progress
     * on the current thread's bucket.
     */
    @JvmStatic
    fun take(): Segment {
        val bucket = bucketForCurrentThread()
        // Putting the sentinel in claims the bucket; recycle skips it until the head is restored.
        val ans = bucket.getAndSet(SHARED_SEGMENT)
        return when (ans) {
            SHARED_SEGMENT -> {
                Segment() // We didn't get a pooled segment.
            }
            null -> {
                bucket.set(null)
                Segment() // Pool is empty.
            }
            else -> {
                bucket.set(ans.next)
                ans.next = null
                // Clears the byte count stored while pooled.
                ans.limit = 0
                ans // Pool is not empty.
            }
        }
    }

    /** Returns the atomic bucket for the current thread  */
    private fun bucketForCurrentThread(): AtomicReference<Segment?> {
        val index = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt()
        return hashBuckets[index]
    }
}
