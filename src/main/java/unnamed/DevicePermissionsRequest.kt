package unnamed

import com.google.gson.annotations.SerializedName

/** Body of postUserDevicePermissions: each permission name and whether it is granted. */
data class DevicePermissionsRequest(
    @SerializedName("permissions") val permissions: Map<String, Boolean>
)
