/*
 * A view that shows a provider's logo and name together with the first video item's title,
 * description, landing link and view count. Construction inflates the layout and caches the child
 * views. Callers store a VideoDetail with setData and then call bindData to fill the views. They
 * can also queue a scroll back to the top or attach a landing click handler. Exceptions from
 * setup, image loading and item binding are logged instead of being thrown.
 */
package com.braroto.quatavo.lockscreen.video;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.braroto.moves.R;

import unnamed.Logger2;
import unnamed.VideoDetail;
import unnamed.VideoItem;

public class VideoContentInfoView extends FrameLayout {

    public static final String TAG = Logger2.makeTag(VideoContentInfoView.class);
    public Context context;
    public View contentView;

    public ImageView cpLogo;
    public TextView cpName;
    public TextView viewCount;
    public TextView titleView;
    public TextView descView;
    public TextView landingView;
    public VideoDetail info;

    public VideoContentInfoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoContentInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoContentInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Because this view is passed as the root, the layout is attached to it, and the returned
        // view is this view itself.
        contentView = View.inflate(context, R.layout.view_video_content_info, this);
        // If the child lookup throws, the error is only logged and construction still completes.
        try {
            setupViews();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }


    public final void setupViews() {
        findViews();
        onSetup();
    }

    public final void onSetup() {

    }

    /**
     * This only stores the detail; the views change only when bindData runs.
     */
    public void setData(VideoDetail detail) {
        info = detail;
    }

    public void scheduleScrollToTop() {
        try {
            final ScrollView sv = contentView.findViewById(R.id.view_content_info);
            // The scroll is queued on the view's message queue rather than done at once.
            sv.post(() -> scrollToTop(sv));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    public static void scrollToTop(ScrollView sv) {
        sv.scrollTo(0, 0);
    }

    public void bindData() {
        if (info != null) {
            setProviderInfo(info.getCpName(), info.getCpLogoUrl());
            // A null detail leaves the views untouched. Otherwise the item list must be non-empty,
            // and only its first item is shown.
            setVideoContentInfo(info.getItems().get(0));
        }
    }

    public final void findViews() {
        cpLogo = contentView.findViewById(R.id.img_content_cp_logo);
        cpName = contentView.findViewById(R.id.lbl_content_cp_name);
        viewCount = contentView.findViewById(R.id.lbl_content_view_count);
        titleView = contentView.findViewById(R.id.lbl_content_title);
        descView = contentView.findViewById(R.id.lbl_content_desc);
        landingView = contentView.findViewById(R.id.lbl_content_landing);
    }

    public final void setProviderInfo(String cpNameStr, String cpLogoUrl) {
        // A non-empty URL is loaded with the no-image drawable as both placeholder and error
        // image; an empty or null URL sets that drawable directly.
        if (!TextUtils.isEmpty(cpLogoUrl)) {
            try {
                Glide.with(context)
                        .load(cpLogoUrl)
                        .placeholder(R.drawable.img_cp_noimage)
                        .error(R.drawable.img_cp_noimage)
                        .fitCenter()
                        .into(cpLogo);
            } catch (Exception e) {
                Logger2.log(TAG, "error=%s", e.getMessage());
            }
        } else {
            cpLogo.setImageResource(R.drawable.img_cp_noimage);
        }

        cpName.setText(cpNameStr);
    }

    private void setVideoContentInfo(VideoItem videoItem) {
        if (videoItem != null) {
            try {
                setTitle(videoItem.getTitle());
                setDescription(videoItem.getDescription());
                setLandingTitle(videoItem.getLandingTitle());
                setViewCount(videoItem.getViewCount());
            } catch (Exception e) {
                Logger2.log(TAG, "error=%s", e.getMessage());
            }
        }
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setDescription(String desc) {
        descView.setText(desc);
    }

    private void setLandingTitle(String title) {
        // The landing label appears only for a non-empty title; otherwise GONE removes it from the
        // layout.
        if(!TextUtils.isEmpty(title)) {
            landingView.setText(title);
            landingView.setVisibility(VISIBLE);
        } else {
            landingView.setVisibility(GONE);
        }
    }

    private void setViewCount(int count) {
        // Zero or negative counts hide the label. A positive count, e.g. 1200, is substituted into
        // the play_count string, and the result is parsed as HTML so the resource can carry
        // markup.
        if (count > 0) {
            String viewCountText = getResources().getString(R.string.play_count, count);
            viewCount.setText(Html.fromHtml(viewCountText));
            viewCount.setVisibility(VISIBLE);
        } else {
            viewCount.setVisibility(GONE);
        }
    }

    public void setLandingClickListener(View.OnClickListener listener) {
        landingView.setOnClickListener(listener);
    }
}
