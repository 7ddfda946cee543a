/*
 * Inflates the delete-confirmation layout into this frame and fills its two texts with post
 * strings when type is POST, and with comment strings for any other type.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.braroto.moves.R
import unnamed.GramContentType
import unnamed.DeleteDialogBinding

class DeleteDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    type: GramContentType = GramContentType.POST
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val binding = DeleteDialogBinding.inflate(LayoutInflater.from(context), this, true)
        binding.messageText.text = when(type) {
            GramContentType.POST -> context.getString(R.string.delete_post_title)
            else -> context.getString(R.string.delete_comment_title)
        }

        binding.titleText.text = when(type) {
            GramContentType.POST -> context.getString(R.string.delete_post_desc)
            else -> context.getString(R.string.delete_comment_desc)
        }
    }

}
