/*
 * Paints a fixed light grey background and then a radial-gradient-filled rectangle, with the
 * gradient centre shifted by offsetX and offsetY. init sets up the paint, the offset limits and a
 * reusable path. onSizeChanged rebuilds the shader and the bounds rectangle on each size change.
 * onDraw translates the canvas by the offset and shifts the rectangle back by the same amount. The
 * animator is only ever cancelled, by stopAnimation on detach, which also zeroes the elapsed time.
 */
package com.braroto.quatavo.lockscreen.ui;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.WindowUtilsKt;

public class GradientAnimationView extends View {

    public Paint paint;
    /**
     * The first colour is the paint's plain colour until a shader is set; both become the
     * gradient's two stops, spread evenly because no positions are passed.
     */
    public final int[] gradientColors = new int[] {
            Color.parseColor("#b3aba0bc"),
            Color.parseColor("#00aea0bc")
    };

    public final int backgroundColor = Color.parseColor("#F1F1F1");
    public Path boundsPath;
    public Path offsetPath;

    public float offsetX;
    public float offsetY;

    public float maxOffsetX;
    public float maxOffsetY;

    public final float cycleDuration = 3000f;
    public final TimeAnimator animator = new TimeAnimator();

    public int height = 0;
    public int width = 0;
    public long durationMs = 2200L;
    public float elapsedTime = 0f;

    public GradientAnimationView(Context context) {
        this(context, null);
    }

    public GradientAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final Path createRectPath(int width, int height) {
        Path path = new Path();
        path.addRect(0, 0, width, height, Path.Direction.CCW);
        return path;
    }

    public final void init() {
        // Clears the skip-drawing flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(gradientColors[0]);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int deviceWidth = WindowUtilsKt.getScreenWidth(getContext());
        int deviceHeight = WindowUtilsKt.getScreenHeight(getContext());

        // Each limit is the screen size plus a 6000 px margin, e.g. a 1080 px wide screen gives
        // maxOffsetX = 7080.
        maxOffsetX = deviceWidth + 6000f;
        maxOffsetY = deviceHeight + 6000f;

        offsetPath = new Path();
    }

    public void stopAnimation() {
        animator.cancel();
        elapsedTime = 0f;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // boundsPath is only built in onSizeChanged, so drawing depends on a size pass having run
        // first. Negating the offset cancels the translate: with offset (100, 50) the rectangle
        // still covers the view, while the shader origin at (0, 0) lands at view point (100, 50).
        boundsPath.offset(-offsetX, -offsetY, offsetPath);
        canvas.drawPath(offsetPath, paint);
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();

        int deviceHeight = WindowUtilsKt.getScreenHeight(getContext());
        // The gradient is centred on the origin with a radius of twice the screen height; CLAMP
        // repeats the edge colour past that radius.
        RadialGradient gradient = new RadialGradient(0, 0, deviceHeight * 2f, gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        boundsPath = createRectPath(width, height);
    }
}
