package com.braroto.renderer.model

import android.content.Context
import android.view.ViewGroup
import com.braroto.renderer.ui.Renderable
import com.braroto.renderer.ui.RenderedViewGroup
import org.json.JSONObject
import unnamed.RendererFactory
import unnamed.ViewComponent

/** A component holding the components of its "children" array, laid out in a RenderedViewGroup. */
open class ViewGroupComponent(data: JSONObject) : ViewComponent(data) {
    /** In template order; children of unknown types are left out (see RendererFactory). */
    val children: List<ViewComponent> = RendererFactory.createComponents(json.optJSONArray("children"))

    override fun createView(context: Context): Renderable {
        val group = RenderedViewGroup(context)
        apply(context, group)
        addChildren(context, group)
        return group
    }

    /** Adds each child's view to the parent's view, with the layout params the child sets itself. */
    fun addChildren(context: Context, parent: Renderable) {
        val group = parent.view as ViewGroup
        for (child in children) {
            group.addView(child.createView(context).view)
        }
    }

    override fun isReady(context: Context): Boolean = super.isReady(context) && children.all { it.isReady(context) }
}
