/*
 * Returns true when the server's valid version is greater than the hard-coded version; an equal or
 * lower version gives false, and a null valid version throws.
 */
package com.quatavo.ui.main

import unnamed.AppVersion
import unnamed.Logger
import unnamed.VersionInfo

object UpdateAvailableMapper : (VersionInfo) -> Boolean {
    override fun invoke(versionInfo: VersionInfo): Boolean {
        // Current application version
        val targetVersion = AppVersion("5.93.0")
        val currentVersion = AppVersion(versionInfo.validVersion!!)
        Logger.debug(MainViewModel.TAG, "curr ver=%s, update to ver=%s", targetVersion, currentVersion)
        return targetVersion < currentVersion
    }
}
