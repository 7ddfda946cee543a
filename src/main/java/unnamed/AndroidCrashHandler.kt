/*
 * Coroutine crash handler that, on SDK levels 26 and 27 only, passes an uncaught exception to the
 * handler returned by Thread's static getUncaughtExceptionPreHandler, found once by reflection and
 * cached; on other levels it does nothing.
 */
package unnamed

import android.os.Build
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class AndroidCrashHandler : AbstractCoroutineContextElement(CrashHandler), CrashHandler {

    // 仍为this时表示尚未查找过
    @Volatile
    private var preHandler: Any? = this

    fun getPreHandler(): Method? {
        val current = preHandler
        // The field starts as this, meaning not looked up yet; afterwards it holds the Method or
        // null, so a failed lookup is never retried.
        if (current !== this) return current as Method?
        var operator: Method? = null
        try {
            val declared = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // 只接受 public static 方法
            if (Modifier.isPublic(declared.modifiers) && Modifier.isStatic(declared.modifiers)) {
                operator = declared
            }
        } catch (e: Throwable) {}
        preHandler = operator
        return operator
    }

    override fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
        when (Build.VERSION.SDK_INT) {
            in 26..27 -> (getPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }
    }
}
