/*
 * Draws a circular progress ring in layers: a full background circle, then an arc whose sweep is
 * value divided by maxValue times 360 degrees, then, when value exceeds maxValue, a second arc in
 * the overflow color for the part beyond one full turn. An optional shadow copy of the arc,
 * shifted downward, is drawn beneath them. The constructor reads colors, widths, angles and values
 * from the CircleProgressView styleable attributes, with built-in defaults, and then builds the
 * four Paints. invalidate rebuilds those Paints from the public fields before each redraw request.
 * onMeasure forces a square size.
 */
package com.braroto.moves.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quatavo.R;

import unnamed.DimenUtils;

public class CircleProgressView extends View {
    /**
     * Fallbacks for any attribute missing from XML or the theme; they are fixed once in the
     * constructor.
     */
    public final int defaultProgressColor;

    public final int defaultOverflowColor;
    public final int defaultBackgroundColor;
    public final int defaultShadowColor;
    public final int defaultMaxValue;
    public final int defaultStartDegree;
    public final int defaultValue;

    /**
     * Side length in pixels used when the parent does not fix the size, converted from 100dp at
     * construction.
     */
    public final int defaultSize;

    public final boolean defaultShadowEnabled;

    /**
     * 10dp in pixels, truncated to a whole pixel by the int cast; it is the default for the bar,
     * overflow and shadow widths.
     */
    public final float defaultStrokeWidth;

    public int progressColor;
    public int overflowColor;
    public int backgroundColor;
    public int shadowColor;

    public float overflowWidth;

    public float progressWidth;

    public float shadowWidth;

    public int maxValue;
    public int startDegree;

    /**
     * Current progress, not clamped: it may exceed maxValue, which triggers the overflow arc.
     */
    public float value;
    public boolean hasShadow;

    /**
     * Vertical shift of the shadow arc in pixels. It is forced to 0 when hasShadow is false, so it
     * then adds nothing to the ring's inset.
     */
    public float shadowOffset;

    /**
     * Reset by each onDraw pass rather than allocated per frame.
     */
    public final RectF progressBounds;
    public final RectF shadowBounds;

    public Paint progressPaint;
    public Paint backgroundPaint;

    public Paint overflowPaint;

    public Paint shadowPaint;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Define default values.
        defaultProgressColor = Color.rgb(66, 145, 241);
        defaultOverflowColor = Color.RED;
        defaultBackgroundColor = Color.LTGRAY;
        defaultShadowColor = Color.rgb(204, 204, 204);
        defaultMaxValue = 100;
        defaultStartDegree = 0;
        defaultValue = 0;
        defaultShadowEnabled = false;

        progressBounds = new RectF();
        shadowBounds = new RectF();

        defaultSize = (int) DimenUtils.toPixels("100dp");
        defaultStrokeWidth = (int) DimenUtils.toPixels("10dp");

