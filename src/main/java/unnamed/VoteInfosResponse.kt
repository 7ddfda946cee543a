package unnamed

import com.google.gson.annotations.SerializedName

/** Body of GET /api/v1/posts/vote_infos. */
class VoteInfosResponse(@SerializedName("vote_infos") val voteInfos: List<VoteInfo> = emptyList())
