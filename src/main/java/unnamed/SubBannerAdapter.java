/*
 * RecyclerView adapter that loads each SubBanner image with Glide into the first child of the
 * item's ConstraintLayout; a tap sends an analytics event and opens the banner's link URL through
 * DeepLinkHandler. Each view holder passes its click and adapter position to onBannerClick through
 * an OnBannerClickListener lambda, and setItems replaces the whole list and refreshes every row.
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

public class SubBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = Logger2.getTag(SubBannerAdapter.class);
    public Context context;
    /**
     * setItems can make this null; getItemCount then returns 0 and the bind and click paths check
     * for null.
     */
    public List<SubBanner> items = new ArrayList<>();

    public SubBannerAdapter(Context context) {
        this.context = context;
    }

    private void onBannerClick(View v, int position) {
        try {
            // Sent before the null check, with the item position as the banner_id value.
            AnalyticsHelper.trackEvent("bottom_banner", "reward_group_main", "banner_id", position);
            if (items != null) {
                // A bad position, a null link or a context that is not an Activity throws here and
                // is only logged by the catch below.
                Uri uri = Uri.parse(items.get(position).getLinkUrl());
                DeepLinkHandler.openUri((Activity) context, uri);
            }
        }catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    /* Publics */

    public void setItems(List<SubBanner> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast sits outside the try, so the item root must be a ConstraintLayout; the
        // ImageView cast of its first child is inside the try.
        ConstraintLayout root = (ConstraintLayout) ((BannerViewHolder) holder).itemView;
        View view = root.getChildAt(0);
        if (items != null) {
            String url = items.get(position).getImageUrl();
            // A null URL skips loading and leaves the view as it is.
            if (url != null) {
                try {
                    // DiskCacheStrategy.DATA keeps the downloaded source data on disk; a gray
                    // placeholder shows until the load completes, and the transform receives a 4dp
                    // radius converted to pixels.
                    Glide.with(context)
                            .load(url)
                            .dontAnimate()
                            .placeholder(R.color.v7_gray06)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(new RoundedBorderTransform(Glide.get(context).getBitmapPool(), DpUtil.dpToPx(4)))
                            .into((ImageView) view);
                } catch (Exception e) {
                    Logger2.log(TAG, "error=%s", e.getMessage());
                    // Failures are both logged and reported to Crashlytics.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_reward_group_banner, parent, false);
        View colorView = v.findViewById(R.id.iv_banner);
        // Clipping to the outline makes the image follow the view's outline shape instead of its
        // rectangular bounds.
        colorView.setClipToOutline(true);
        return new BannerViewHolder(v, ((view, itemPosition) -> onBannerClick(view, itemPosition)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /* View Holders */

    public static class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnBannerClickListener listener;

        public BannerViewHolder(View itemView, OnBannerClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 when the holder is not bound; the try in onBannerClick
            // absorbs the failed lookup.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnBannerClickListener {
        void onItemClick(View v, int position);
    }
}
