package unnamed

/**
 * A major.minor.patch version (AppVersions.version).
 */
class SemanticVersion(val major: Int, val minor: Int, val patch: Int)
