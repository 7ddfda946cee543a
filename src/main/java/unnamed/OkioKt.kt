/*
 * Extension entry points that turn files, sockets, output streams and input streams into Sink or
 * StreamSource objects by delegating to OkioPlatform. The buffer extensions wrap either side
 * through ConvertersKt.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

@Throws(FileNotFoundException::class)
public fun File.appendingSink(): Sink = OkioPlatform.appendingSinkFile(this)

/**
 * append is passed unchanged to OkioPlatform.sinkFile. JvmOverloads also generates a no-argument
 * overload for Java callers.
 */
@Throws(FileNotFoundException::class)
@JvmOverloads
public fun File.sink(append: Boolean = false): Sink {
  return OkioPlatform.sinkFile(this, append)
}

public fun blackhole(): Sink = ConvertersKt.blackholeSink()

/** Returns this as a [BufferedSink]. */
public fun Sink.buffer(): BufferedSink = ConvertersKt.bufferSink(this)

@Throws(IOException::class)
public fun Socket.sink(): Sink = OkioPlatform.sinkSocket(this)

public fun OutputStream.sink(): Sink = OkioPlatform.sinkStream(this)

@Throws(FileNotFoundException::class)
public fun File.source(): StreamSource = OkioPlatform.sourceFile(this)

public fun InputStream.source(): StreamSource = OkioPlatform.sourceStream(this)

@Throws(IOException::class)
public fun Socket.source(): StreamSource = OkioPlatform.sourceSocket(this)

/** Returns this as a [BufferedSource]. */
public fun StreamSource.buffer(): BufferedSource = ConvertersKt.bufferSource(this)

/**
 * Delegates to OkioPlatform the check of whether this AssertionError is the Android getsockname
 * failure.
 */
public fun AssertionError.isAndroidGetsocknameError(): Boolean = OkioPlatform.isAndroidGetsocknameError(this)
