package unnamed

import android.app.Activity

object ActivityUtil {
    /** The activity can still show something: it is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
