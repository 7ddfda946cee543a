/*
 * Decides whether an outgoing Intent is launched directly or wrapped for NbtProxyActivity.
 * redirectToProxy wraps it only when a Context exists, ProxyPolicy is enabled and isBlockedIntent
 * finds no match. isBlockedIntent reduces the intent to simple activity class names through
 * getActivityNames, then substring-matches those names against AdIdManager's blocked keywords.
 * applyLockScreenFlags separately lets a Window appear over the keyguard.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.lockscreen.NbtProxyActivity;

import java.util.ArrayList;
import java.util.List;

public class ProxyIntentHelper {
    public static String TAG = LogHelper.tag(ProxyIntentHelper.class);

    public static Intent redirectToProxy(Intent intent, Context context) {
        Intent proxyIntent;
        // The null-context check runs first, so the intent is returned unchanged before
        // ProxyPolicy or the PackageManager is touched. The intent itself must be non-null,
        // because toUri is called on it.
        if (context != null && ProxyPolicy.isEnabled(context) && !isBlockedIntent(intent, context)) {
            String intentStr = intent.toUri(0);
            proxyIntent = new Intent(context, NbtProxyActivity.class);
            // The original intent travels as its URI string plus a separate extras Bundle, which
            // is null when the intent has no extras.
            proxyIntent.putExtra("nbt_params_intent", intentStr);
            proxyIntent.putExtra("nbt_params_extras", intent.getExtras());
        } else {
            // otherwise the original intent is used as is
            proxyIntent = intent;
        }
        return proxyIntent;
    }
    
    public static void applyLockScreenFlags(Context context, Window window) {
        // The context must be non-null here, unlike in redirectToProxy. A missing KeyguardManager
        // still gets the dismiss flag but not the show-when-locked flag.
        final KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        if (manager != null && manager.isKeyguardSecure()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }
    
    public static List<String> getActivityNames(Intent intent, Context context) {
        List<String> activityInfoList = new ArrayList<>();
        try {
            // Only ACTION_VIEW intents are resolved through the PackageManager, since several
            // activities may match. Any other intent needs an explicit component; otherwise
            // getComponent() is null, and the exception is logged and reported while the list
            // stays empty.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                for (ResolveInfo resolveInfo : list) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    // Keeps only the last dot-separated segment, so a.b.WebActivity becomes
                    // WebActivity. The short class name from the other branch may keep a leading
                    // dot.
                    String[] activityName = activityInfo.name.split("\\.");
                    activityInfoList.add(activityName[activityName.length - 1]);
                }
            } else {
                activityInfoList.add(intent.getComponent().getShortClassName());
            }
        } catch (Exception e) {
            LogHelper.log(TAG,"error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return activityInfoList;
    }
    
    public static boolean isBlockedIntent(Intent intent, Context context) {
        try {
            List<String> activityNames = getActivityNames(intent, context);
            for (String name : activityNames) {
                for (String keyword : AdIdManager.getInstance().getBlockedKeywords()) {
                    // Matching is by substring, so one keyword hits every name containing it. An
                    // empty name list, or an exception from the keyword source, makes the intent
                    // count as not blocked.
                    if (name.contains(keyword)) return true;
                }
            }
        } catch (Exception e) {
            LogHelper.log(TAG,"error=%s", e.getMessage());
        }
        return false;
    }
}
