package com.braroto.ncenter.service

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import androidx.collection.ArrayMap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdIdPrefs
import unnamed.AppConfigStore2
import unnamed.NotificationEntity
import unnamed.NotificationCenterRepository

/**
 * Custom NotificationListenerService for NCenter.
 *
 * This service is responsible for handling the detection and processing
 * of notifications posted by the system.
 *
 * It provides utility methods for extracting notification content
 * (text, title, icons) and includes logic to filter out unwanted or progress-based notifications.
 *
 * The service also stores the notifications and their content intents for later display.
 */
@AndroidEntryPoint
class NotificationListenerService : Hilt_NotificationListenerService() {
    /** Repository where posted notifications are stored. */
    @Inject
    lateinit var notificationRepository: NotificationCenterRepository

    /**
     * Check if the service is enabled.
     * @return Boolean indicating if the service is enabled in the app settings.
     */
    private fun isServiceEnabled(): Boolean {
        // Both settings must be on; if either is off, posted notifications are dropped before any
        // other work.
        return AdIdPrefs.isEnabled() && AppConfigStore2.isLockscreenNotificationCenterEnabled()
    }

    /**
     * The filters and text extraction run on the calling thread, so rejected notifications never
     * start a coroutine.
     */
    override fun onNotificationPosted(notification: StatusBarNotification?) {
        // Check the service is enabled in the app settings or not.
        if (!isServiceEnabled()) return
        if (notification == null) return

        // Skip SystemUI notifications.
        if (notification.isSystemUiNotification()) return
        // Skip progress-based notifications.
        if (notification.hasProgress()) return
        // Skip app-generated notifications with the app's name.
        if (notification.isAppNameNotification()) return
        // Extract title and body text from the notification.
        val title = notification.getTitleText()
        // Title falls back to the big title and body to the big text; each is an empty string if
        // neither key gives text.
        val body = notification.getBodyText()
        // Skip notifications without title/body text.
        if (title.isBlank() || body.isBlank()) return

        // Process notification asynchronously.
        CoroutineScope(Dispatchers.Default).launch {
            val notificationId = notification.id
            val notificationTag = notification.tag
            val groupKey = notification.groupKey
            // Null if the icon is absent or fails to load, in which case the stored blob is null
            // too.
            val largeIcon = loadLargeIcon(notification)
            val imageBlob =
                largeIcon?.let {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value of 100 has no effect.
                    it.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    byteArrayOutputStream.toByteArray()
                }
            val postTime = notification.postTime
            val packageName = notification.packageName

            val entity =
                NotificationEntity(
                    notificationId = notificationId,
                    notificationTag = notificationTag,
                    groupKey = groupKey,
                    largeIcon = imageBlob,
                    title = title,
                    text = body,
                    postTime = postTime,
                    packageName = packageName,
                )

            // The row id returned here, not the notification id, keys the stored content intent.
            val rowId = notificationRepository.insertForId(entity)

            synchronized(pendingIntents) {
                pendingIntents[rowId] = notification.notification.contentIntent
                // Removing before adding moves a repeated row id to the end, so recentIds stays
                // ordered oldest first with no duplicates.
                recentIds.remove(rowId)
                recentIds.add(rowId)

                // Keeps at most 100 intents; for example, the 101st distinct row id evicts the id at
                // the front of recentIds.
                while (pendingIntents.size > 100) {
                    val oldestKey = recentIds.first()
                    pendingIntents.remove(oldestKey)
                    recentIds.remove(oldestKey)
                }
            }
        }
    }

    /**
     * Dismissing a notification leaves its stored entity and content intent in place.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
    }

    // --- Helpers ---

    /**
     * Load the large icon of a notification as a bitmap.
     * @param sbn The StatusBarNotification to extract the large icon from.
     * @return Bitmap of the large icon, or null if not available.
     */
    private fun loadLargeIcon(sbn: StatusBarNotification): Bitmap? {
        // Any exception from loading the drawable or converting it becomes null instead of failing
        // the coroutine.
        return runCatching {
            val drawable = sbn.notification.getLargeIcon()?.loadDrawable(this)
            drawable?.toBitmap()
        }.getOrNull()
    }

    /**
     * Extract text from a notification bundle.
     * @param extras The bundle containing the text.
     * @param key The key for the text.
     * @return The extracted text as a string, or null if it cannot be extracted.
     */
    private fun extractText(
        extras: Bundle,
        key: String,
    ): String? {
        // A missing key (the !! throws) or an unsupported value type (null!! throws) is caught and
        // yields null, so callers fall back to the next key.
        return runCatching {
            when (val raw = extras.get(key)!!) {
                is String -> raw.trim()
                is SpannableString -> {
                    // Styled text is converted to HTML and back so the result is a trimmed plain
                    // String.
                    val html = HtmlCompat.toHtml(raw, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).trim().toString()
                }

                else -> null!!
            }
        }.getOrNull()
    }

    /**
     * Check if a notification is a SystemUI notification.
     * @return Boolean indicating if the notification is a SystemUI notification.
     */
    private fun StatusBarNotification.isSystemUiNotification(): Boolean = packageName == "com.android.systemui"

    /**
     * Check if a notification has progress.
     * @return Boolean indicating if the notification has progress.
     */
    private fun StatusBarNotification.hasProgress(): Boolean =
        notification.extras.getInt(
            "android.progress",
            0,
        ) > 0 ||
            notification.extras.getBoolean(
                "android.progressIndeterminate",
                false,
            ) ||
            notification.extras.getInt("android.progressMax", 0) > 0

    /**
     * Check if a notification has the app's name.
     * @return Boolean indicating if the notification has the app's name.
     */
    private fun StatusBarNotification.isAppNameNotification(): Boolean {
        // Only matches on API 26 and above, for notifications posted by the "android" package
        // whose title or body contains this app's name.
        val appName = getString(R.string.app_name)
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageName == "android" &&
            (getTitleText().contains(appName) || getBodyText().contains(appName))
    }

    /**
     * Held in the companion, so the intents are shared across service instances and last only as
     * long as the process.
     */
    companion object {
        /** In-memory storage for notification content intents. */
        val pendingIntents = ArrayMap<Long, PendingIntent>()

        /** Track order of keys for removal. */
        val recentIds = ArrayList<Long>()
    }

    /**
     * Extract the body text of a notification.
     * @return The big text or the text of the notification, or an empty string if neither can be extracted.
     */
    private fun StatusBarNotification.getBodyText(): String =
        extractText(
            notification.extras,
            Notification.EXTRA_BIG_TEXT,
        ) ?: extractText(
            notification.extras,
            Notification.EXTRA_TEXT,
        ) ?: ""

    /**
     * Extract the title of a notification.
     * @return The title or the big title of the notification, or an empty string if neither can be extracted.
     */
    private fun StatusBarNotification.getTitleText(): String =
        extractText(
            notification.extras,
            Notification.EXTRA_TITLE,
        ) ?: extractText(notification.extras, Notification.EXTRA_TITLE_BIG) ?: ""
}
