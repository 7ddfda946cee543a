/*
 * Declares the data-binding class for the activity_noti_alarm layout. It exposes the layout's
 * RecyclerView and creates instances by inflating that layout through ViewDataBinding. inflate
 * supplies the default binding component and delegates to inflateWithComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

public abstract class ActivityNotiAlarmBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The component object, root view and int are handed unchanged to ViewDataBinding's
     * constructor.
     */
    public ActivityNotiAlarmBinding(Object obj, View view, int i, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
    }

    @Deprecated
    @NonNull
    public static ActivityNotiAlarmBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and attachToParent false, so the caller must place the returned
        // binding's root view into a hierarchy itself.
        return (ActivityNotiAlarmBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_noti_alarm, null, false, obj);
    }

    @NonNull
    public static ActivityNotiAlarmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
