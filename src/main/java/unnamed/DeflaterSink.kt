package unnamed

import java.io.IOException
import java.util.zip.Deflater
import okio.Segment
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

internal class DeflaterSink(
        private val sink: BufferedSink,
        private val deflater: Deflater
) : Sink {
    private var closed = false

    constructor(sink: Sink, deflater: Deflater) : this(sink.buffer(), deflater)

    /**
     * Moves the deflater's compressed output into the sink.
     * @param syncFlush use Z_SYNC_FLUSH if true, otherwise Z_NO_FLUSH
     */
    @IgnoreJRERequirement
    @Throws(IOException::class)
    fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer
        while (true) {
            // Guarantees at least one free byte in the tail segment. The deflater writes straight
            // into the range limit..Segment.SIZE.
            val s = buffer.writableSegment(1)
            // Retrieve the segment's byte array and the number of bytes that can be written to it
            val deflated: Int
            val data = s.data
            val limit = s.limit
            // Ask deflater to compress the uncompressed data, then write the result into the buffered sink
            deflated = if (syncFlush) {
                deflater.deflate(data, limit, Segment.SIZE - limit, Deflater.SYNC_FLUSH)
            } else {
                deflater.deflate(data, limit, Segment.SIZE - limit)
            }
            // The bytes went directly into the segment array, so the segment limit and the buffer
            // size must be advanced by hand.
            if (deflated > 0) {
                s.limit += deflated
                buffer.size = buffer.size + deflated
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // The segment taken above may have stayed empty. Returning it to the pool keeps
                // the buffer free of empty segments.
                if (s.pos == s.limit) {
                    // Discard the current segment because it's exhausted.
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    fun finishDeflate() {
        deflater.finish()
        deflate(false)
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // Finish deflating before closing; the deflater and the sink are still
        // released when an earlier step throws, and the first error is rethrown.
        var thrown: Throwable? = null
        try {
            // Must run before end(), which releases the deflater's state so no further output can
            // be taken.
            finishDeflate()
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            // Actual close the deflater
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        try {
            // Actual close the underlying sink
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        // Set even when a step failed, so a repeated close does nothing.
        closed = true
        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    override fun flush() {
        // Sync-flush the deflater's pending output
        deflate(true)
        // Flush the underlying sink
        sink.flush()
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        var byteCount = byteCount
        // Rejects a byteCount that is negative or larger than source.size.
        checkOffsetAndCount(source.size, 0, byteCount)

        while (byteCount > 0) {
            val head = source.head!!
            // Consumes at most one segment per pass. For example, 10000 bytes with an 8192-byte
            // head take 8192 bytes, then 1808.
            val toWrite = minOf(byteCount, (head.limit - head.pos).toLong()).toInt()

            // Ask the deflater to compress the uncompressed source, but not to the end by Deflater#finish
            deflater.setInput(head.data, head.pos, toWrite)
            // Drains the deflater until it needs input, so the head's bytes are fully consumed
            // before that segment is recycled below.
            deflate(false)
            // Consume the bytes handed to the deflater from the source
            source.size = source.size - toWrite
            head.pos += toWrite
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
            byteCount -= toWrite.toLong()
        }
    }

    override fun toString(): String {
        return "DeflaterSink($sink)"
    }
}
