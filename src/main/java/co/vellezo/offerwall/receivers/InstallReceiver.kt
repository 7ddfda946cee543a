/*
 * Reacts to newly installed packages by looking up a stored click key for each one and, when a key
 * exists, sending a postback for it. onReceive hands each package-added broadcast to a background
 * thread, which resolves the package name and calls handleInstall; requestPostback then subscribes
 * to PostbackClient.postClick. A successful postback deletes the stored package info and sends a
 * local "postback_complete" broadcast, while a 4xx HTTP failure deletes the info and logs the
 * server's error message.
 */
package co.vellezo.offerwall.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.local.InstallPackages
import com.google.gson.GsonBuilder
import retrofit2.HttpException
import unnamed.Logger
import unnamed.PostbackClient
import unnamed.SdkCore
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class InstallReceiver : BroadcastReceiver() {

    /**
     * One worker thread per receiver instance, so install handling runs off the main thread and,
     * within an instance, one package at a time.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        // Every other action is ignored.
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                executor.execute {
                    handlePackageAdded(context, intent)
                }
            }
        }
    }

    companion object {

        private fun handlePackageAdded(context: Context?, intent: Intent) {
            // The scheme-specific part of the package URI is the bare name, so
            // "package:com.example.app" gives "com.example.app".
            val packageName = intent.data?.schemeSpecificPart
            handleInstall(context, packageName)
        }

        fun handleInstall(context: Context?, packageName: String?) {
            // The callback and the debug log see every name, including null, before the null
            // checks below.
            SdkCore.callbacks?.onMessage(packageName)
            Logger.debug("@#@# check install packageName=%s", packageName)

            if (context == null || packageName == null) return

            // A package without a stored click key ends here, with no postback.
            val clickKey = InstallPackages.getClickKey(context, packageName) ?: return
            Logger.debug("@#@# complete packageName=%s", packageName)
            requestPostback(context, clickKey, packageName)
        }

        fun requestPostback(
            context: Context,
            clickKey: String,
            packageName: String
        ) {
            PostbackClient.postClick(clickKey)
                .subscribe(
                    { onInstallDeleted(context, packageName) },
                    { onInstallError(context, packageName, it) },
                    ::onPostbackComplete
                )
        }

        private fun onInstallDeleted(context: Context, packageName: String) {
            InstallPackages.deletePackageInfo(context, packageName)
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("postback_complete"))
        }

        private fun onInstallError(context: Context, packageName: String, t: Throwable) {
            if (t is HttpException) {
                // a 4xx response drops the stored install info
                if (t.code() / 100 == 4) {
                    val response = t.response()

                    val gson = GsonBuilder().create()
                    try {
                        // Deletion comes before parsing, so it happens even when the error body
                        // cannot be read or parsed.
                        InstallPackages.deletePackageInfo(context, packageName)
                        Logger.error(
                            gson.fromJson(
                                response?.errorBody()?.string(),
                                VellezoError::class.java
                            ).message
                        )
                    } catch (e: IOException) {
                        // ignore
                    } catch (e: RuntimeException) {
                        // ignore an empty or malformed error body
                    }
                }
            }
        }

        private fun onPostbackComplete() {
        }
    }
}
