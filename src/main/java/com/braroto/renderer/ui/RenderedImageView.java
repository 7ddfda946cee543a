/*
 * An image view that loads its url through ActionHelper and can round its corners, draw a stroke
 * border, and size itself from its drawable's aspect ratio. When cornerRadius is positive and a
 * BitmapDrawable is set, setImageDrawable builds a bitmap shader paint. onDraw then draws that
 * bitmap as a rounded rectangle through the image matrix instead of the normal drawing, and draws
 * the border on top in either case. The shader is built when the drawable is set, so cornerRadius
 * must be set before the image arrives for the rounding to apply.
 */
package com.braroto.renderer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ActionHelper;
import unnamed.WindowUtilsKt;

public class RenderedImageView extends AppCompatImageView implements Renderable {
    /**
     * Created lazily and reused; preparePaint refreshes its colour and width before every border
     * draw.
     */
    public Paint strokePaint;
    /**
     * Non-null only while the current drawable is a bitmap and cornerRadius was positive when it
     * was set; a non-null value switches onDraw to the rounded path.
     */
    public Paint shaderPaint;
    /**
     * Size of the current bitmap in its own pixels. It serves as the rounded rectangle that the
     * image matrix maps onto the view.
     */
    public final RectF imageBounds = new RectF();
    public float strokeWidth = 0;
    public int strokeColor = 0;
    public float cornerRadius = 0;
    public String url;
    public boolean proportional = false;
    public boolean usePlaceholder;

    public RenderedImageView(Context c) {
        this(c, null);
    }

    public RenderedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void render(@Nullable final RenderCallback callback)
    {
        // A null or empty url completes at once without loading anything.
        if (TextUtils.isEmpty(url))
        {
            if (callback != null)
                callback.onComplete(this);
            return;
        }
        ActionHelper.getInstance().loadImage(getContext(), url, this, null, callback, usePlaceholder);
    }

    @Override
    public void start() {

    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void setActionCompleteListener(ActionCompleteListener listener) {}

    @Override
    public void stop() {

    }

    public void drawBorder(Canvas canvas)
    {
        // A zero colour or a zero width means no border is drawn.
        if (strokeColor == 0 || strokeWidth == 0)
            return;
        preparePaint();
        final RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        if (cornerRadius != 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
        }
        else
            canvas.drawRect(rect, strokePaint);
    }


    public void preparePaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if(shaderPaint == null)
            super.onDraw(canvas);
        else {
            // Restoring to the recorded count undoes the clip, the translation and the matrix, so
            // the border below is drawn in plain view coordinates.
            int sC = canvas.getSaveCount();
            canvas.save();
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            // Clips to the padded area offset by the scroll position, as the normal drawing does
            // when cropToPadding is on.
            if(getCropToPadding())
            {
                canvas.clipRect(scrollX+paddingLeft, scrollY+paddingTop, scrollX+getRight()-getLeft()-paddingRight, scrollY+getBottom()-getTop()-paddingBottom);
            }
            canvas.translate((float)paddingLeft, (float)paddingTop);
            if (getImageMatrix() != null) {
                canvas.concat(getImageMatrix());
            }
            canvas.drawRoundRect(this.imageBounds, cornerRadius, cornerRadius, shaderPaint);
            canvas.restoreToCount(sC);
        }
        drawBorder(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Height follows the measured width scaled by the drawable's aspect ratio. Example: a
        // width of 1000 with a 200x100 drawable gives 500. On a 1080x2340 screen, 500/1000 is
        // below 2340/1080, so the measure becomes 1080x2340. If reading the screen size fails, the
        // scaled size is kept.
        if (d != null && proportional)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            try {
                int maxWidth = WindowUtilsKt.getScreenWidth(getContext());
                int maxHeight = WindowUtilsKt.getScreenHeight(getContext());
                if ((float)height/width < (float)maxHeight/maxWidth)
                {
                    width = maxWidth;
                    height = maxHeight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setMeasuredDimension(width, height);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Reset for every new drawable so a shader for the previous bitmap is never drawn.
        shaderPaint = null;
        Bitmap bitmap = null;
        if(drawable != null)
        {
            if (cornerRadius > 0) {
                if (drawable instanceof BitmapDrawable)
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                if(bitmap != null)
                {
                    BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    shaderPaint.setShader(shader);
                    imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
            }
        }
    }

    /**
     * Read only when a drawable is next set and at draw time; it does not rebuild the shader for
     * the image already shown.
     */
    public void setCornerRadius(float cr)
    {
        cornerRadius = cr;
    }

    public void setProportional(boolean proportional)
    {
        this.proportional = proportional;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsePlaceholder(boolean usePlaceholder) {
        this.usePlaceholder = usePlaceholder;
    }
}
