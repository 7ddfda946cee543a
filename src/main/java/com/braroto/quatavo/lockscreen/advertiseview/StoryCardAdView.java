/*
 * Shows one card of a story group by switching among three panels of the inflated layout: story
 * content, an outlink card and an empty state. bindStoryGroup is the entry point. A null group
 * shows the empty state. A position inside the story list stores that story in the story field and
 * calls bindStoryContent. A position past the end shows the outlink panel when the group has a
 * publisher. The first image load and the retry button both go through loadStoryImage, which loads
 * story.imageUrl with Glide and reports to a listener that hides the progress view and shows or
 * hides the alert view.
 */
package com.braroto.quatavo.lockscreen.advertiseview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.braroto.quatavo.model.StoryGroup;
import com.braroto.moves.R;

import java.util.Locale;

import unnamed.Logger;
import unnamed.StoryCard;

public class StoryCardAdView extends FrameLayout {
    public static final String TAG = Logger.makeTag(StoryCardAdView.class);

    /**
     * Set only by bindStoryGroup; bindStoryContent and loadStoryImage read it without a null
     * check, so it must be set before either of them runs.
     */
    public StoryCard story = null;

    /**
     * Every constructor runs initView, so the panels exist whichever constructor the layout
     * inflater or the calling code uses.
     */
    public StoryCardAdView(@NonNull Context context) {
        super(context);
        initView();
    }


    public StoryCardAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoryCardAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        inflateLayout();
        initListeners();
    }


    public final void inflateLayout() {
        // Inflating with this view as the root attaches the layout's views as direct children,
        // which lets the other methods find them with findViewById on this view.
        inflate(getContext(), R.layout.view_lockscreen_storycard, this);

    }

    public void bindStoryGroup(StoryGroup storyGroup, int position, int publishReward) {
        if (storyGroup == null) {
            showEmptyState();
            return;
        }

        int storyCount = storyGroup.getStories().size();
        // A group with no stories returns without touching the panels, so whatever was shown
        // before stays on screen.
        if (storyCount <= 0)
            return;

        // Example with 3 stories: positions 0 to 2 bind a story; position 3 or higher shows the
        // outlink panel only when publisherExists is true and otherwise leaves the view unchanged.
        if (position < storyCount) {
            this.story = storyGroup.getStory(position);
            bindStoryContent();
        } else if (storyGroup.publisherExists) {
            setOutLinkLayout(publishReward);
        }
    }

    public void showEmptyState() {
        View contentView = findViewById(R.id.view_storycard_content);
        View outLinkView = findViewById(R.id.view_storycard_outlink);

        // Hides the other two panels, then shows the empty panel with its failed view invisible
        // and the progress image set.
        contentView.setVisibility(GONE);
        outLinkView.setVisibility(GONE);
        View emptyView = findViewById(R.id.view_storycard_empty);
        emptyView.setVisibility(VISIBLE);
        emptyView.findViewById(R.id.view_failed)
                .setVisibility(INVISIBLE);

        ImageView progressView = emptyView.findViewById(R.id.img_progress);
        progressView.setImageResource(R.drawable.progress_circle);

        Button retryButton = emptyView.findViewById(R.id.btn_alert);
        retryButton.setOnClickListener(
                view -> onAlertClick(view)
        );
    }

    private void setOutLinkLayout(int publishReward) {
        View contentView = findViewById(R.id.view_storycard_content);
        View emptyView = findViewById(R.id.view_storycard_empty);

        contentView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        View outLinkView = findViewById(R.id.view_storycard_outlink);
        outLinkView.setVisibility(VISIBLE);

        // The reward label is written only for a positive reward, so 50 becomes "+50" in the
        // default locale; for zero or less the label keeps its earlier text.
        if (publishReward > 0) {
            View reward = outLinkView.findViewById(R.id.lbl_reward);
            ((TextView) reward).setText(String.format(Locale.getDefault(),
                    "+%d", publishReward));
        }

        // Marks this view with the "outlink" tag; no other method here sets or clears the tag.
        setTag("outlink");
    }

    public final void bindStoryContent() {
        final View emptyView = findViewById(R.id.view_storycard_empty);
        View outlinkView = findViewById(R.id.view_storycard_outlink);

        // Only the content panel stays visible, so a card that earlier showed the outlink or empty
        // panel switches back to the story.
        emptyView.setVisibility(GONE);
        outlinkView.setVisibility(GONE);
        findViewById(R.id.view_storycard_content).setVisibility(VISIBLE);

        final ImageView imageView = findViewById(R.id.image_view);

        final View alertView = findViewById(R.id.view_alert);

        final ImageView progressView = findViewById(R.id.view_progress);
        final View subtitleLayout = findViewById(R.id.subtitle_layout);
        TextView subtitleView = findViewById(R.id.txt_subtitle);

        final Button alertButton = findViewById(R.id.btn_alert);

        progressView.setImageResource(R.drawable.progress_circle);

        // The cast requires progress_circle to be an animation drawable; starting it animates the
        // progress view while the image loads.
        AnimationDrawable drawable = (AnimationDrawable) progressView.getDrawable();
        drawable.start();

        RequestListener imageLoadListener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Both outcomes hide the progress view, and returning false in either case leaves
                // Glide's own handling of the target in place.
                progressView.clearAnimation();
                progressView.setVisibility(GONE);
                alertView.setVisibility(GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // A failed load shows the alert view, whose button retries through
                // showLoadedImage.
                alertView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                imageView.clearAnimation();
                return false;
            }
        };

        // With no subtitle, the image view moves to the top of its parent's drawing order and
        // draws above its siblings.
        if (TextUtils.isEmpty(story.subtitle)) {
            imageView.bringToFront();
        }

        // The retry reuses the same listener, so a second attempt updates the alert and progress
        // views the same way as the first.
        alertButton.setOnClickListener(
                view -> showLoadedImage(alertView, progressView, imageView, imageLoadListener, view)
        );

        loadStoryImage(imageView, imageLoadListener);

        subtitleView.setText(story.subtitle);
        // The subtitle layout is shown only when the story has a subtitle, which matches the
        // bringToFront check above.
        subtitleLayout.setVisibility(!TextUtils.isEmpty(story.subtitle) ? VISIBLE : GONE);
    }

    public static void onAlertClick(View view) {

    }

    private void showLoadedImage(View alertView,
                                 ImageView progressView,
                                 ImageView imageView,
                                 RequestListener listener,
                                 View view) {
        // Swaps the alert view for the progress view before starting a new load.
        alertView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        loadStoryImage(imageView, listener);
    }

    public final void loadStoryImage(ImageView imageView, RequestListener listener) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.skipMemoryCache(true);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);

            // Exceptions thrown while starting the request are only logged, and the panels keep
            // the state bindStoryContent gave them.
            Glide.with(getContext())
                    .load(story.imageUrl)
                    .listener(listener)
                    .into(imageView);
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
        }
    }


    public final void initListeners() {

    }


}
