package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Helpers that work out which app or component is in the foreground, using ActivityManager; every
 * lookup except isServiceRunning returns null on failure instead of throwing.
 */
public class ForegroundProcessUtils
{

    /**
     * Returns a ComponentName of the process that is currently running in the
     * foreground.
     *
     * @param context the current context
     * @return ComponentName of the foreground app, or null if unable to
     * determine
     */
    public static ComponentName getForegroundComponent(Context context)
    {
        try
        {
            return resolveForegroundComponent(context);
        } catch (Exception e)
        {
            // Any failure is logged and reported as null, the same as "could not determine".
            Logger3.d("AndroidProcesses", "error=%s", e.getMessage());
            return null;
        }
    }

    /**
     * Resolves the ComponentName of the process that is currently running in
     * the foreground; uses the PackageManager to get the launch intent's
     * component name.
     */
    public static ComponentName resolveForegroundComponent(Context context)
    {
        try
        {
            String[] pkgList = getForegroundPackages(context);
            // No foreground process found (or the lookup failed): fall back to the top task.
            if (pkgList == null)
            {
                return getTopActivityComponent(context);
            }

            // An empty package list falls through to null.
            if (pkgList.length > 0)
            {
                String packageName = pkgList[0];
                if (packageName.equals(context.getPackageName()))
                {
                    // for the app's own package, prefer the top activity
                    // component over the launch intent
                    ComponentName top = getTopActivityComponent(context);
                    if (top != null)
                    {
                        return top;
                    }
                }

                // Throws if the package has no launch intent; the exception is caught below and
                // the result is null.
                String launchable = context.getPackageManager()
                                           .getLaunchIntentForPackage(packageName)
                                           .getComponent()
                                           .getClassName();
                return new ComponentName(packageName, launchable);
            }
        } catch (Exception e)
        {
            Logger3.d("AndroidProcesses", "error=%s", e.getMessage());
        }
        return null;
    }

    /**
     * Gets the ComponentName of the top activity, which may not be the current
     * foreground.
     */
    public static ComponentName getTopActivityComponent(Context context)
    {
        try
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the one on top.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && tasks.size() > 0)
            {
                // toShortString() gives "{package/class}". For "{com.example/.Main}", the slash is
                // at 12, so substring(1, 12) is "com.example" and the rest minus the closing brace
                // is ".Main".
                String topActivity = tasks.get(0).topActivity.toShortString();

                final int indexOfSlash = topActivity.indexOf("/");
                String packageName = topActivity.substring(1, indexOfSlash);
                String className = topActivity.substring(indexOfSlash + 1, topActivity.length() - 1);

                return new ComponentName(packageName, className);
            }
        } catch (Exception e)
        {
            Logger3.d("AndroidProcesses", "error=%s", e.getMessage());
        }
        return null;
    }

    /**
     * @param context : Context
     * @return String[] The list of packages running in the foreground at a
     * current importance level of
     * {@link ActivityManager.RunningAppProcessInfo#IMPORTANCE_FOREGROUND},
     * or null if unable to find.
     */
    public static String[] getForegroundPackages(Context context)
    {
        try
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();

            // processState is read by reflection, so a platform without that field ends in the
            // catch block and null.
            Field processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");

            for (ActivityManager.RunningAppProcessInfo process : processList)
            {
                // Lower importance values mean more important, so this keeps foreground processes
                // and anything above them, and only those with no importance reason code.
                if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.importanceReasonCode == 0)
                {
                    int state = processStateField.getInt(process);
                    if (state == 2)
                    {
                        // Returns the package list of the first matching process; later matches
                        // are ignored.
                        return process.pkgList;
                    }
                }
            }
        } catch (Exception e)
        {
            Logger3.d("AndroidProcesses", "error=%s", e.getMessage());
        }
        return null;
    }

    /**
     * Identify if the service is already running.
     *
     * @param appContext the application context
     * @param serviceFQN the fully qualified service name to check
     */
    public static boolean isServiceRunning(Context appContext, String serviceFQN)
    {
        // Unlike the other helpers this one does not catch exceptions, so lookup failures reach
        // the caller.
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 1000 running services; a service beyond that limit is not seen.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(1000);

        for (ActivityManager.RunningServiceInfo info : services)
        {
            // Compares only the class name, so a service class from any package with the same
            // fully qualified name matches.
            if (info.service.getClassName()
                            .equals(serviceFQN))
            {
                return true;
            }
        }
        return false;
    }
}
