/*
 * Byte source contract that is also a ReadableByteChannel. It declares reads of bytes, numbers,
 * strings and byte strings, searches for bytes, buffering requests, skipping, peeking and draining
 * into an okio Sink. Every member is abstract, so the behaviour lives entirely in implementations.
 */
package unnamed

import okio.Buffer
import okio.ByteString
import okio.Options
import okio.Sink

import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

public interface BufferedSource : StreamSource, ReadableByteChannel {
    public fun readByteArray(): ByteArray

    public fun readString(charset: Charset): String

    public fun readByteString(): ByteString

    public fun F(): String

    public fun indexOfElement(targetBytes: ByteString): Long

    public fun H(): Long

    public fun readUtf8LineStrict(limit: Long): String

    public fun indexOf(bytes: ByteString): Long

    public fun P(): String

    public fun readByteArray(byteCount: Long): ByteArray

    public fun require(byteCount: Long)

    public fun exhausted(): Boolean

    public fun U(): Long

    public fun readAll(sink: Sink): Long

    public fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    public fun select(options: Options): Int

    public fun inputStream(): InputStream

    /**
     * The two readFully overloads fill either an okio Buffer with byteCount bytes or a whole
     * ByteArray.
     */
    public fun readFully(sink: Buffer, byteCount: Long)

    public fun readByteString(byteCount: Long): ByteString

    public fun peek(): BufferedSource

    public fun readByte(): Byte

    public fun readFully(sink: ByteArray)

    public fun readInt(): Int

    public fun readLong(): Long

    public fun readShort(): Short

    /**
     * Takes the same byteCount as require, but reports a Boolean where require declares no result.
     */
    public fun request(byteCount: Long): Boolean

    public fun skip(byteCount: Long)

    public fun w(): Buffer

    public fun x(): Buffer
}
