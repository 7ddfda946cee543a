/*
 * Result of a group invitation: whether the user was invited before, plus an optional group id.
 * Equality and hashing use both fields together.
 */
package unnamed

class InviteGroupResult(private val status: InviteStatus, private val groupId: Int?) {
    enum class InviteStatus {
        /**
         * 이 사용자는 같은 그룹으로 초대한 적이 있는 유저입니다.
         */
        DUPLICATED_INVITATION,

        /**
         * 그룹에 최초로 초대한 유저입니다.
         */
        NEW_GROUP_INVITATION
    }

    fun getGroupId(): Int? = groupId
    fun getStatus(): InviteStatus = status

    override fun toString(): String {
        return "InviteGroupResultEvent(status=$status, groupId=$groupId)"
    }


    /**
     * Two results are equal only when status and group id both match, with two null group ids
     * counting as a match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is InviteGroupResult) return false

        if (status != o.status) return false
        if (groupId != o.groupId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null group id adds 0, so a result with no group id hashes to 31 × status hash.
        result = 31 * result + (groupId?.hashCode() ?: 0)
        return result
    }


}
