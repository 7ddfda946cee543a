/*
 * Attaches a suppressed exception natively when the SDK level is 19 or higher, or when the level
 * can't be read; otherwise it defers to the parent helper.
 */
package unnamed

open class SuppressingThrowableStrategy : SuppressedExceptionHelper() {
    override fun addSuppressedSafely(
            cause: Throwable,
            exception: Throwable
    ) {
        if (isVersionAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    fun isVersionAtLeast(version: Int): Boolean {
        val sdkVersion = AndroidVersion.sdkVersion
        return sdkVersion == null || sdkVersion >= version
    }

    object AndroidVersion {
        /**
         * Reads Build.VERSION.SDK_INT by reflection so this also runs off Android. A failure or a
         * non-positive value leaves sdkVersion null, which isVersionAtLeast treats as new enough.
         */
        private fun getSdkVersion(): Int? = try {
            val classForName = Class.forName("android.os.Build\$VERSION")
            val classObject = classForName.getField("SDK_INT").get(null)

            classObject as? Int
        } catch (e: Throwable) {
            null
        }

        @JvmField
        val sdkVersion = getSdkVersion().takeIf { (it ?: 0) > 0 }
    }
}
