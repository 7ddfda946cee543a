package com.quatavo.ui.main

import unnamed.NoticePopup
import unnamed.h60

object PopupNoticeFilter : (List<NoticePopup>) -> List<NoticePopup> {
    override fun invoke(notices: List<NoticePopup>): List<NoticePopup> {
        val today = NoticePopup.HiddenNotices.getInstance()
        // Keeps valid notices not in the hidden set, then hands the mutable list to h60.y.
        return notices.filter { it.isValid() && today.contains(it).not() }
            .toMutableList()
            .apply { h60.y(this) }
    }
}
