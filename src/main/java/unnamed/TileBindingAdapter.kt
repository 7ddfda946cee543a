/*
 * Data-binding adapter that applies tile and banner lists to a LiveTileView; either list may be
 * null or absent, and the view is refreshed on every call.
 */
package unnamed

import android.util.Pair
import androidx.databinding.BindingAdapter
import com.quatavo.ui.widget.LiveTileView

object TileBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["app:bind_tiles", "app:bind_banners"], requireAll = false)
    fun bindTiles(root: LiveTileView, tiles: List<LiveTileView.TileItem>?, banners: List<Pair<String, String>>?) {
        tiles?.let {
            root.tileGroup = LiveTileView.TileGroup().apply { addTiles(it) }
        }
        banners?.let {
            root.setBanner(it)
        }
        root.refresh()
    }
}
