/*
 * Dialog that uses a generic layout binding to confirm a purchase. init sets the content, labels
 * the two buttons and shows their group. Callers set the title, the sub title resource and the
 * action to run on confirm.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.StringRes
import com.braroto.moves.R

/** Confirms a scratch card purchase: a title, a sub title, and cancel / confirm buttons. */
class ScratchPurchaseDialog(activity: Activity) : Dialog(activity, R.style.NbtTheme_Dialog) {
    private val binding: AbstractLayoutBinding = AbstractLayoutBinding.inflate(layoutInflater)

    @StringRes
    var subTitle: Int = 0
        set(value) {
            field = value
            binding.subtitleTextView.setText(value)
        }

    var positiveButtonAction: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        binding.negativeButtonTextView.setText(R.string.btn_cancel)
        binding.positiveButtonTextView.setText(R.string.btn_ok)
        binding.negativeButtonTextView.setOnClickListener { dismiss() }
        binding.positiveButtonTextView.setOnClickListener {
            // The dialog closes before the action runs. With no action set, confirm only closes
            // it.
            dismiss()
            positiveButtonAction?.invoke()
        }
        binding.twoButtonGroup.visibility = View.VISIBLE
    }

    fun setTitle(title: String) {
        binding.titleTextView.text = title
    }
}
