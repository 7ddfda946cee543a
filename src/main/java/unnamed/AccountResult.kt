package unnamed

import com.braroto.auth.data.NBTUser

/** A row of the find-account result list: a heading, a found account, or the help-desk link. */
sealed class AccountResult {
    open val user: NBTUser? get() = null

    class Header(val title: String) : AccountResult()

    class Account(override val user: NBTUser) : AccountResult() {
        fun content(): NBTUser = user
    }

    object HelpDesk : AccountResult()
}
