package unnamed

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Registers this device for push messages: the FCM token (the given one, or the current one from
 * Firebase when none is given) goes to the server with the default topics (FcmTokenManager).
 */
object PushInitializer {
    private val TAG: String = Logger2.tagOf(PushInitializer::class.java)!!

    @JvmStatic
    fun init(context: Context, token: String?) {
        if (!token.isNullOrBlank()) {
            FcmTokenManager.syncFcmToken(token)
            return
        }
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { FcmTokenManager.syncFcmToken(it) }
            .addOnFailureListener { Logger2.error(TAG, "error=%s", it.message) }
    }
}
