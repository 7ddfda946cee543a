/*
 * Static forwarders that cast an untyped source to RangeSlider and pass it to a slider touch
 * listener's start or stop tracking callback; a source of any other type throws
 * ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class SliderTouchDispatch {
    public static void dispatchStartTracking(final RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull final Object o) {
        onSliderTouchListener.onStartTrackingTouch ((RangeSlider)o);
    }

    public static void dispatchStopTracking(final RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull final Object o)
    {
        onSliderTouchListener.onStopTrackingTouch ((RangeSlider)o);
    }
}
