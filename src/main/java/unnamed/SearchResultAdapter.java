/*
 * Shows reward-group search results in a RecyclerView as three row kinds: groups, hash tags and a
 * load-more bar. getItemViewType maps each SearchItem's type to 1, 2 or 3. onCreateViewHolder
 * inflates the matching layout and gives clickable holders a method reference to the adapter's
 * click handler, and onBindViewHolder fills the row from items at that position. A click turns the
 * adapter position back into an item, logs an analytics event and calls context cast to
 * RewardGroupSearchActivity; any exception along the way is only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quatavo.ui.RewardGroupSearchActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = Logger2.makeTag(SearchResultAdapter.class);

    // Data
    public List<SearchItem> items = new ArrayList<>();

    /**
     * Used to inflate rows and load images, and cast to the search activity when a row is clicked.
     */
    public Context context;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * position comes from getAdapterPosition in the holder; if it does not index items, items.get
     * throws and the catch only logs the message.
     */
    private void onHashTagClicked(View v, int position) {
        try {
            SearchItem item = items.get(position);
            String hashTag = item.getHashTag().getName();
            AnalyticsHelper.trackEvent("search_item_hash_tag", "reward_group_search", "hash_tag", hashTag);

            ((RewardGroupSearchActivity) context).searchHashTag(hashTag);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Same flow as the hash tag handler, but reads the group id, tracks it as a number and passes
     * it to openRewardGroupInfo.
     */
    private void onGroupClicked(View v, int position) {
        try {
            SearchItem item = items.get(position);
            int groupId = item.getRewardGroup().getRewardGroupId();
            AnalyticsHelper.trackEvent("search_item_group", "reward_group_search", "group_id", groupId);

            ((RewardGroupSearchActivity) context).openRewardGroupInfo(groupId);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * The caller's list object is kept as is, not copied, and notifyDataSetChanged rebinds every
     * row because no finer change is reported.
     */
    public void setItems(List<SearchItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Types are compared one by one. An item that matches none returns -1, which
     * onCreateViewHolder treats as a group row and onBindViewHolder's switch skips, so that row is
     * inflated but never filled.
     */
    @Override
    public int getItemViewType(int position) {
        SearchItem item = items.get(position);
        if (item.getType() == SearchItem.ItemType.GROUP.getValue()) {
            return 1;
        } else if (item.getType() == SearchItem.ItemType.HASH_TAG.getValue()) {
            return 2;
        } else if (item.getType() == SearchItem.ItemType.LOAD_MORE.getValue()) {
            return 3;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any failure while binding, such as a holder of the wrong class or missing item data, is
        // caught, logged and recorded with Crashlytics, and the row is left as it was.
        try {
            switch (holder.getItemViewType()) {
                case 1: {
                    GroupViewHolder _holder = (GroupViewHolder) holder;
                    View itemView = _holder.itemView;

                    // Thumbnail Image
                    ImageView iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                    RewardGroup group = items.get(position).getRewardGroup();

                    Object image;
                    // image is an Object so Glide can load either a palette entry or the URL
                    // string. Without a URL, the group id modulo the palette size picks an entry,
                    // so a group always gets the same image; for example, id 17 with 5 images
                    // picks index 2.
                    if (TextUtils.isEmpty(group.getThumbnailUrl())) {
                        int index = group.getRewardGroupId() % ColorPalette.getInstance().groupImages.length;
                        image = ColorPalette.getInstance().groupImages[index];
                    } else {
                        image = group.getThumbnailUrl();
                    }

                    // Center-crops first and then applies the rounded border to the cropped
                    // bitmap; DATA caching keeps the original fetched data on disk, not the
                    // transformed result.
                    Glide.with(context)
                            .load(image)
                            .dontAnimate()
                            .placeholder(R.color.v7_gray06)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(
                                    new MultiTransformation<>(
                                            new CenterCrop(),
                                            new RoundedBorderTransform(
                                                    Glide.get(context).getBitmapPool(),
                                                    DpUtil.dpToPx(4),
                                                    ContextCompat.getColor(context, R.color.v7_gray06),
                                                    DpUtil.dpToPx(1)
                                            )
                                    )
                            ).into(iv_thumbnail);

                    // Group Name
                    TextView tv_group_title = itemView.findViewById(R.id.tv_group_title);
                    tv_group_title.setText(group.getRewardGroupName());

                    // Private Badge
                    ImageView iv_private = itemView.findViewById(R.id.iv_private);
                    // A group that is not available shows the private badge, and the check below
                    // also hides its description even when one is set.
                    if (!group.isAvailable()) {
                        iv_private.setVisibility(View.VISIBLE);
                    } else {
                        iv_private.setVisibility(View.GONE);
                    }

                    // Group Info
                    TextView tv_group_info = itemView.findViewById(R.id.tv_group_info);
                    if (!TextUtils.isEmpty(group.getDescription()) && group.isAvailable()) {
                        tv_group_info.setText(group.getDescription());
                        tv_group_info.setVisibility(View.VISIBLE);
                    } else {
                        tv_group_info.setVisibility(View.GONE);
                    }

                    // Group Owner's Display Name
                    TextView tv_group_owner = itemView.findViewById(R.id.tv_group_owner_display_name);
                    tv_group_owner.setText(group.getOwnerDisplayName());

                    // Group Member Count
                    TextView tv_group_member_count = itemView.findViewById(R.id.tv_group_member_count);
                    // The count is followed by a Korean counter word, so 12 becomes "12명".
                    tv_group_member_count.setText(String.format("%d명", group.getMemberCount()));
                    break;
                }
                case 2: {
                    HashTagViewHolder _holder = (HashTagViewHolder) holder;
                    View itemView = _holder.itemView;

                    ImageView iv_hash_tag_thumbnail = itemView.findViewById(R.id.iv_hash_tag_thumbnail);
                    String hashTag = items.get(position).getHashTag().getName();

                    // The cast binds tighter than %, so the hash is narrowed to int first and then
                    // reduced by the palette size; the same tag text always maps to the same
                    // image.
                    int index = (int) StringHasher.hash(hashTag) % ColorPalette.getInstance().groupImages.length;
                    Integer imageRes = Integer.valueOf(ColorPalette.getInstance().groupImages[index]);

                    Glide.with(context)
                            .load(imageRes)
                            .dontAnimate()
                            .placeholder(R.color.color_gray_100)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(
                                    new RoundedTransform(
                                            Glide.get(context).getBitmapPool(),
                                            DpUtil.dpToPx(1),
                                            ContextCompat.getColor(context, R.color.v7_gray06)
                                    )
                            ).into(iv_hash_tag_thumbnail);

                    TextView tv_hash_tag_title = itemView.findViewById(R.id.tv_hash_tag_title);
                    // The title is the tag name with a leading #, so "sale" shows as "#sale".
                    tv_hash_tag_title.setText(String.format("#%s", hashTag));
                    break;
                }
                // The load-more row has no data to bind and is shown as inflated.
                case 3: {
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 2 and 3 get their own layouts; every other value, 1 and the -1 fallback alike,
        // becomes a group row.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_hash_tag_search_result_item, parent, false);
            OnItemClickListener listener = this::onHashTagClicked;
            return new HashTagViewHolder(view, listener);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_search_load_more_bar, parent, false);
            return new LoadMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_reward_group_search_result_item, parent, false);
            OnItemClickListener listener = this::onGroupClicked;
            return new GroupViewHolder(view, listener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for the load-more bar, which sets no click listener.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The holder registers itself as the row's click listener and forwards the position the row
     * has at click time, not the position it was bound with.
     */
    public static class HashTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener listener;

        public HashTagViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Same as the hash tag holder; the adapter supplies onGroupClicked as its listener.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener listener;

        public GroupViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Implemented by method references to the adapter's private click handlers.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
