package unnamed

/** Which lock-screen service notification is up: the normal one, or the warning shown without a phone number. */
enum class NotificationType {
    NOMARL,
    PHONE_NUMBER_UNAVAILABLE
}
