/*
 * Serializable holder of targeting filters; unset strings stay null and unset lists default to
 * empty arrays.
 */
package co.vellezo.offerwall.data

import kotlinx.serialization.Serializable

@Serializable
class FiltersInfo {
    var targetMinOsVer: String? = null
    var targetPackages: String? = null
    var detargetGenders: Array<String> = emptyArray()
    var targetAges: Array<AgeFilter> = emptyArray()
}
