/*
 * Reads the device id string from AppPrefs, which may return null.
 */
package unnamed

object DeviceIdProvider2 {
    fun getDeviceId(): String? = AppPrefs.getOptionalValue("csld_dev_device_id")
}
