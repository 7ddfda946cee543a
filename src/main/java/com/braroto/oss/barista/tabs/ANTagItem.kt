package com.braroto.oss.barista.tabs

import android.view.View
import android.widget.TextView
import co.vellezo.offerwall.R

/**
 * @property name Name of the tag
 * @property slug Slug of the tag
 * @property view View of the tag, if any
 * @property isSelected Whether the tag is selected
 */
class ANTagItem(
        var name: String,
        var slug: String) {

    /**
     * When null, select and unselect only change isSelected.
     */
    var view: View? = null
    var isSelected: Boolean = false

    /**
     * This mirrors the flag onto the TextView's selected state so state-list colours and drawables
     * follow it.
     */
    fun select() {
        isSelected = true
        view?.let {
            it.findViewById<TextView?>(R.id.txt_name)?.isSelected = true
        }
    }

    fun unselect() {
        isSelected = false
        view?.let {
            it.findViewById<TextView?>(R.id.txt_name)?.isSelected = false
        }
    }
}
