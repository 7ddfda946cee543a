/*
 * Keeps one process-wide map from permission name to a result code and routes runtime permission
 * requests through it. requestPermissions stores the callback and request time, then starts the
 * system request. The activity must pass its result to onRequestPermissionsResult, which records
 * codes through storeResults, hands the refreshed map to the callback and then clears the
 * callback. Codes are 0 for granted, -1 for denied or unknown, and -2 for a denial that arrived
 * within 200 ms of the request; a -2 entry is kept through later refreshes until the permission is
 * granted. Only one request is tracked at a time, because callback, requestFinished and
 * requestTime are single shared fields.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.quatavo.ui.widget.PermissionDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.ui.BaseActivity
import java.util.Arrays
import java.util.HashMap

object PermissionManager {
    private val tag = Logger3.tagOf(PermissionManager::class.java)

    /**
     * Receives the result of the current request only; a new call to requestPermissions replaces
     * it.
     */
    var callback: PermissionCallback? = null
    var requestFinished: Boolean = false
    /**
     * Set in milliseconds by requestPermissions and read by storeResults for the 200 ms
     * quick-denial check.
     */
    var requestTime: Long = 0L

    val storageOrMediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
    val permissions = arrayOf(
        DeviceInfo.primaryPermission,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        storageOrMediaPermission,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.ACTIVITY_RECOGNITION
    )
    /**
     * Filled once, when this object is first used.
     */
    val extraPermissions = MovesAppHelper.getRequiredPermissions()
    val requiredPermissions = arrayOf(DeviceInfo.primaryPermission)
    val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    val notificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.POST_NOTIFICATIONS
    } else {
        null
    }

    /**
     * Values follow PackageManager codes (0 granted, -1 denied), plus -2 for a denial with no
     * prompt shown. The map is returned directly by refreshPermissionResults, so callers see later
     * changes to it.
     */
    private val permissionResults = HashMap<String, Int>()
    /**
     * Post-incremented on each request, so requests get 100, 101, 102 and so on; results are not
     * matched against it.
     */
    private var requestCode = 100

    interface PermissionCallback {
        fun onResult(results: Map<String, Int>)
    }

    fun canDrawOverlays(ctx: Context): Boolean {
        // Fallback probe: if a zero-size, non-focusable, non-touchable overlay view can be added
        // and removed without throwing, overlays are treated as allowed.
        if (Settings.canDrawOverlays(ctx)) return true
        try {
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val view = View(ctx)
            val layoutParams = WindowManager.LayoutParams(
                0, 0,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSPARENT
            )
            view.layoutParams = layoutParams
            wm.addView(view, layoutParams)
            wm.removeView(view)
            return true
        } catch (e: Exception) {
        }
        // Any exception from the probe, such as a refused window token, ends up here as false.
        return false
    }

    /**
     * Returns true only when the permission is already granted; otherwise it shows the explanation
     * dialog and returns false, and any later outcome reaches the callback.
     */
    fun checkOrRequestPermission(ctx: Context, permission: String, callback: PermissionCallback?): Boolean {
        if (!isPermissionGranted(ctx, permission)) {
            showPermissionDialog(ctx, permission, callback)
        } else {
            return true
        }
        return false
    }

    fun refreshPermissionResults(ctx: Context): Map<String, Int> {
        try {
            ctx.let { context ->
                permissions.forEach { permission ->
                    val granted = isPermissionGranted(context, permission)
                    // A permission not seen before starts as -1 so that the -2 check below has a
                    // value to compare.
                    if (!permissionResults.containsKey(permission)) {
                        permissionResults[permission] = -1
                    }
                    val prev = permissionResults[permission]
                    // A stored -2 stays as it is while the permission is still denied, so the
                    // no-prompt state survives refreshes; a grant always overwrites it with 0.
                    if (!granted && prev != null && prev == -2) {
                    } else {
                        permissionResults[permission] = if (granted) 0 else -1
                    }
                }
            }
        } catch (e: Exception) {
            Logger3.error(tag, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return permissionResults
    }

    fun getPermissionResult(permission: String): Int {
        // Unknown permissions read as -1, the same as denied.
        return permissionResults[permission] ?: -1
    }

    fun getTargetSdkVersion(ctx: Context): Int {
        // Stays 0 if the package lookup throws, which sends isPermissionGranted down its
        // PermissionChecker branch.
        var targetSdkVersion = 0
        try {
            val packageManager = ctx.packageManager
            packageManager.let { pm ->
                val packageInfo = pm.getPackageInfo(ctx.packageName, 0)
                targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion
            }
        } catch (e: Exception) {
            Logger3.error(tag, "error=%s", e.message)
        }
        return targetSdkVersion
    }

    fun openAppSettings(ctx: Context) {
        ctx.startActivity(Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", ctx.packageName, null)
        ))
    }

    fun onRequestPermissionsResult2(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger3.info(
            BaseActivity.logTag, "onRequestPermissionsResult() %d, %s, %s",
            requestCode, Arrays.toString(permissions), Arrays.toString(grantResults)
        )
        storeResults(activity, permissions, grantResults)
        requestFinished = true
        // The callback gets the whole map for every tracked permission, refreshed against the
        // current grant state, not only the permissions in this request.
        callback?.onResult(refreshPermissionResults(activity))
        // If the callback started a new request, requestPermissions has set requestFinished back
        // to false and stored a new callback, so that callback is kept instead of cleared.
        if (requestFinished) {
            callback = null
        }
        if (DeviceInfo.needsRefresh(activity)) {
            DeviceInfo.refresh(activity)
        }
        onPermissionsHandled(activity)
    }

    fun storeResults(activity: Activity?, permissions: Array<String>, grantResults: IntArray) {
        try {
            // Indexes grantResults by position; if it is shorter than permissions, the exception
            // is caught after the earlier entries are stored.
            for (i in permissions.indices) {
                val permission = permissions[i]
                var granted = grantResults[i]
                if (!permissionResults.containsKey(permission)) {
                    permissionResults[permission] = -1
                }
                val prev = permissionResults[permission]
                // A denial cannot replace an existing -2, which matches the rule in
                // refreshPermissionResults.
                if (granted != PackageManager.PERMISSION_GRANTED && prev != null && prev == -2) {
                } else {
                    // A denial arriving right after the request means the system did not show the prompt
                    if (granted == PackageManager.PERMISSION_DENIED && System.currentTimeMillis() - requestTime < 200L) {
                        // Example: requested at t, denial at t+150 ms stores -2; denial at t+250
                        // ms stores -1 (PERMISSION_DENIED).
                        granted = -2
                    }
                    permissionResults[permission] = granted
                }
            }
        } catch (e: Exception) {
            Logger3.error(tag, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Requests the permission; returns whether it was already granted before this request (the
     * result still comes through the callback).
     */
    fun requestPermission(activity: Activity, permission: String, callback: PermissionCallback?): Boolean {
        val granted = isPermissionGranted(activity, permission)
        // The granted state is read before the request starts, so the return value reflects the
        // state before the dialog appears.
        requestPermissions(activity, arrayOf(permission), callback)
        return granted
    }

    // The same calls under the names part of the screens use.

    val storagePermission: String
        get() = storageOrMediaPermission

    fun checkAndRequest(ctx: Context, permission: String, callback: PermissionCallback?): Boolean =
        checkOrRequestPermission(ctx, permission, callback)

    fun checkOrRequest(ctx: Context, permission: String, callback: PermissionCallback?): Boolean =
        checkOrRequestPermission(ctx, permission, callback)

    fun request(activity: Activity, permission: String, callback: PermissionCallback?): Boolean =
        requestPermission(activity, permission, callback)

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        onRequestPermissionsResult2(activity, requestCode, permissions, grantResults)

    fun requestPermissions(activity: Activity, permissions: Array<String>, resultCallback: PermissionCallback?) {
        // Callback and time are stored before the system request starts, so a result delivered at
        // once still finds them.
        callback = resultCallback
        requestFinished = false
        requestTime = System.currentTimeMillis()
        ActivityCompat.requestPermissions(activity, permissions, requestCode++)
    }

    fun isPermissionGranted(ctx: Context, permission: String): Boolean {
        var granted = true
        try {
            // For targets of M or later the runtime check applies; a target read as 0 after a
            // failed lookup also takes the else branch.
            if (getTargetSdkVersion(ctx) >= Build.VERSION_CODES.M) {
                // ACTIVITY_RECOGNITION is treated as granted below Android Q
                granted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && permission == Manifest.permission.ACTIVITY_RECOGNITION) {
                    true
                } else {
                    ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
                }
            } else {
                granted = PermissionChecker.checkSelfPermission(ctx, permission) == PermissionChecker.PERMISSION_GRANTED
            }
            // Seeds the map only for permissions with no entry, so an existing -2 is never
            // overwritten here.
            if (permissionResults[permission] == null) {
                permissionResults[permission] = if (granted) 0 else -1
            }
        } catch (e: Exception) {
            Logger3.error(tag, "error=%s", e.message)
        }
        // granted starts as true, so if a check throws, the permission is reported as granted.
        return granted
    }

    fun arePermissionsGranted(ctx: Context, permissions: Array<String>): Boolean {
        var result = true
        try {
            for (permission in permissions) {
                val granted = isPermissionGranted(ctx, permission)
                if (!granted) {
                    Logger3.warn(tag, "Permission denied! %s", permission)
                }
                // The loop visits every permission instead of stopping at the first denial, so
                // each denied one is logged.
                result = result && granted
            }
        } catch (e: Exception) {
            Logger3.error(tag, "error=%s", e.message)
        }
        return result
    }

    fun onPermissionsHandled(context: Context) {

    }

    fun showPermissionDialog(ctx: Context, permission: String, callback: PermissionCallback?) {
        try {
            val fm = ctx.supportFragmentManager ?: return
            val dialog = PermissionDialogFragment.create(ctx, permission, callback)
            dialog?.show(fm, "permission")
        } catch (e: Exception) {
            Logger3.error(BaseActivity.logTag, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
