package unnamed;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The app's log helper: tags made from classes, and printf-style messages written to android.util.Log.
 * Each level is reachable under the several names the code calls it by. A Throwable passed as the last
 * argument is also handed to Log for its stack trace.
 */
public class Logger2 {

    /** This class and the aliases that extend it: skipped when looking for the calling frame. */
    private static final java.util.Set<String> LOGGERS = new java.util.HashSet<>(java.util.Arrays.asList(
            "unnamed.Logger2", "unnamed.Logger", "unnamed.Logger3", "unnamed.LogHelper", "unnamed.Log2",
            "unnamed.LogUtil", "unnamed.LogUtils", "unnamed.TagUtils", "unnamed.AppLog"));

    protected Logger2() {
    }

    // region tags

    public static String makeTag(Class<?> cls) {
        return cls == null ? "null" : cls.getSimpleName();
    }

    public static String tagFor(Class<?> cls) { return makeTag(cls); }

    public static String tagOf(Class<?> cls) { return makeTag(cls); }

    public static String getTag(Class<?> cls) { return makeTag(cls); }

    public static String forClass(Class<?> cls) { return makeTag(cls); }

    public static String getLogTag(Class<?> cls) { return makeTag(cls); }

    public static String makeLogTag(Class<?> cls) { return makeTag(cls); }

    public static String tag(Class<?> cls) { return makeTag(cls); }

    /** A fully qualified class name (e.g. from a stack trace) to its simple name. */
    public static String getTag(String className) {
        if (className == null) return "null";
        String name = className.substring(className.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }

    public static String tagForClassName(String className) { return getTag(className); }

    // endregion

    // region one-argument forms: the caller's method is logged under the given text

    /** Marks entry into the calling method, logged under {@code tag}. */
    public static void trace(String tag) { Log.v(tag, callerMethod() + "()"); }

    public static void enter(String tag) { Log.v(tag, callerMethod() + "()"); }

    public static void info(String text) { Log.i(callerTag(), callerMethod() + ": " + text); }

    public static void logInfo(String text) { Log.i(callerTag(), callerMethod() + ": " + text); }

    public static void debug(String text) { Log.d(callerTag(), callerMethod() + ": " + text); }

    public static void d(String text) { Log.d(callerTag(), callerMethod() + ": " + text); }

    public static void e(String text) { Log.e(callerTag(), callerMethod() + ": " + text); }

    public static void log(String text) { Log.d(callerTag(), callerMethod() + ": " + text); }

    public static void error(Object value) { Log.e(callerTag(), callerMethod() + ": " + value); }

    /** Message format with arguments, no tag: the calling class is the tag. */
    public static void info(String format, Object... args) { write(Log.INFO, callerTag(), format, args); }

    public static void debug(String format, Object... args) { write(Log.DEBUG, callerTag(), format, args); }

    // endregion

    // region tag, format, arguments

    public static void verbose(String tag, String format, Object... args) { write(Log.VERBOSE, tag, format, args); }

    public static void d(String tag, String format, Object... args) { write(Log.DEBUG, tag, format, args); }

    public static void debug(String tag, String format, Object... args) { write(Log.DEBUG, tag, format, args); }

    public static void logDebug(String tag, String format, Object... args) { write(Log.DEBUG, tag, format, args); }

    public static void log(String tag, String format, Object... args) { write(Log.DEBUG, tag, format, args); }

    public static void logFormat(String tag, String format, Object... args) { write(Log.DEBUG, tag, format, args); }

    public static void write(String tag, String format, Object... args) { write(Log.DEBUG, tag, format, args); }

    public static void info(String tag, String format, Object... args) { write(Log.INFO, tag, format, args); }

    public static void logInfo(String tag, String format, Object... args) { write(Log.INFO, tag, format, args); }

    public static void warn(String tag, String format, Object... args) { write(Log.WARN, tag, format, args); }

    public static void warning(String tag, String format, Object... args) { write(Log.WARN, tag, format, args); }

    public static void logWarning(String tag, String format, Object... args) { write(Log.WARN, tag, format, args); }

    public static void e(String tag, String format, Object... args) { write(Log.ERROR, tag, format, args); }

    public static void error(String tag, String format, Object... args) { write(Log.ERROR, tag, format, args); }

    public static void logError(String tag, String format, Object... args) { write(Log.ERROR, tag, format, args); }

    // endregion

    /** Formats (when arguments are given) and writes at {@code priority}; a bad format falls back to the raw text. */
    static void write(int priority, String tag, String format, Object... args) {
        String message = format(format, args);
        if (tag == null) tag = "null";
        Throwable tr = args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        if (tr != null) message = message + '\n' + Log.getStackTraceString(tr);
        Log.println(priority, tag, message);
    }

    static String format(String format, Object... args) {
        if (format == null) format = "null";
        if (args == null || args.length == 0) return format;
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException ex) {
            StringBuilder sb = new StringBuilder(format);
            for (Object a : args) sb.append(' ').append(a);
            return sb.toString();
        }
    }

    private static StackTraceElement caller() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        for (StackTraceElement el : st) {
            String c = el.getClassName();
            if (!LOGGERS.contains(c)) {
                return el;
            }
        }
        return st[st.length - 1];
    }

    private static String callerTag() { return getTag(caller().getClassName()); }

    private static String callerMethod() { return caller().getMethodName(); }
}
