/*
 * Forwards a value change to a RangeSlider listener; a source that is not a RangeSlider throws
 * ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderListeners {

  public static void invokeValueChange(
      RangeSlider.OnChangeListener listener,
      @NonNull Object rangeSlider,
      float value,
      boolean fromUser) {
    listener.onValueChange((RangeSlider) rangeSlider, value, fromUser);
  }
}