        // Load attributes
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressView,
                defStyleAttr, 0);

        // setMaxValue and setValue inside readAttributes call invalidate, which runs initPaints
        // while the widths are still 0. The initPaints call below then rebuilds the Paints with
        // the final attribute values.
        readAttributes(attributes);
        // Every attribute is read above before the TypedArray is recycled, since it must not be
        // read afterwards.
        attributes.recycle();

        initPaints();
    }

    public void readAttributes(TypedArray attributes) {
        progressColor = attributes.getColor(R.styleable.CircleProgressView_cpv_barColor, defaultProgressColor);
        backgroundColor = attributes.getColor(R.styleable.CircleProgressView_cpv_bgColor, defaultBackgroundColor);
        overflowColor = attributes.getColor(R.styleable.CircleProgressView_cpv_overflowColor, defaultOverflowColor);
        shadowColor = attributes.getColor(R.styleable.CircleProgressView_cpv_shadowColor, defaultShadowColor);

        // The maximum is set before the value; a non-positive maximum attribute is rejected by
        // setMaxValue.
        setMaxValue(attributes.getInt(R.styleable.CircleProgressView_cpv_maxValue, defaultMaxValue));
        setValue(attributes.getFloat(R.styleable.CircleProgressView_cpv_value, defaultValue));

        progressWidth = attributes.getDimension(R.styleable.CircleProgressView_cpv_barWidth, defaultStrokeWidth);
        overflowWidth = attributes.getDimension(R.styleable.CircleProgressView_cpv_overflowWidth, defaultStrokeWidth);

        shadowWidth = attributes.getDimension(R.styleable.CircleProgressView_cpv_shadowWidth, defaultStrokeWidth);

        startDegree = attributes.getInt(R.styleable.CircleProgressView_cpv_startAngle, defaultStartDegree);
        shadowOffset = attributes.getDimension(R.styleable.CircleProgressView_cpv_shadowOffset, 0);

        hasShadow = attributes.getBoolean(R.styleable.CircleProgressView_cpv_showShadow, defaultShadowEnabled);

        if (!hasShadow) {
            shadowOffset = 0;
        }
    }

    /**
     * Creates fresh Paints from the current color and width fields. The background paint gets no
     * round cap, so only the progress and overflow arcs have rounded ends.
     */
    public void initPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        progressPaint.setStrokeWidth(progressWidth);


        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);

        backgroundPaint.setStrokeWidth(progressWidth);

        overflowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overflowPaint.setColor(overflowColor);

        overflowPaint.setStyle(Paint.Style.STROKE);
        overflowPaint.setStrokeCap(Paint.Cap.ROUND);
        overflowPaint.setAntiAlias(true);

        overflowPaint.setStrokeWidth(overflowWidth);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);

        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setAntiAlias(true);

        shadowPaint.setStrokeWidth(shadowWidth);
    }

    /**
     * Picks one side length: the exact size when it is required, 100dp capped at the offered size
     * under AT_MOST, and 100dp when unconstrained. For example, AT_MOST 60dp yields 60dp, and
     * AT_MOST 300dp yields 100dp.
     */
    public final int measureSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, size);
        } else {
            result = defaultSize;
        }

        return result;
    }

    /**
     * Because the Paints are rebuilt here, callers can change the public color or width fields and
     * call invalidate to see the change drawn.
     */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The inset keeps the stroke inside the view. With no shadow offset and a 10dp shadow
        // width, the ring's centerline sits 5dp from each edge; the shadow width counts even when
        // the shadow is off.
        float diff =  shadowOffset + shadowWidth / 2f;

        progressBounds.set(diff, diff, getWidth() - diff, getHeight() - diff);

        if (hasShadow) {
            shadowBounds.set(progressBounds);

            shadowBounds.top += shadowOffset;
            shadowBounds.bottom += shadowOffset;

            // The shadow is drawn first, so the background and progress arcs paint over it.
            canvas.drawArc(shadowBounds, getStartDegree(), getProgressAngle(), false, shadowPaint);
        }

        canvas.drawArc(progressBounds, getStartDegree(), 360, false, backgroundPaint);
        // Sweeps of 360 degrees or more draw the whole circle, so at value 150 of 100 the progress
        // paint closes the ring.
        canvas.drawArc(progressBounds, getStartDegree(), getProgressAngle(), false, progressPaint);

        if (getValue() > getMaxValue()) {
            // The overflow sweep is the angle past one turn: value 150 of 100 gives 540 - 360 =
            // 180 degrees in the overflow color, from the same start angle.
            canvas.drawArc(progressBounds, getStartDegree(), getProgressAngle() - 360, false, overflowPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height both take the smaller measured size, so the measured view is always square.
        int measuredSize = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));

        int measuredWidth = measuredSize;
        int measuredHeight = measuredSize;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Values of 0 or less are ignored; the previous maximum is kept and nothing is redrawn.
     */
    public void setMaxValue(int maxValue) {
        if (maxValue <= 0)
            return;

        this.maxValue = maxValue;
        invalidate();
    }

    public int getStartDegree() {
        return startDegree;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /**
     * Uses float division because value is a float: value 25 with max 100 gives 90 degrees. The
     * arc starts at startDegree, where 0 points to the right.
     */
    private float getProgressAngle() {
        return getValue() / getMaxValue() * 360f;
    }
}
