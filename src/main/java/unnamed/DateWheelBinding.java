/*
 * View-binding holder for a three-wheel date picker layout. Each entry point inflates or takes a
 * view. The constructor casts the root and looks up the year, month and day wheels by id, failing
 * at once if one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout date_wheel_view (written to stand for the generated class). */
public final class DateWheelBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final com.braroto.common.widget.IntWheelView yearWheel;
    @NonNull
    public final com.braroto.common.widget.IntWheelView monthWheel;
    @NonNull
    public final com.braroto.common.widget.IntWheelView dayWheel;

    /**
     * component is ignored here.
     */
    public DateWheelBinding(@Nullable Object component, @NonNull View root) {
        this.rootView = (android.widget.LinearLayout) root;
        this.yearWheel = (com.braroto.common.widget.IntWheelView) find(root, com.braroto.common.R.id.year_wheel, "year_wheel");
        this.monthWheel = (com.braroto.common.widget.IntWheelView) find(root, com.braroto.common.R.id.month_wheel, "month_wheel");
        this.dayWheel = (com.braroto.common.widget.IntWheelView) find(root, com.braroto.common.R.id.day_wheel, "day_wheel");
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        // Throws right away with the id's name, rather than leaving a null field to fail later.
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses the parent for layout params but defers
        // the add. With attachToParent true, a null parent throws.
        View root = inflater.inflate(com.braroto.common.R.layout.date_wheel_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DateWheelBinding bind(@NonNull View view) {
        return new DateWheelBinding(null, view);
    }
}
