package unnamed

/** An invitation to a reward group: the group to join, or that the user was already invited. */
data class InvitationEvent(
    val type: Type,
    val groupId: Int?
) {
    enum class Type {
        INVITATION,
        DUPLICATED_INVITATION
    }
}
