/*
 * Configures Glide for the app. Caches and pools are built in applyOptions, and registerComponents
 * routes every GlideUrl load through an OkHttp-backed loader. The disk cache sits in a glide_cache
 * folder under the app's internal files dir, which the companion helpers create on demand. The
 * memory cache and bitmap pool share one size, and both catch exceptions thrown by clearMemory,
 * logging them and reporting them to Crashlytics instead of rethrowing.
 */
package com.quatavo.network

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.quatavo.MainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.InputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.OkHttpClient
import unnamed.Logger2
import unnamed.SystemTrustSocketFactory

@GlideModule
class QuatavoGlideModule : AppGlideModule() {
    companion object {
        /**
         * The !! throws while the companion initialises if tagFor returns null.
         */
        val LOG_TAG: String = Logger2.tagFor(QuatavoGlideModule::class.java)!!

        /**
         * 1024 * 1024 * 50 is 52,428,800 bytes (50 MiB), used for both the memory cache and the
         * bitmap pool.
         */
        const val MEMORY_CACHE_SIZE: Long = 1024 * 1024 * 50L
        /**
         * 1024 * 1024 * 400 is 419,430,400 bytes (400 MiB) for the disk cache.
         */
        const val DISK_CACHE_SIZE: Long = 1024 * 1024 * 400L

        const val DISK_CACHE_PATH = "glide_cache"

        /**
         * Appends the separator so the path ends with it, for example <filesDir>/glide_cache/.
         */
        fun getCachePath(context: Context): String =
            "${getOrCreateCacheDir(context)}${File.separator}"

        /**
         * The result of mkdirs is not checked, so the absolute path is returned whether or not the
         * folder could be created.
         */
        fun getOrCreateCacheDir(context: Context): String {
            val cacheFile = File(context.filesDir, DISK_CACHE_PATH).apply {
                if (!exists()) mkdirs()
            }
            return cacheFile.absolutePath
        }

        fun getExternalFilesPath(): String {
            // getExternalFilesDir returns null when shared storage is unavailable, and in that
            // case the !! throws.
            val cacheFile = MainApplication.getInstance().getExternalFilesDir(null)!!
            return cacheFile.absolutePath
        }
    }

    class AppDiskCacheFactory(context: Context, diskCacheSize: Long) :
        DiskLruCacheFactory(getCachePath(context), diskCacheSize)

    class AppMemoryCache(size: Long) : LruResourceCache(size) {
        /**
         * A failure while clearing is logged and recorded in Crashlytics rather than propagating
         * to Glide's caller.
         */
        override fun clearMemory() {
            try {
                super.clearMemory()
            } catch (e: Exception) {
                Logger2.d(LOG_TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    class AppBitmapPool(size: Long) : LruBitmapPool(size) {
        /**
         * The bitmap pool gets the same handling as the memory cache: exceptions from clearing are
         * logged and recorded, not thrown.
         */
        override fun clearMemory() {
            try {
                super.clearMemory()
            } catch (e: Exception) {
                Logger2.d(LOG_TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The builder is configured by applyTo, called with SystemTrustSocketFactory as receiver
     * inside with. No other client settings are added before build.
     */
    private fun unsafeOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        with(SystemTrustSocketFactory) { builder.applyTo() }

        return builder.build()
    }

    private fun verifyAnyHostname(hostname: String, sslSession: SSLSession) =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession)

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The disk cache, memory cache and bitmap pool are built from the companion sizes.
        // Requests decode as ARGB_8888 by default, and active-resource retention is switched off.
        builder.setDiskCache(AppDiskCacheFactory(context, DISK_CACHE_SIZE))
            .setMemoryCache(AppMemoryCache(MEMORY_CACHE_SIZE))
            .setBitmapPool(AppBitmapPool(MEMORY_CACHE_SIZE))
            .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
            .setIsActiveResourceRetentionAllowed(false)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace removes the loaders already registered for GlideUrl, so only this loader
        // handles them.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(unsafeOkHttpClient())
        )
    }
}
