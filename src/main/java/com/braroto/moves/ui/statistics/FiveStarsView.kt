/*
 * A five-star rating control: tapping the n-th star in the empty container sets stars to n, which
 * shows the first n views of the filled container and then notifies starsChangedCallback. Flow
 * helpers are filtered out of both containers, so the indices count only the star views. All three
 * constructors install the same tap listeners. Assigning stars directly updates the display but
 * never runs the callback.
 */
package com.braroto.moves.ui.statistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import unnamed.ViewUtils
import unnamed.ViewBindingBase1

class FiveStarsView: ConstraintLayout {
    private val binding = ViewBindingBase1.inflate(LayoutInflater.from(context), this, true)

    var starsChangedCallback: ((stars: Int) -> Unit)? = null

    /**
     * Example: stars = 3 shows filled indices 0, 1 and 2 and hides the rest. A value of 0 or below
     * hides them all, and a value above the child count shows them all. The value is not clamped.
     */
    var stars: Int = 0
        set(value) {
            field = value
            binding.fillStarsContainer.children.filter { it !is Flow }.forEachIndexed { index, view ->
                ViewUtils.setVisible(view, index <= stars - 1)
            }
        }

    constructor(context: Context): super(context) {
        binding.emptyStarsContainer.children.filter { it !is Flow }.forEachIndexed { index, view ->
            view.setOnClickListener {
                // Indices are 0-based, so the third star gives 3. Tapping the current star again
                // still runs the callback with the same value.
                stars = index + 1
                starsChangedCallback?.invoke(stars)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        binding.emptyStarsContainer.children.filter { it !is Flow }.forEachIndexed { index, view ->
            view.setOnClickListener {
                stars = index + 1
                starsChangedCallback?.invoke(stars)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding.emptyStarsContainer.children.filter { it !is Flow }.forEachIndexed { index, view ->
            view.setOnClickListener {
                stars = index + 1
                starsChangedCallback?.invoke(stars)
            }
        }
    }
}
