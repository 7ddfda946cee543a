/*
 * An image view whose picture is a GradientDrawable, rebuilt on each render from the stored
 * colors, gradient type and corner radius. The setters only store values, so changes show on the
 * next render. setCornerRadius here sets only the gradient's radius and leaves the parent's
 * cornerRadius field as it was.
 */
package com.braroto.renderer.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;

public class RenderedGradientImageView extends RenderedImageView {
    public int color = 0;
    public int[] colors;
    public int gradientType;
    public float gradientCornerRadius;

    public RenderedGradientImageView(Context c) {
        super(c);
    }

    @Override
    public void render(@Nullable final RenderCallback callback) {
        super.render(callback);

        final GradientDrawable drawable = new GradientDrawable();
        // A colour list takes precedence over the single color. A single color of 0 counts as
        // unset, so in that case no fill colour is applied.
        if (colors != null)
            drawable.setColors(colors);
        else if (color != 0)
            drawable.setColor(color);
        drawable.setGradientType(gradientType);
        drawable.setCornerRadius(gradientCornerRadius);
        setImageDrawable(drawable);
    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void start() {

    }

    @Override
    public void setActionCompleteListener(ActionCompleteListener listener) {}

    @Override
    public void stop() {

    }

    @Override
    public void setCornerRadius(float cornerRadius)
    {
        this.gradientCornerRadius = cornerRadius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorList(int[] color) {
        this.colors = color;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }
}
