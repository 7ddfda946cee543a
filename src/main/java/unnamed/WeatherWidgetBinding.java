/*
 * Data-binding implementation for the weather widget layout, which has no variables or expressions
 * to evaluate. mapBindings fills a seven-slot array with the root and six id-tagged views: time,
 * date, air quality indicator, icon, temperature and group. The constructor passes them by slot to
 * the superclass. Dirty flags only record whether a rebind is pending, and executeBindings clears
 * them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.quatavo.ui.widget.TextViewWithoutPaddings;
import com.braroto.moves.R;

public class WeatherWidgetBinding extends DateTimeWidgetBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // No included layouts, so mapBindings receives null.
        sIncludes = null;
        // Maps view ids to slots 1 to 6 in the mapBindings array. Slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_text_view, 1);
        sViewsWithIds.put(R.id.date_text_view, 2);
        sViewsWithIds.put(R.id.weather_air_quality_indicator, 3);
        sViewsWithIds.put(R.id.weather_icon, 4);
        sViewsWithIds.put(R.id.weather_temperature_text, 5);
        sViewsWithIds.put(R.id.weather_group, 6);
    }

    public long mDirtyFlags = -1L;

    public WeatherWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 7 is the slot count: the root plus six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public WeatherWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] objects)
    {
        // The arguments are not in slot order: 2 is the date text, 0 the root, 1 the time text, 3
        // the air quality image, 6 the group, 4 the icon and 5 the temperature. Edits to the slot
        // map must keep these casts matching.
        super(bindingComponent, root, 0, (TextView) objects[2], (ConstraintLayout) objects[0], (TextViewWithoutPaddings) objects[1], (ImageView) objects[3], (Group) objects[6], (ImageView) objects[4], (TextView) objects[5]);
        // rootLayout is an inherited field. Its tag is cleared before setRootTag records this
        // binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);

        // Sets the dirty flag and requests a rebind, so bindings report pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound to variables, so a binding pass only resets the flags to 0.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int flag)
    {
        // No observable fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value)
    {
        // Claims every variable and ignores the value, since the layout uses none.
        return true;
    }

}
