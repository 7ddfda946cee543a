package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * An interface for handling results from launched activities. Intended for use with
 * startActivityForResult.
 */
interface CallbackManager {
    /** Encapsulates information associated with on activity result.  */
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    /**
     * A method that should be called from the onActivityResult method of the calling Activity or
     * Fragment.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(),
     * allowing you to identify who this result came from.
     * @param resultCode The integer result code returned by the child activity
     * through its setResult().
     * @param data An Intent, which can return result data to the caller (various data can be
     * attached to Intent as "extras").
     * @return a boolean indicating whether the requestCode was handled.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Lets Java callers write CallbackManager.Factory.create().
     */
    object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            // Each call returns a new instance, so the caller must keep it and route results to
            // the same one.
            return CallbackManagerImpl()
        }
    }
}
