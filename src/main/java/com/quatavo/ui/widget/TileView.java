/*
 * Builds a tile from plain views in code. A full-size background image, a content image, a
 * vertical title and subtitle column, and two top-right badges (one text, one image) are stacked
 * in a FrameLayout in that order. setViewType places the content image and the text column by
 * replacing their layout params, and the constructor runs it once with the default type. Images
 * are loaded through Glide. release cancels those loads, empties the image views and removes the
 * click listener.
 */
package com.quatavo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import unnamed.DpUtil;

/**
 * One cell of LiveTileView: a background image, the tile's image, its title and subtitle and an
 * optional badge (text in compact tiles, an image in large ones). View type 2 (large tiles) puts
 * the image above the text, the other types put the text at the top and the image at the bottom
 * right.
 */
public class TileView extends FrameLayout {
    public final ImageView backgroundImageView;
    public final ImageView imageView;
    public final ImageView badgeImageView;
    public final TextView badgeTextView;
    public final LinearLayout textContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Holds the last type passed to setViewType. A value of 2 selects the large placement, and any
     * other value selects the compact one.
     */
    public int viewType = 1;

    public TileView(Context context) {
        super(context);
        // 12 dp in pixels, used as the text column's padding on every side.
        int padding = DpUtil.dpToPx(12);

        backgroundImageView = new ImageView(context);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it is drawn under every other child.
        addView(backgroundImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added with default params, which setViewType replaces at the end of the constructor.
        addView(imageView);

        textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.DKGRAY);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Stays hidden until setSubtitle receives a non-empty text.
        subtitleView.setVisibility(GONE);
        textContainer.addView(titleView);
        textContainer.addView(subtitleView);
        addView(textContainer);

        badgeTextView = new TextView(context);
        badgeTextView.setTextColor(Color.WHITE);
        badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeTextView.setBackgroundColor(0xFFFF4B5C);
        badgeTextView.setPadding(DpUtil.dpToPx(4), 0, DpUtil.dpToPx(4), 0);
        badgeTextView.setVisibility(GONE);
        // Both badges sit at the top right over the content. setBadgeText and setBadgeImage only
        // ever make them visible.
        addView(badgeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        badgeImageView = new ImageView(context);
        badgeImageView.setVisibility(GONE);
        addView(badgeImageView, new LayoutParams(DpUtil.dpToPx(40), DpUtil.dpToPx(20), Gravity.TOP | Gravity.RIGHT));

        setBackgroundColor(Color.WHITE);
        // Gives the image and the text column their params for the default type 1.
        setViewType(viewType);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        // For example, type 2 gives a 64 dp image, and type 1 or any other value gives 48 dp.
        int imageSize = DpUtil.dpToPx(viewType == 2 ? 64 : 48);
        if (viewType == 2) {
            imageView.setLayoutParams(new LayoutParams(imageSize, imageSize, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
            ((LayoutParams) imageView.getLayoutParams()).topMargin = DpUtil.dpToPx(16);
            textContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            textContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            LayoutParams imageParams = new LayoutParams(imageSize, imageSize, Gravity.BOTTOM | Gravity.RIGHT);
            // Keeps the compact image 12 dp from the right and bottom edges, matching the text
            // padding.
            imageParams.setMargins(0, 0, DpUtil.dpToPx(12), DpUtil.dpToPx(12));
            imageView.setLayoutParams(imageParams);
            textContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            textContainer.setGravity(Gravity.START);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // A null or empty subtitle hides the row so it takes no space below the title.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setImage(String url) {
        // Glide.with(this) ties the request to the lifecycle of the view's host.
        Glide.with(this).load(url).into(imageView);
    }

    public void setBackgroundImage(String url) {
        Glide.with(this).load(url).into(backgroundImageView);
    }

    /** Large tiles show the badge as an image (the badge text is its url). */
    public void setBadgeImage(String url) {
        badgeImageView.setVisibility(VISIBLE);
        Glide.with(this).load(url).into(badgeImageView);
    }

    public void setBadgeText(String text) {
        badgeTextView.setText(text);
        badgeTextView.setVisibility(View.VISIBLE);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    /** Drops the images, so a removed tile holds no bitmap. */
    public void release() {
        // Cancels the Glide requests on all three image views, so a load that finishes late cannot
        // fill a released tile.
        Glide.with(getContext().getApplicationContext()).clear(imageView);
        Glide.with(getContext().getApplicationContext()).clear(backgroundImageView);
        Glide.with(getContext().getApplicationContext()).clear(badgeImageView);
        imageView.setImageDrawable(null);
        backgroundImageView.setImageDrawable(null);
        badgeImageView.setImageDrawable(null);
        // Removes the click listener so the tile no longer holds what it captured.
        setOnClickListener(null);
    }
}
