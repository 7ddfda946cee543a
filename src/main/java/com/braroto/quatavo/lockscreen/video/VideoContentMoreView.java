/*
 * A view that shows recommended videos in a vertical list, each row with a thumbnail, title,
 * provider name and a live badge. Taps are reported through an AdapterView.OnItemClickListener.
 * Construction inflates the layout and wires a RecyclerView to a linear layout manager and an
 * inner adapter. The adapter reads the view's items field directly, so setData only swaps the list
 * and toggles visibility, and refresh redraws the rows. Each row holder keeps its bound position
 * and hands it to the listener on click.
 */
package com.braroto.quatavo.lockscreen.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braroto.moves.R;

import java.util.List;

import unnamed.Logger2;
import unnamed.RecommendationVideo;

public class VideoContentMoreView extends FrameLayout {

    /**
     * The tag is built from VideoContentInfoView's class, so this view's log lines carry that
     * view's tag.
     */
    public static final String TAG = Logger2.makeTag(VideoContentInfoView.class);
    public Context context;
    public View contentView;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ContentAdapter adapter;
    public List<RecommendationVideo> items;
    public AdapterView.OnItemClickListener itemClickListener;

    public VideoContentMoreView(@NonNull Context context) {
        this(context, null);
    }

    public VideoContentMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoContentMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        contentView = View.inflate(context, R.layout.view_video_content_more, this);
        try {
            setupView();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }


    public final void setupView() {
        initRecyclerView();
        onSetup();
    }

    public final void onSetup() {

    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumps to the first row without animation; layoutManager is assigned right after
            // recyclerView in initRecyclerView.
            layoutManager.scrollToPosition(0);
        }
    }

    public void refresh() {
        try {
            if (adapter != null) {
                // Rebinds every row from the current items list.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    public final void initRecyclerView() {
        recyclerView = contentView.findViewById(R.id.view_content_more_list);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContentAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only the field and visibility change here: a null or empty list hides the list. The adapter
     * is not notified, so refresh is needed to show new rows.
     */
    public void setData(List<RecommendationVideo> data) {
        items = data;
        if (items != null && items.size() > 0) recyclerView.setVisibility(View.VISIBLE);
        else recyclerView.setVisibility(View.GONE);
    }

    public class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View view = layoutInflater.inflate(R.layout.list_item_content_more, viewGroup, false);
            return new ContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder contentViewHolder, int position) {
            // The position indexes straight into items, whose size getItemCount reported.
            RecommendationVideo item = items.get(position);
            contentViewHolder.descView.setText(item.getTitle());
            contentViewHolder.cpNameView.setText(item.getName());
            // The bound position is kept so a click can report it.
            contentViewHolder.position = position;

            String thumbImageUrl = item.getThumbImageUrl();

            // With an empty URL no load is started and the thumbnail is cleared.
            if (!TextUtils.isEmpty(thumbImageUrl)) {
                try {
                    Glide.with(context)
                            .load(thumbImageUrl)
                            .error(R.drawable.img_noimg)
                            .fitCenter()
                            .into(contentViewHolder.thumbnail);
                } catch (Exception e) {
                    Logger2.log(TAG, "error=%s", e.getMessage());
                }
            } else {
                // A recycled holder may still have an earlier load pending; clearing it stops an
                // old image from arriving in this row.
                try {
                    Glide.with(context).clear(contentViewHolder.thumbnail);
                } catch (Exception e) {
                    Logger2.log(TAG, "error=%s", e.getMessage());
                }
                contentViewHolder.thumbnail.setImageDrawable(null);
            }
            int videoType = item.getVideoType();
            // Only video type 1 shows the live badge. Both branches set visibility, because
            // recycled holders keep their last state.
            if (videoType == 1) {
                contentViewHolder.liveIcon.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.liveIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return (items != null) ? items.size() : 0;
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView liveIcon;
        public TextView descView;
        public TextView cpNameView;
        public int position;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.img_item_thumbnail);
            descView = itemView.findViewById(R.id.lbl_item_desc);
            cpNameView = itemView.findViewById(R.id.lbl_item_cp_name);
            liveIcon = itemView.findViewById(R.id.img_item_live);

            itemView.setOnClickListener(view -> onClick(view));
        }

        public final void onClick(View view) {
            if (itemClickListener == null) return;

            // Clicks are dropped while no listener is set. The listener gets a null parent, the
            // row view, the stored position and -1 as the id.
            itemClickListener.onItemClick(null, itemView, position, -1);
        }
    }


}
