package com.braroto.quatavo.lockscreen

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatavo.AbstractMainApplication
import com.quatavo.ui.OverlayPermissionActivity
import unnamed.ViewOverlayPermissionBinding

/**
 * Explains the "draw over other apps" permission the lock screen needs, with the button that
 * asks for it (OverlayPermissionActivity sets what the button does).
 */
class OverlayPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewOverlayPermissionBinding.inflate(LayoutInflater.from(context), this, true)

    val requestPermissionButton: Button
        get() = binding.requestPermissionButton

    companion object {
        /** Opens the overlay permission screen over whatever is in front (from a receiver, say). */
        @JvmStatic
        fun requestOverlayPermission() {
            val context: Context = AbstractMainApplication.getInstance() ?: return
            context.startActivity(
                Intent(context, OverlayPermissionActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
