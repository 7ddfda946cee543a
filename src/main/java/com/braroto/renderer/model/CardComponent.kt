/*
 * Builds a card view from a JSON description and maps its card keys onto it. createView makes a
 * RenderedCardView, styles it through apply, then adds child views with addChildren, so styling is
 * in place before any child arrives.
 */
package com.braroto.renderer.model

import android.content.Context
import com.braroto.renderer.ui.RenderedCardView
import com.braroto.renderer.ui.Renderable
import org.json.JSONObject
import unnamed.DimenUtils

class CardComponent(data: JSONObject) : ViewGroupComponent(data) {
    override fun createView(context: Context): Renderable {
        val card = RenderedCardView(context)
        apply(context, card)
        addChildren(context, card)
        return card
    }

    override fun apply(context: Context, renderedView: Renderable) {
        super.apply(context, renderedView)
        val view = renderedView as RenderedCardView
        // Each key is applied only when present. optString turns a JSON number such as 8 into the
        // text "8", and toBoolean gives true only for "true" in any letter case.
        json.optString("card_corner_radius", null)?.apply {
            view.radius = DimenUtils.parseDimension(this)
        }
        json.optString("card_elevation", null)?.apply {
            view.elevation = this.toFloat()
        }
        json.optString("max_card_elevation", null)?.apply {
            // The value is read but not applied.
            view.maxCardElevation
        }
        json.optString("card_use_compat_padding", null)?.apply {
            view.useCompatPadding = this.toBoolean()
        }
        json.optString("card_prevent_corner_overlap", null)?.apply {
            view.preventCornerOverlap = this.toBoolean()
        }
    }
}
