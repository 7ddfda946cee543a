/*
 * A one-button dialog that shows a reward string as its body text, built on NbtDialog with a
 * custom view. The Factory sets the ONE button style, the body text and an OK label.
 * onCustomViewCreated inflates the custom binding and installs its root as the custom view.
 * onInitViews then passes the dialog's attributes to that binding.
 */
package com.braroto.moves.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import unnamed.CumulativeEarnedRewardDialogBinding
import unnamed.DialogStyle
import unnamed.attributes
import unnamed.withDialogAttributes

class CumulativeEarnedRewardDialog: NbtDialog() {
    private lateinit var customViewBinding: CumulativeEarnedRewardDialogBinding

    override fun onInitViews() {
        super.onInitViews()
        // customViewBinding is lateinit and is assigned in onCustomViewCreated; reading it before that
        // throws.
        customViewBinding.attributes = attributes()
    }

    override fun onCustomViewCreated(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCustomViewCreated(inflater, container, savedInstanceState)
        // Inflates with the fragment's layoutInflater rather than the inflater parameter, and
        // attaches the root through setCustomView instead of to container.
        customViewBinding = CumulativeEarnedRewardDialogBinding.inflate(layoutInflater).also { setCustomView(it.root) }
    }

    companion object Factory {
        fun create(rewardText: String): CumulativeEarnedRewardDialog {
            return CumulativeEarnedRewardDialog().apply {
                withDialogAttributes(
                    buttonType = DialogStyle.ONE,
                    bodyText = rewardText,
                    primaryButtonTextRes = R.string.btn_ok
                )
            }
        }
    }
}
