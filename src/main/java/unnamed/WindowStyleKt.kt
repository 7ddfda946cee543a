@file:JvmName("WindowStyleKt")

package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 *
 * Android 11 버전 (API 30) 에서 새로 생겨난 설정들을 extension 으로 제공해줍니다.
 * 각각의 함수는 자신을 호출한 Activity의 윈도우에 대해 설정을 바꿔줍니다.
 *
 */


/**
 * 상태바를 밝게하거나 (어두운 아이콘) 어둡게 합니다. (밝은 아이콘)
 * [value] 상태바를 밝게 설정하고자 하는 값
 */
fun Activity.setLightStatusBars(value : Boolean)
{
    window.setLightStatusBars(value)
}

/**
 * 상태바를 밝게하거나 (어두운 아이콘) 어둡게 합니다. (밝은 아이콘)
 * [value] 상태바를 밝게 설정하고자 하는 값
 */
fun Window.setLightStatusBars(value : Boolean)
{
    // Both branches go through updateSystemUiFlags, which applies the flag with the API matching
    // the same version check.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        updateSystemUiFlags(value, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
    else {
        updateSystemUiFlags(value, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}

/**
 * 풀스크린으로 설정합니다.
 */
fun Activity.setFullScreen(value : Boolean) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
        // Passing false lets content draw behind the system bars, so setFullScreen(true) maps to
        // false here.
        window.setDecorFitsSystemWindows(!value)
    }
    else window.updateSystemUiFlags(value, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    // The status bar becomes transparent only when enabling full screen. Disabling leaves its
    // color unchanged.
    if(value) {
        setStatusBarColor2(Color.TRANSPARENT)
    }
}

/**
 * Color 값을 받아서 해당 색에 맞게 LightStatusBarFlag를 설정합니다.
 */
fun Activity.setLightStatusBarForColor(@ColorInt color : Int) {
    // This is weighted luma with 0.299, 0.587 and 0.114 in integer math. Yellow (255,255,0) gives
    // 225930/1000 = 225, which is light. Pure green (0,255,0) gives 149, which gets light icons.
    val rgb = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
    // The comparison is strict, so exactly 200 counts as dark.
    val isLightColor = rgb > 200
    setLightStatusBars(isLightColor)
}

/**
 * Color Resource 값을 받아서 해당 색에 맞게 LightStatusBarFlag를 설정합니다.
 */
fun Activity.setLightStatusBarForRes(@ColorRes colorId : Int) {
    setLightStatusBarForColor(ContextCompat.getColor(this, colorId))
}

/**
 * 상태바 색깔을 설정합니다.
 */
fun Activity.setStatusBarColor2(@ColorInt color : Int) {
    window.statusBarColor = color
}

/**
 * 상태바 색깔을 res Id 를 통해 설정합니다.
 */
fun Activity.setStatusBarColorRes(@ColorRes color : Int) {
    setStatusBarColor2(ContextCompat.getColor(this, color))
}

/**
 * SystemUI 상태를 설정합니다.
 * 30 미만 버전에서는 decorView 의 systemUiVisibility 에 플래그를 설정합니다.
 * @param flagOn 해당 플래그를 ON 할 것인가?
 * @param flag 켜거나 끌 플래그 (ex: WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
 */
fun Window.updateSystemUiFlags(flagOn : Boolean, flag : Int) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
        // The mask limits the change to the bits in flag. When insetsController is null, nothing
        // happens.
        insetsController?.setSystemBarsAppearance(if(flagOn) flag else 0, flag)
    }
    else {
        var systemUiFlag = decorView.systemUiVisibility
        // The flag is cleared first and set again only when flagOn, so all other visibility bits
        // are kept.
        systemUiFlag = systemUiFlag and flag.inv()

        systemUiFlag = when (flagOn) {
            true -> systemUiFlag or flag
            false -> systemUiFlag
        }
        decorView.systemUiVisibility = systemUiFlag
    }
}

/** Same as [setLightStatusBars]. */
fun Activity.setLightStatusBar(value: Boolean) = setLightStatusBars(value)

/** Status bar colour from a colour resource, as [setStatusBarColorRes]. */
fun Activity.setStatusBarColor(@ColorRes color: Int) = setStatusBarColorRes(color)
