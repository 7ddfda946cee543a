/*
 * Checks once, on load, whether android.os.Build can be loaded.
 */
package unnamed

private val IS_ANDROID = runCatching { Class.forName("android.os.Build") }.isSuccess

fun isAndroid(): Boolean = IS_ANDROID
