/*
 * Downloads one image URL through OkHttp's asynchronous callback, decodes the bytes into a Bitmap,
 * stores it in OfferwallImageLoader's shared cache and shows it on the main thread. It only shows
 * the image if the ImageView is still tagged with the same URL. OfferwallImageLoader.load sets
 * that tag before enqueuing this callback, so a recycled view that has moved on to another URL
 * keeps its new image.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class BitmapCallback(private val url: String, private val view: ImageView): Callback {
    private var bitmap: Bitmap? = null

    companion object {
        fun applyBitmap(view: ImageView, bitmap: Bitmap) {
            view.setImageBitmap(bitmap)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            response.close()
            // A non-2xx response is closed and then the method throws, so nothing is read, cached
            // or shown.
            throw IOException("Failed to download file: $response")
        }

        var input: BufferedInputStream? = null
        input = BufferedInputStream(response.body?.byteStream())

        var output: ByteArrayOutputStream = ByteArrayOutputStream()
        // The body is copied in 4096-byte chunks until read returns -1 at end of stream.
        val data = ByteArray(1024 * 4)
        var count: Int = -1
        try {
            while((input.read(data).also { count = it }) != -1) {
                output.write(data, 0, count)
            }
        } finally {
            // Runs even if reading throws, so the stream and the response are always released.
            input.close()
            response.close()
        }
        var outputData: ByteArray = output.toByteArray()

        // decodeByteArray returns null when the bytes are not a decodable image; in that case
        // nothing is cached or shown.
        bitmap = BitmapFactory.decodeByteArray(outputData, 0, outputData.size)

        bitmap?.let {
            OfferwallImageLoader.cache.put(url, it)

            if (view.tag == url) {
                // OkHttp calls back on a worker thread, so the view is updated through the main
                // looper.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    applyBitmap(view = view, bitmap = it)
                }
            }
        }
    }
}
