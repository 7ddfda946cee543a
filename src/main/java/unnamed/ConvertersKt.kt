package unnamed

/**
 * Converts an instance of [Sink] to a [BufferedSink].
 */
fun Sink.toBufferedSink(): BufferedSink = RealBufferedSink(this)

/**
 * Converts an instance of [StreamSource] to a [BufferedSource].
 */
fun StreamSource.toBufferedSource(): BufferedSource = RealBufferedSource(this)

/**
 * Creates a blackhole sink.
 */
fun blackholeSink(): Sink = DiscardingSink()
