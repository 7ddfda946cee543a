/*
 * Supplies an "okhttp" folder inside the application cache directory, creating it when absent.
 */
package unnamed

import java.io.File

internal object CacheDirProvider : () -> File {
    override fun invoke(): File {
        return File(EndPoint.application.cacheDir, "okhttp").also { it.mkdirs() }
    }
}
