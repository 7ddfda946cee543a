package com.braroto.cashstagram.data

import androidx.annotation.Keep
import unnamed.CashRepository
import unnamed.PreferenceDelegate

@Keep
object CashstagramData {
    /**
     * 내 채널 id 입니다.
     */
    var myChannelId : Int by PreferenceDelegate("my_channel_id", -1)

    private var _hasNewVotes: Boolean by PreferenceDelegate("has_new_votes", false)
    /**
     * 새 투표가 있는지 여부입니다.
     * 값이 바뀌면 변경을 알립니다.
     */
    var hasNewVotes : Boolean
        get() = _hasNewVotes
        set(value) {
            // Only a real change is saved and announced, so setting the same value again sends no
            // notifyChanged.
            if (_hasNewVotes != value) {
                _hasNewVotes = value
                CashRepository.notifyChanged()
            }
        }
}
