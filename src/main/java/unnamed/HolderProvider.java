package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands StickyHeaderHelper.updateHeader the view holder to bind as the header of an adapter
 * position.
 */
public interface HolderProvider {
    RecyclerView.ViewHolder getViewHolder(int position);
}
