/*
 * An image view that loads its url through ActionHelper with a rounding transformation and draws
 * its border as a circle instead of a rectangle. render runs the parent render first. Then, when
 * placeholders are enabled, it shows a circular placeholder drawable before starting its own load.
 * The transformation is built once per view from Glide's bitmap pool and reused on later renders.
 */
package com.braroto.renderer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.braroto.moves.R;

import unnamed.ActionHelper;
import unnamed.RoundedTransform;

public class RenderedCircleImageView extends RenderedImageView {
    public Transformation<Bitmap> transformation = null;

    public RenderedCircleImageView(Context c) {
        super(c);
    }

    @Override
    public void render(@Nullable final RenderCallback callback) {
        super.render(callback);
        applyPlaceholder();
        ActionHelper.getInstance().loadImage(getContext(), url, this, getTransformation(getContext()), callback, usePlaceholder);
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void setActionCompleteListener(ActionCompleteListener listener) {}


    @Override
    public void drawBorder(Canvas canvas) {
        if (strokeColor == 0 || strokeWidth == 0)
            return;
        preparePaint();
        // The radius r is half the canvas's shorter side and the centre is (r, r), so on a
        // non-square canvas the circle sits at the top-left. The radius is reduced by half the
        // stroke width so the whole stroke stays inside. Example: a 200x120 canvas with stroke 4
        // gives centre (60, 60) and radius 58.
        final float cx = (float) Math.min(canvas.getWidth(), canvas.getHeight()) / 2;
        final float cy = cx;
        canvas.drawCircle(cx, cy, cx - strokeWidth / 2, strokePaint);
    }

    public final Transformation<Bitmap> getTransformation(Context context) {
        // Built on first use, so the bitmap pool is fetched only once per view.
        if (transformation == null) {
            transformation = new RoundedTransform(
                    Glide.get(context).getBitmapPool());
        }
        return transformation;
    }

    public final void applyPlaceholder()
    {
        if (!usePlaceholder)
            return;
        setImageDrawable(ContextCompat.getDrawable(
                getContext(),
                R.drawable.circle_image_placeholder
        ));
    }

    @Override
    public void start() {}

    @Override
    public void stop() {}
}
