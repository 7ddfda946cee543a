/*
 * Receives the outcome of a Facebook share and passes it to the view model's shareFacebookComplete
 * as a success flag, the share result and an optional message resource. Cancel and error both
 * report failure with no result and differ only in the string shown, while success passes the
 * result and no message.
 */
package com.braroto.moves.ui.statistics

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.braroto.moves.R
import unnamed.Logger2

class ShareCallback(
    private val model: MovesViewModel
) : FacebookCallback<Sharer.Result> {

    override fun onCancel() {
        Logger2.d(MovesViewModel.TAG, "FacebookCallback.onCancel")
        with(model) { shareFacebookComplete(false, null, R.string.share_facebook_cancel) }
    }

    override fun onError(error: FacebookException) {
        // The exception message is only logged, and the user sees the generic unknown-error string
        // instead.
        Logger2.d(MovesViewModel.TAG, "FacebookCallback.error=%s", error.message)
        with(model) { shareFacebookComplete(false, null, R.string.err_unknown) }
    }

    override fun onSuccess(result: Sharer.Result) {
        with(model) { shareFacebookComplete(true, result, null) }
    }
}
