/*
 * Context extensions that measure the window and system bars across API levels and find a live
 * FragmentActivity behind a Context. On API R and later they read WindowManager metrics and
 * insets; before R they use display sizes and system dimension resources. A pop-up view is
 * detected when the maximum window height clearly exceeds the current height plus both bar
 * heights, and the bar heights then read as zero. Measuring failures are caught and become null or
 * zero, and the size getters fall back to display metrics.
 */
@file:JvmName("WindowUtilsKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Insets
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * On R and later this is the window width minus the bar insets; display metrics width is used when
 * measuring fails.
 */
val Context.screenWidth: Int
    get() = currentWindowPoint?.x ?: applicationContext.resources.displayMetrics.widthPixels

val Context.screenHeight: Int
    get() = currentWindowPoint?.y ?: applicationContext.resources.displayMetrics.heightPixels

/**
 * Falls back to screenHeight when the maximum window size cannot be read.
 */
val Context.maximumWindowHeight: Int
    get() = maximumWindowPoint?.y ?: screenHeight

val Context.statusBarHeight: Int
    get() = when {
        isPopUpView -> 0
        else -> statusBarHeightDimension
    }

val Context.statusBarHeightDimension: Int
    get() {
        return kotlin.runCatching {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
                }
                else -> {
                    // getIdentifier returns 0 when the resource is missing, then getDimension
                    // throws and runCatching turns that into 0.
                    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                    resources.getDimension(resourceId).toInt()
                }
            }
        }.getOrElse { 0 }
    }

val Context.navigationBarHeight: Float
    get() = when {
        isPopUpView -> 0.0f
        else -> navigationBarHeightDimension
    }

val Context.navigationBarHeightDimension: Float
    get() {
        return kotlin.runCatching {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom.toFloat()
                }
                else -> {
                    // Before R, a navigation bar is assumed only if the real display is taller
                    // than the usable height plus the status bar; for example, 2400 > 2200 + 80
                    // gives the dimension resource.
                    if (maximumWindowHeight > screenHeight + statusBarHeightDimension) {
                        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        resources.getDimension(resourceId)
                    } else {
                        0.0f
                    }
                }
            }
        }.getOrElse { 0.0f }
    }

/**
 * This uses the Dimension variants because statusBarHeight and navigationBarHeight read this
 * property and would recurse. For example, max 2400, screen 1200, status 80 and navigation 130
 * give 2400 > 1420, so it is a pop-up.
 */
val Context.isPopUpView: Boolean
    get() = maximumWindowHeight > screenHeight + statusBarHeightDimension + navigationBarHeightDimension + 10

val Context.currentWindowPoint: Point?
    get() {
        return try {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            when {
               Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                   val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
                   val bounds: Rect = windowMetrics.bounds
                   val insets: WindowInsets = windowMetrics.windowInsets
                   // Insets are taken ignoring visibility, so bars are subtracted even while they
                   // are hidden.
                   val realInsets: Insets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())

                   val horizontalInsetsTotal = realInsets.right + realInsets.left
                   val verticalInsetsTotal = realInsets.top + realInsets.bottom

                   Point(bounds.width() - horizontalInsetsTotal, bounds.height() - verticalInsetsTotal )
               }

                else -> Point().apply { windowManager.defaultDisplay.getSize(this)}
            }
        } catch (e: Exception) {
            null
        }
    }

val Context.maximumWindowPoint: Point?
    get() {
        return try {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    windowManager.maximumWindowMetrics.bounds.run { Point(width(), height()) }
                }
                else -> Point().apply { windowManager.defaultDisplay.getRealSize(this) }
            }
        } catch (e: Exception) {
            null
        }
    }

val Context.supportFragmentManager: FragmentManager?
    get() = when {
        // A finishing or destroyed activity skips this branch; since it is a ContextWrapper, the
        // search continues in its base context.
        this is FragmentActivity && isAlive -> this.supportFragmentManager
        this is ContextWrapper -> baseContext.supportFragmentManager
        else  -> null
    }

val Context.fragmentActivity: FragmentActivity?
    get() = when {
        // This follows the same unwrapping as supportFragmentManager but returns the activity
        // itself.
        this is FragmentActivity && isAlive -> this
        this is ContextWrapper -> baseContext.fragmentActivity
        else -> null
    }

/**
 * Contexts that are not activities always count as alive.
 */
val Context.isAlive: Boolean
    get() = when (this) {
        is Activity -> !(isFinishing) && !(isDestroyed)
        else        -> true
    }

/** Screen width in dp (pixels over density, truncated). */
val Context.screenWidthDp: Int
    get() = (screenWidth / resources.displayMetrics.density).toInt()
