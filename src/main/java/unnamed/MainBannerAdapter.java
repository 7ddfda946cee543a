/*
 * Shows banners in a RecyclerView, loading each banner's image with Glide and opening its link
 * when a row is tapped. setItems replaces the whole list and redraws every row. Each view holder
 * sends clicks with its adapter position to onItemClick, which logs an analytics event and passes
 * the parsed link to DeepLinkHandler with the context cast to an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

public class MainBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String TAG = Logger.makeTag(MainBannerAdapter.class);
    public List<MainBanner> items = new ArrayList<>();
    public Context context;

    public MainBannerAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(View v, int position) {
        // Failures such as a position of -1, a bad link or a context that is not an Activity are
        // caught and only logged, so a tap never crashes.
        try {
            // The row position, not a banner id, is sent as the banner_id value.
            AnalyticsHelper.trackEvent("top_banner", "reward_group_main", "banner_id", position);
            if (items != null) {
                Uri uri = Uri.parse(items.get(position).getLinkUrl());
                DeepLinkHandler.openUri((Activity) context, uri);
            }
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
        }
    }

    public void setItems(List<MainBanner> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Expects the inflated row root to be a ConstraintLayout whose first child is the
        // ImageView.
        ConstraintLayout layout = (ConstraintLayout) ((ContentViewHolder) viewHolder).itemView;
        View iv = layout.getChildAt(0);
        if (items != null) {
            String imageUrl = items.get(position).getImageUrl();
            if (imageUrl != null) {
                try {
                    // DiskCacheStrategy.DATA caches the downloaded source data, and the gray
                    // placeholder shows until the image loads; exceptions thrown here are logged
                    // and reported to Crashlytics.
                    Glide.with(context).load(imageUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.color.v7_gray06).into((ImageView) iv);
                } catch (Exception e) {
                    Logger.d(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_reward_group_content, viewGroup, false);
        // Clipping to the outline makes the image follow the view's outline, for example rounded
        // corners from its background.
        view.findViewById(R.id.iv_content).setClipToOutline(true);
        ItemClickListener listener = (v, position) -> onItemClick(v, position);
        return new ContentViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener listener;
        public ContentViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reflects the row's current place after inserts or moves, and is
            // NO_POSITION (-1) while a layout update is pending.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
