/*
 * Abstract data-binding holder for the date and time widget layout. A subclass passes the seven
 * views it found, and the constructor stores each one in a public final field after the base
 * class's setup. The fields only hold references, and filling them with text and icons falls to
 * the subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.braroto.quatavo.ui.widget.TextViewWithoutPaddings;

/** Data-binding base of layout view_date_time_widget (WeatherWidgetBinding fills it). */
public abstract class DateTimeWidgetBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextViewWithoutPaddings timeTextView;
    @NonNull
    public final ImageView weatherAirQualityIndicator;
    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides all the views it lists
     * together.
     */
    @NonNull
    public final Group weatherGroup;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final TextView weatherTemperatureText;

    protected DateTimeWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dateTextView, ConstraintLayout rootLayout, TextViewWithoutPaddings timeTextView,
            ImageView weatherAirQualityIndicator, Group weatherGroup, ImageView weatherIcon,
            TextView weatherTemperatureText) {
        // The base constructor runs first, so the view fields are still null while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTextView = dateTextView;
        this.rootLayout = rootLayout;
        this.timeTextView = timeTextView;
        this.weatherAirQualityIndicator = weatherAirQualityIndicator;
        this.weatherGroup = weatherGroup;
        this.weatherIcon = weatherIcon;
        this.weatherTemperatureText = weatherTemperatureText;
    }
}
