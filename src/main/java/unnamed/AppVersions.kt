/*
 * Supplies a fixed semantic version, built anew on each read and exposed as Java static.
 */
package unnamed

object AppVersions {
    @JvmStatic
    val version: SemanticVersion
        get() = SemanticVersion(1, 7, 21)
}
