package unnamed

import android.net.Uri
import android.view.View

/** Opens a link (csld:// or web) from a view, through the activity the view is shown in. */
object UriLauncher {
    fun open(view: View, uri: Uri) {
        val activity = view.context.fragmentActivity ?: return
        DeepLinkHandler.openUri(activity, uri)
    }
}
