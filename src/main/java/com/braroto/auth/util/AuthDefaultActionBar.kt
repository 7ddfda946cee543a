/*
 * Inflates the action bar layout into this LinearLayout, finds its left button and title label,
 * and gives the button the back icon on its left side. The setTitle overloads write the label
 * text, and getTitle reads it back. Views are bound in init, so the lateinit fields are set before
 * any method can run.
 */
package com.braroto.auth.util

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.braroto.auth.R

class AuthDefaultActionBar @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    var mRootView: ViewGroup
    lateinit var leftBarButton: Button
    lateinit var titleLabel: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the parent, so mRootView is this bar itself.
        mRootView = inflater.inflate(R.layout.auth_action_bar_default, this, true) as ViewGroup
        with(mRootView) {
            leftBarButton = findViewById(R.id.auth_appbar_leftBarButton)
            titleLabel = findViewById(R.id.auth_appbar_titleLabel)

            setLeftBarButton(R.drawable.btn_top_back)
        }
    }

    private fun setLeftBarButton(leftIcon: Int) {
        with(leftBarButton) {
            // Only the left slot gets an icon, because 0 leaves the top, right and bottom slots
            // empty.
            setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0)
            compoundDrawablePadding = 3
        }
    }

    fun setTitle(title: Int) {
        titleLabel.text = title.toString()
    }

    fun setTitle(title: String) {
        // This overload writes titleLabel, which getTitle reads.
        titleLabel.text = title
    }

    fun getTitle(): String {
        return titleLabel.text.toString()
    }
}
