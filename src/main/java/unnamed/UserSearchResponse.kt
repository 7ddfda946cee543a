package unnamed

import com.braroto.auth.data.NBTUser
import com.google.gson.annotations.SerializedName

/** Accounts found by GET /api/auth/users/search. */
data class UserSearchResponse(
    @SerializedName("accounts") val accounts: List<NBTUser> = emptyList()
)
