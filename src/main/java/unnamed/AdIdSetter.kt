/*
 * Callback that stores a fetched advertising id into AuthSdk.advertisingId.
 */
package unnamed

internal val AdIdSetter: (String) -> Unit = {
    AuthSdk.advertisingId = it
}
