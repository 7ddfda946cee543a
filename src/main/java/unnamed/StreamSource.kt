package unnamed

import okio.Buffer
import okio.Timeout

import java.io.Closeable
import java.io.IOException

/**
 * A closeable source whose bytes are read into a [Buffer].
 */
interface StreamSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    /**
     * Nullable, so callers must handle a source that has no timeout.
     */
    fun timeout(): Timeout?

    @Throws(IOException::class)
    override fun close()
}
