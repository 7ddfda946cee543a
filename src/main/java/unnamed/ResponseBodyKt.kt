/*
 * Reads the whole response body as UTF-8 from a copy of its buffer, leaving the body unread.
 * Returns null when there is no body.
 */
package unnamed

import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Response

@Throws(IOException::class)
fun Response.readBodyString(): String? {
	val source = body?.source()
	// Long.MAX_VALUE makes the source buffer the entire body first.
	source?.request(Long.MAX_VALUE)
	val buffer = source?.buffer?.clone()
	return buffer?.readString(Charset.forName("UTF-8"))
}
