package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Collects the posts a list showed while tracking runs: each post row attached to the window
 * counts once, with its adapter position.
 */
class ImpressionTracker(private val recyclerView: RecyclerView) {
    private val impressions = LinkedHashMap<Int, Impression>()
    private var tracking = false

    private val listener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: android.view.View) {
            if (!tracking) return
            val post = view.tag as? Post ?: return
            val position = recyclerView.getChildAdapterPosition(view)
            if (!impressions.containsKey(post.postId)) {
                impressions[post.postId] = Impression(post.postId, position)
            }
        }

        override fun onChildViewDetachedFromWindow(view: android.view.View) {}
    }

    init {
        recyclerView.addOnChildAttachStateChangeListener(listener)
    }

    fun start() {
        tracking = true
        for (i in 0 until recyclerView.childCount) {
            listener.onChildViewAttachedToWindow(recyclerView.getChildAt(i))
        }
    }

    fun stop() {
        tracking = false
    }

    /** The impressions gathered so far; the tracker starts over empty. */
    fun collectImpressions(): List<Impression> {
        val list = impressions.values.toList()
        impressions.clear()
        return list
    }
}
