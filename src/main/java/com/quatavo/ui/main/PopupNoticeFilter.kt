package com.quatavo.ui.main

import unnamed.NoticePopup

object PopupNoticeFilter : (List<NoticePopup>) -> List<NoticePopup> {
    override fun invoke(notices: List<NoticePopup>): List<NoticePopup> {
        val today = NoticePopup.HiddenNotices.getInstance()
        // Keeps valid notices not in the hidden set, then sorts them (NoticePopup is Comparable).
        return notices.filter { it.isValid() && today.contains(it).not() }
            .toMutableList()
            .apply { sort() }
    }
}
