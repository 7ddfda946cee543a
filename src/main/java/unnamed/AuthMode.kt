package unnamed

/** What the find-account result screen offers for the selected account. */
enum class AuthMode {
    NONE, SIGN_UP, SIGN_IN, SIGN_IN_AND_FIND_PW
}
