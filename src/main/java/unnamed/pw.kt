package unnamed

import okio.Buffer
import okio.ByteString
import okio.Sink
import okio.Source

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

/**
 * Write methods return pw so calls can be chained. Every write and flush may throw IOException.
 */
interface pw : Sink, WritableByteChannel {
    fun w(): Buffer
    fun x(): Buffer
    fun a0(): OutputStream

    @Throws(IOException::class)
    fun write(source: ByteArray): pw

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): pw

    @Throws(IOException::class)
    fun writeShort(s: Int): pw

    @Throws(IOException::class)
    fun writeByte(b: Int): pw

    @Throws(IOException::class)
    fun writeInt(i: Int): pw

    /**
     * T returns a Long instead of pw, so it ends a chain.
     */
    @Throws(IOException::class)
    fun T(source: Source): Long

    @Throws(IOException::class)
    fun M(string: String): pw

    @Throws(IOException::class)
    fun A(v: Long): pw

    @Throws(IOException::class)
    fun D(v: Long): pw

    @Throws(IOException::class)
    fun I(): pw

    @Throws(IOException::class)
    fun J(): pw

    @Throws(IOException::class)
    fun z(string: String, beginIndex: Int, endIndex: Int): pw

    @Throws(IOException::class)
    fun y(byteString: ByteString): pw

    @Throws(IOException::class)
    override fun flush()
}
