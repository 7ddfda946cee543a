package unnamed

import android.Manifest
import android.content.Context
import android.text.TextUtils

/**
 * The device facts the auth, store and step screens check, read through DeviceIdProvider.
 * "Available" means the device can take part: the phone-state permission is held, the device id
 * can be read and a USIM is in (without one the screens show their no-USIM dialog).
 */
object DeviceInfo {
    const val PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE

    /** The permission the app asks for first (the device id needs it). */
    @JvmStatic
    val primaryPermission: String
        get() = DeviceIdProvider.PERMISSION

    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        DeviceIdProvider.isAvailable(context) && hasUsim(context)

    @JvmStatic
    fun hasPhoneStatePermission(context: Context): Boolean = DeviceIdProvider.hasPermission(context)

    @JvmStatic
    fun getDeviceId(context: Context): String? = DeviceIdProvider.getDeviceId(context)

    /** Reads the device id now (needs the permission) and returns it. */
    @JvmStatic
    fun load(context: Context): String? = DeviceIdProvider.acquire(context)

    /** The permission is held but the device id has not been read yet. */
    @JvmStatic
    fun needsRefresh(context: Context): Boolean =
        DeviceIdProvider.hasPermission(context) && TextUtils.isEmpty(DeviceIdProvider.getDeviceId(context))

    @JvmStatic
    fun refresh(context: Context) {
        DeviceIdProvider.acquire(context)
    }

    @JvmStatic
    fun getPhoneNumber(context: Context): String? = DeviceIdProvider.getPhoneNumber(context)

    @JvmStatic
    fun phoneNumber(context: Context): String? = DeviceIdProvider.getPhoneNumber(context)

    @JvmStatic
    fun hasUsim(context: Context): Boolean = DeviceIdProvider.hasSimCard(context)

    @JvmStatic
    fun isUsimAvailable(context: Context): Boolean = DeviceIdProvider.hasSimCard(context)

    @JvmStatic
    fun getModelName(): String = DeviceIdProvider.getModelName()

    @JvmStatic
    fun getDeviceModel(): String = DeviceIdProvider.getDeviceModel()
}
