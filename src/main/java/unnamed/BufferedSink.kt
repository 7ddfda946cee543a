/*
 * Declares a sink with chainable writes for byte arrays, array slices, byte strings, UTF-8 text
 * and integer values, and with writeAll to drain a whole Source into it. Because it is both a Sink
 * and a WritableByteChannel, it can be handed to code that expects either one. outputStream
 * exposes the same sink as a java.io stream.
 */
package unnamed

import okio.Buffer
import okio.ByteString
import okio.Sink
import okio.Source

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

/**
 * Write methods return BufferedSink so calls can be chained. Every write and flush may throw IOException.
 */
interface BufferedSink : Sink, WritableByteChannel {
    fun w(): Buffer
    fun x(): Buffer
    fun outputStream(): OutputStream

    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedSink

    /**
     * offset and byteCount pick a slice of source rather than the whole array.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedSink

    @Throws(IOException::class)
    fun writeByte(b: Int): BufferedSink

    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedSink

    /**
     * writeAll returns a Long instead of BufferedSink, so it ends a chain.
     */
    @Throws(IOException::class)
    fun writeAll(source: Source): Long

    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedSink

    @Throws(IOException::class)
    fun A(v: Long): BufferedSink

    @Throws(IOException::class)
    fun D(v: Long): BufferedSink

    @Throws(IOException::class)
    fun I(): BufferedSink

    @Throws(IOException::class)
    fun J(): BufferedSink

    /**
     * Writes only the part of string between beginIndex and endIndex.
     */
    @Throws(IOException::class)
    fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedSink

    @Throws(IOException::class)
    fun write(byteString: ByteString): BufferedSink

    /**
     * Redeclared from Sink so the IOException is part of this interface's contract too.
     */
    @Throws(IOException::class)
    override fun flush()
}
