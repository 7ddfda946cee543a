package unnamed

import androidx.fragment.app.Fragment

fun Fragment.buildPageName(origin: String, instance: Any, vararg args: String): String {
    var prefix = origin
    return try {
        // The underscore is added only for a non-empty origin: "home" plus "SettingsFragment"
        // gives "home_" plus the snake-cased "Settings".
        prefix += if (prefix.length > 0) "_" else ""
        var replaceName: String = instance.javaClass.simpleName
        args.forEach { part ->
            replaceName = replaceName.replace(part, "")
        }
        prefix + replaceName.toSnakeCase()
    } catch (e: Exception) {
        // The prefix returned here already carries the underscore.
        prefix
    }
}
/**
 * This removes every "Fragment" in the name, not only a suffix.
 */
fun Fragment.pageName(): String = buildPageName("", this, "Fragment")

/** The same page name, in the property form some fragments read. */
val Fragment.pageName: String
    get() = pageName()

/** The fragment's page name for analytics and logs, as [pageName]. */
val Fragment.fragmentPageName: String
    get() = pageName()

fun Fragment.fragmentPageName(): String = pageName()
