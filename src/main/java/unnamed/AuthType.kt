package unnamed

/** Kind of authentication a code is requested/validated for (sent as the "type" field). */
enum class AuthType {
    SMS
}
