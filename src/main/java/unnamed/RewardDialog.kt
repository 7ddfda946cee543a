/*
 * Shows a title and a reward text in a dialog. The content is set through a builder lambda, and
 * the window is sized when the dialog is created.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

import com.braroto.auth.R

class RewardDialog private constructor(activity: Activity) : Dialog(activity, R.style.NbtTheme_Dialog) {

    companion object {
        fun create(
            activity: Activity,
            init: RewardDialog.Builder.() -> Unit
        ): RewardDialog {
            // The init lambda runs inside the Builder constructor, so title and reward are set
            // before the dialog reads them.
            val builder = Builder(activity, init)
            return RewardDialog(builder)
        }
    }

    private val binding = RewardTextBinding.inflate(layoutInflater)

    constructor(builder: Builder): this(builder.activity) {
        setContentView(binding.root)
        binding.titleTextView.apply {
            // A null title or reward leaves the layout's own text in place.
            builder.title?.let {
                text = it
            }
        }
        binding.rewardTextView.apply {
            builder.reward?.let {
                text = it
            }

        }
    }

    class Builder private constructor(
        val activity: Activity
    ) {
        constructor(activity: Activity, init: RewardDialog.Builder.() -> Unit) : this (activity) {
            this.init()
        }

        var title: String? = null
        var reward: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            // The width is 270/360 of the screen width, so a 1080px screen gives 810px. On tablets
            // it is capped at 270dp.
            val maxWidth = context.screenWidth * 270 / 360F
            var dialogWidth = maxWidth

            if (context.resources.getBoolean(com.braroto.common.R.bool.is_tablet)) {
                dialogWidth = minOf(maxWidth, dpToPx(270F))
            }

            // The height keeps a 285:270 ratio to the width, so a width of 810px gives 855px.
            val dialogHeight = (dialogWidth * 285 / 270F)

            setLayout(dialogWidth.toInt(), dialogHeight.toInt())

        }
    }


}
