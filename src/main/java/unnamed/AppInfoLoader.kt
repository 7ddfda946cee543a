/*
 * Turns installed apps' icons into bitmaps and keeps one cached list of launcher activities,
 * sorted by display name. getAppIcon checks that the package is installed, then draws its icon
 * into a bitmap taken from Glide's bitmap pool. Adaptive icons have their background and
 * foreground stacked in a LayerDrawable before drawing. loadResolveInfos fills the list once and
 * reuses it after that; findResolveInfo matches nothing until that first load has run.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import com.bumptech.glide.Glide

class AppInfoLoader(val context: Context) {

    /**
     * Returns null when the drawable reports no positive intrinsic size, because the pool needs
     * real dimensions to hand out a bitmap.
     */
    private fun Drawable.drawableToBitmap(): Bitmap? {
        return if(intrinsicWidth > 0 && intrinsicHeight > 0) {
            val bitmap = Glide.get(context).bitmapPool.get(intrinsicWidth, intrinsicHeight, ARGB_8888)
            Canvas(bitmap).also {
                // A drawable paints only inside its bounds, so they must be set to the full bitmap
                // before draw or the result stays blank.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                draw(it)
            }
            bitmap
        } else null
    }

    fun getAppIcon(packageName: String) : Bitmap? {
        return if(isPackageInstalled(packageName)) {
            try {
                val drawable = context.packageManager.getApplicationIcon(packageName)
                when {
                    // Adaptive icons exist only from API 26. Drawing background then foreground
                    // flattens both layers into one square image.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable is AdaptiveIconDrawable -> {
                        val layerDrawables = LayerDrawable(arrayOf(drawable.background, drawable.foreground))
                        val bitmap = Glide.get(context).bitmapPool.get(drawable.intrinsicWidth, drawable.intrinsicHeight, ARGB_8888)
                        Canvas(bitmap).also {
                            layerDrawables.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            layerDrawables.draw(it)
                        }
                        bitmap
                    }
                    else -> {
                        drawable.drawableToBitmap()
                    }
                }
            } catch (ignored: Exception) {
                null
            }
        } else null
    }

    /**
     * Set only by loadResolveInfos. Reading it earlier throws
     * UninitializedPropertyAccessException; findResolveInfo returns null until then.
     */
    lateinit var resolveInfoList: List<ResolveInfo>

    fun findResolveInfo(packageName: String?): ResolveInfo? {
        // A null name or a list that has not been loaded both give null rather than an error.
        packageName ?: return null
        if(!this::resolveInfoList.isInitialized) return null
        return resolveInfoList.find { it.activityInfo.packageName == packageName }
    }

    suspend fun loadResolveInfos(): List<ResolveInfo> {
        // Only the first call queries the package manager. Later calls return the cached list,
        // even if apps were installed since.
        if(!this::resolveInfoList.isInitialized) {
            val mainIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val installedApps = context.packageManager.queryIntentActivities(mainIntent, 0)
            resolveInfoList = installedApps.sortedWith(ResolveInfo.DisplayNameComparator(context.packageManager))
        }
        return resolveInfoList
    }

    fun isPackageInstalled(packageName: String?): Boolean {
        packageName ?: return false
        return try {
            // Flag 0 asks for no extra data. A missing package throws, and that is mapped to
            // false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (ignored: Exception) {
            false
        }
    }
}
