package unnamed

/**
 * Where an SMS / account check was started from; passed between the auth screens and sent to the
 * auth server as "referrer".
 */
enum class AuthSource {
    SIGN_IN,
    AUTO_SIGN_IN,
    SOCIAL_SIGN_IN,
    SOCIAL_SIGN_UP,
    SOCIAL_START
}
