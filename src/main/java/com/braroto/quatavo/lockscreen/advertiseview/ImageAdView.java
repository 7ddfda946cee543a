package com.braroto.quatavo.lockscreen.advertiseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.braroto.quatavo.ads.model.Ad;

/** A slide showing the ad's full-screen image. */
public class ImageAdView extends LazyloadAdView {
    public final ImageView imageView;

    public ImageAdView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(imageView);
    }

    @Override
    public void setAd(Ad ad) {
        super.setAd(ad);
        String imagePath = ad == null ? null : ad.getImagePath();
        if (TextUtils.isEmpty(imagePath)) {
            showPlaceHolder();
            return;
        }
        Glide.with(getContext())
                .load(imagePath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showPlaceHolder();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pendingView.setVisibility(INVISIBLE);
                        setLazyLoadVisibility(GONE);
                        return false;
                    }
                })
                .into(imageView);
    }
}
