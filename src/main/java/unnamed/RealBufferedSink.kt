/*
 * Buffers writes in memory and passes them to a wrapped Sink. Most write methods check closed,
 * append to buffer, then call emitCompleteSegments, which hands the sink only the byte count the
 * buffer reports as complete segments and keeps the rest pending. emit and flush hand over all
 * buffered bytes, and flush also flushes the sink. close writes whatever remains before closing
 * the sink. Once closed is set, the write methods throw IllegalStateException and the outputStream
 * adapter throws IOException.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

class RealBufferedSink(private val sink: Sink) : BufferedSink {
    /**
     * close sets this to true, and the checks in this class read it.
     */
    var closed: Boolean = false
    /**
     * Exposed as a Java field and also returned by buffer() and getBuffer(); bytes left in it are
     * pending and not yet given to sink.
     */
    @JvmField
    val buffer = Buffer()
    /**
     * Write methods return the result of emitCompleteSegments, which is this, so calls can be
     * chained.
     */
    override fun write(byteString: ByteString): BufferedSink {
        return if (!closed) {
            buffer.write(byteString)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    /**
     * Returns the byte count the buffer's write reported, rather than this.
     */
    override fun write(source: ByteBuffer): Int {
        return if (!closed) {
            val result = buffer.write(source)
            emitCompleteSegments()
            result
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (!closed) {
            buffer.write(source, byteCount)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun write(byteArray: ByteArray): BufferedSink {
        return if (!closed) {
            buffer.write(byteArray)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun write(byteArray: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        return if (!closed) {
            buffer.write(byteArray, offset, byteCount)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    /**
     * Reads into buffer with a limit of 8192 bytes per pass, emitting complete segments after each
     * pass; -1 ends the loop, e.g. reads of 8192 and 1808 bytes followed by -1 return 10000.
     */
    override fun writeAll(source: StreamSource): Long {
        var totalBytesRead = 0L
        while (true) {
            val readCount = source.read(buffer, 8192L)
            if (readCount == -1L)
                return totalBytesRead
            totalBytesRead += readCount
            emitCompleteSegments()
        }
    }

    override fun writeUtf8(string: String): BufferedSink {
        if (!closed) {
            buffer.writeUtf8(string)
            return emitCompleteSegments()
        }
        return throw IllegalStateException("closed".toString())
    }

    override fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): BufferedSink {
        return if (!closed) {
            buffer.writeUtf8Range(string, beginIndex, endIndex)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun writeByte(i: Int): BufferedSink {
        return if (!closed) {
            buffer.writeByte(i)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun writeShort(i: Int): BufferedSink {
        return if (!closed) {
            buffer.writeShort(i)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun writeInt(i: Int): BufferedSink {
        return if (!closed) {
            buffer.writeInt(i)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun writeLong(v: Long): BufferedSink {
        return if (!closed) {
            buffer.writeLong(v)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun appendLong(v: Long): BufferedSink {
        return if (!closed) {
            buffer.appendLong(v)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    fun appendInt(i: Int): BufferedSink {
        return if (!closed) {
            buffer.appendInt(i)
            emitCompleteSegments()
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    override fun emitCompleteSegments(): BufferedSink {
        if (!closed) {
            val byteCount = buffer.completeSegmentByteCount()
            // A count of zero writes nothing, so bytes short of a complete segment stay in buffer
            // until more arrive or emit, flush or close hands them over.
            if (byteCount > 0L)
                sink.write(buffer, byteCount)
            return this
        } else {
            throw IllegalStateException("closed".toString())
        }

    }

    /**
     * Hands over everything buffered but does not flush the wrapped sink.
     */
    override fun emit(): BufferedSink {
        if (!closed) {
            val byteCount = buffer.size()
            val flag = byteCount > 0L
            if (flag)
                sink.write(buffer, byteCount)
            return this
        } else {
            throw IllegalStateException("closed".toString())
        }
    }

    /**
     * The stream shares buffer and closed with this sink; it reports a closed sink with
     * IOException, as OutputStream callers expect, and its flush does nothing once closed.
     */
    override fun outputStream(): OutputStream {
        return object : OutputStream() {
            override fun write(b: Int) {
                this@RealBufferedSink.let {
                    if (!it.closed)
                        // toByte keeps the low 8 bits, e.g. 256 becomes 0 and 255 becomes -1, and
                        // toInt widens that back for writeByte.
                        it.buffer.writeByte(b.toByte().toInt())
                    else
                        throw IOException("closed")
                    emitCompleteSegments()
                }
            }

            override fun write(data: ByteArray, off: Int, len: Int) {
                this@RealBufferedSink.let {
                    if (!it.closed)
                        it.buffer.write(data, off, len)
                    else
                        throw IOException("closed")
                    emitCompleteSegments()
                }
            }

            override fun flush() {
                this@RealBufferedSink.let {
                    if (!it.closed)
                        it.flush()
                }
            }

            /**
             * Closing the stream closes this sink and, through it, the wrapped one.
             */
            override fun close() {
                this@RealBufferedSink.close()
            }

            override fun toString(): String {
                return this@RealBufferedSink.toString() + ".outputStream()"
            }
        }
    }

    // Writes out pending bytes, closes the sink and rethrows the first failure.
    override fun close() {
        // A second call finds closed set and does nothing.
        if (!closed) {
            var threwio: Throwable? = null
            try {
                if (buffer.size() > 0L) {
                    sink.write(buffer, buffer.size())
                }
            } catch (e: Throwable) {
                threwio = e
            }

            // Runs even when the final write failed, so the wrapped sink still gets closed.
            try {
                this.sink.close()
            } catch (e: Throwable) {
                // Only the first failure is rethrown; a close failure is dropped when a write
                // failure is already held.
                if (threwio == null) {
                    threwio = e
                }

            }

            // Set before rethrowing, so a failed close still leaves this sink closed.
            this.closed = true
            if (threwio != null) {
                throw threwio
            }
        }

    }

    override fun isOpen(): Boolean {
        return !closed
    }

    /**
     * Unlike emit, this also flushes the wrapped sink after handing over all buffered bytes.
     */
    override fun flush() {
        if (closed) {
            throw IllegalStateException("closed".toString());
        }
        if (buffer.size() > 0L) sink.write(buffer, buffer.size());
        sink.flush();
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "buffer($sink)"
    }

    override fun buffer(): Buffer = buffer

    override fun getBuffer(): Buffer = this.buffer
}
