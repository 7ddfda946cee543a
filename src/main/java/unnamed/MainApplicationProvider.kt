/*
 * Hands out the MainApplication instance from getInstance each time it is invoked as a function.
 */
package unnamed

import com.quatavo.MainApplication

internal object MainApplicationProvider : () -> MainApplication {
    override fun invoke(): MainApplication = MainApplication.getInstance()
}
