/*
 * Data-binding adapters that set a view's horizontal bias in its ConstraintLayout and pick a
 * puzzle circle background from its state and ended flag.
 */
package unnamed

import androidx.databinding.BindingAdapter
import com.quatavo.model.PuzzleState
import com.braroto.moves.R

object ViewBindingAdapters {
    @JvmStatic
    @BindingAdapter("app:layout_constraintHorizontal_bias")
    fun setConstraintHorizontalBias(
        view: android.view.View,
        bias: kotlin.Float?,
    ) {
        // A null bias leaves the layout unchanged. The parent must be a ConstraintLayout, or the
        // cast throws ClassCastException.
        if (bias != null) {
            val constraintLayout = view.parent as androidx.constraintlayout.widget.ConstraintLayout
            val constraintSet =
                androidx.constraintlayout.widget
                    .ConstraintSet()

            // Copies the parent's current constraints, changes only this view's bias, and applies
            // the whole set back.
            constraintSet.clone(constraintLayout)
            constraintSet.setHorizontalBias(view.id, bias)

            constraintSet.applyTo(constraintLayout)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "app:puzzle_circle_background",
            "app:puzzle_ended",
        ],
        requireAll = false,
    )
    /**
     * requireAll = false lets either attribute be bound alone, and a missing one arrives as null.
     * An ended puzzle gets the gray circle whatever its state.
     */
    fun setCircleBackground(
        view: android.view.View,
        state: PuzzleState?,
        ended: kotlin.Boolean?,
    ) {
        if (ended == true) {
            view.setBackgroundResource(R.drawable.bg_gray100_circle)
            return
        }

        // A null or other state leaves the current background unchanged.
        when (state) {
            PuzzleState.OPEN -> view.setBackgroundResource(R.drawable.bg_blue100_circle)
            PuzzleState.PLAY -> view.setBackgroundResource(R.drawable.bg_yellow100_circle)
            PuzzleState.COMPLETE -> view.setBackgroundResource(R.drawable.bg_black100_circle)
            else -> Unit
        }
    }
}
