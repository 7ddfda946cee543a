package unnamed

import android.content.Context

/**
 * The application whose cache folder [CacheDirProvider] uses (declared nowhere in the first commit): the context
 * the application hands to AppContextHolder.
 */
object EndPoint {
    val application: Context
        get() = AppContextHolder.context
}
