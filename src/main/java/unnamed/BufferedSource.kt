package unnamed

import okio.Buffer
import okio.ByteString
import okio.Options
import okio.Sink

import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * It also implements ReadableByteChannel, so it can be passed wherever an NIO channel is expected.
 */
public interface BufferedSource : StreamSource, ReadableByteChannel {
    public fun B(): ByteArray

    public fun C(charset: Charset): String

    public fun E(): ByteString

    public fun F(): String

    public fun G(targetBytes: ByteString): Long

    public fun H(): Long

    public fun K(limit: Long): String

    public fun N(bytes: ByteString): Long

    public fun P(): String

    public fun Q(byteCount: Long): ByteArray

    public fun R(byteCount: Long)

    public fun S(): Boolean

    public fun U(): Long

    public fun V(sink: Sink): Long

    public fun W(offset: Long, bytes: ByteString): Boolean

    public fun Z(options: Options): Int

    public fun b0(): InputStream

    public fun c(sink: Buffer, byteCount: Long)

    public fun g(byteCount: Long): ByteString

    public fun peek(): BufferedSource

    public fun readByte(): Byte

    public fun readFully(sink: ByteArray)

    public fun readInt(): Int

    public fun readLong(): Long

    public fun readShort(): Short

    public fun request(byteCount: Long): Boolean

    public fun skip(byteCount: Long)

    public fun w(): Buffer

    public fun x(): Buffer
}
