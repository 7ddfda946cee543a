/*
 * Builds a Volley POST whose body is multipart form data and whose response is delivered as a
 * string. getBody writes the text fields from getParams and then the byte parts from the
 * constructor map. Each field goes through writeTextPart or writeDataPart as one
 * boundary-delimited section, and a closing delimiter ends the body. getBodyContentType advertises
 * the same boundary token, so the server can split the sections. The raw response bytes are
 * decoded with the charset from the response headers and handed to the success listener.
 */
package unnamed

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * The data part map may be null and is then read as empty, while the error listener may be null
 * and errors are then dropped.
 */
class MultipartRequest(
        url: String,
        private val dataParts: Map<String, DataPart>?,
        private val responseListener: Response.Listener<String>,
        private val errorListener: Response.ErrorListener?
) : Request<String>(Request.Method.POST, url, errorListener) {

    companion object {
        private val TAG = Logger2.tag(MultipartRequest::class.java)
    }

    /**
     * These three strings build every delimiter, so the boundary written in the body always
     * matches the one in the content type.
     */
    private val dashes = "--"
    private val lineEnd = "\r\n"
    private val boundary = "xx"

    /**
     * Every request sends this fixed Accept header, and getHeaders returns this same map.
     */
    private val headers = mutableMapOf("Accept" to "application/json")
    
    @Throws(AuthFailureError::class)
    fun getDataParts() = dataParts ?: emptyMap()

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
        val body: String
        body = try {
            // HttpHeaderParser takes the charset from Content-Type, and Charset.forName throws an
            // IllegalArgumentException subclass for a bad or unsupported name.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response!!.headers))
            String(response.data, charset)
        } catch (e: IllegalArgumentException) {
            // An unusable charset name falls back to the platform default charset instead of
            // failing the request.
            String(response!!.data)
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response))
    }

    @Throws(IOException::class)
    fun writeDataPart(stream: DataOutputStream, part: DataPart, name: String) {
        // A section opens with the boundary line, then a Content-Disposition line that adds a
        // filename attribute only when the part has one.
        stream.writeBytes(dashes + boundary + lineEnd)
        stream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\";")
        if (part.fileName != null) {
            stream.writeBytes(" filename=\"${part.fileName}\"")
        }
        stream.writeBytes(lineEnd)

        val type = part.type
        // A Content-Type line is written only for a type with non-blank text, and the blank line
        // after it ends the section headers.
        if (type != null && type.trim { it <= ' ' }.isNotEmpty()) {
            stream.writeBytes("Content-Type: $type$lineEnd")
        }
        stream.writeBytes(lineEnd)
        val fileInputStream = ByteArrayInputStream(part.content)
        var bytesAvailable: Int
        var bufferSize: Int
        // Content is copied in chunks of at most 1 MiB; for 2.5 MiB of content the chunks are 1
        // MiB, 1 MiB and 0.5 MiB, then available() gives 0, read of length 0 returns 0 and the
        // loop stops.
        val maxBufferSize = 1024 * 1024
        // Empty content makes a zero-length buffer, so the first read returns 0 and only the
        // trailing line end is written.
        var buffer = ByteArray(Math.min(fileInputStream.available(), maxBufferSize).also { bufferSize = it })
        var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
        while (bytesRead > 0) {
            stream.write(buffer, 0, bufferSize)
            bytesAvailable = fileInputStream.available()
            bufferSize = Math.min(bytesAvailable, maxBufferSize)
            bytesRead = fileInputStream.read(buffer, 0, bufferSize)
        }
        stream.writeBytes(lineEnd)
    }

    @Throws(IOException::class)
    fun writeTextPart(stream: DataOutputStream, name: String, value: String) {
        // For name "a" and value "b" this writes the section `--xx`, CRLF, `Content-Disposition:
        // form-data; name="a"`, CRLF, CRLF, `b`, CRLF.
        stream.writeBytes(dashes + boundary + lineEnd)
        stream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd)
        stream.writeBytes(lineEnd)
        // The value bytes use the request's params encoding, not the platform default charset.
        stream.write(value.toByteArray(charset(getParamsEncoding())))
        stream.writeBytes(lineEnd)
    }

    @Throws(IOException::class)
    fun writeDataParts(stream: DataOutputStream, map: Map<String, DataPart>) {
        for ((key, value) in map) {
            writeDataPart(stream, value, key)
        }
    }

    @Throws(IOException::class)
    fun writeTextParts(stream: DataOutputStream, map: Map<String, String>, paramsEncoding: String) {
        // An UnsupportedEncodingException from any field is rethrown unchecked, with the encoding
        // name in the message.
        try {
            for ((key, value) in map) {
                writeTextPart(stream, key, value)
            }
        } catch (uee: UnsupportedEncodingException) {
            throw RuntimeException("Encoding not supported: $paramsEncoding", uee)
        }
    }

    @Throws(AuthFailureError::class)
    override fun getBody(): ByteArray? {
        val bos = ByteArrayOutputStream()
        val dos = DataOutputStream(bos)
        try {
            // Text fields come before byte parts, and an empty or null map writes no sections.
            getParams()?.takeIf { it.isNotEmpty() }?.let { textParams ->
                val paramsEncoding = getParamsEncoding()
                writeTextParts(dos, textParams, paramsEncoding)
            }
            getDataParts().takeIf { it.isNotEmpty() }?.also { dataParams ->
                writeDataParts(dos, dataParams)
            }
            // The closing delimiter adds two dashes after the boundary, so the body always ends
            // with it even when there are no sections.
            dos.writeBytes(dashes + boundary + dashes + lineEnd)
            return bos.toByteArray()
        } catch (e: IOException) {
            // An IOException while writing is only logged, and the request then has a null body.
            Logger2.d(TAG, "error=%s", e.message)
        }
        return null
    }

    override fun deliverResponse(response: String?) {
        responseListener.onResponse(response)
    }

    override fun deliverError(error: VolleyError?) {
        errorListener?.onErrorResponse(error)
    }

    override fun getBodyContentType(): String {
        return "multipart/form-data;boundary=$boundary"
    }

    override fun getHeaders(): Map<String, String> {
        return headers
    }

    /**
     * Arrays compare by identity, so equals, hashCode and toString go over the content bytes one
     * by one, and two parts with equal bytes match.
     */
    class DataPart(
            private val isTextField: Boolean,
            val fileName: String?,
            val content: ByteArray,
            val type: String?
    ) {

        companion object {

            /**
             * The whole file is read into memory at once when the part is built.
             */
            fun fromFile(fileName: String, file: File, type: String): DataPart {
                return DataPart(false, fileName, file.readBytes(), type)
            }

            fun fromImage(fileName: String, file: File): DataPart {
                return fromFile(fileName, file, "image/*")
            }

            /**
             * Text parts have no file name or type, so writeDataPart writes no filename attribute
             * and no Content-Type line for them.
             */
            fun fromText(data: String): DataPart {
                return DataPart(true, null, data.toByteArray(), null)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataPart) return false
            if (isTextField != other.isTextField) return false
            if (fileName != other.fileName) return false
            if (!content.contentEquals(other.content)) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (isTextField) 1 else 0
            result = 31 * result + (fileName?.hashCode() ?: 0)
            result = 31 * result + content.contentHashCode()
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DataPart(isTextField=$isTextField, fileName=$fileName, content=${content.contentToString()}, type=$type)"
        }
    }
}
