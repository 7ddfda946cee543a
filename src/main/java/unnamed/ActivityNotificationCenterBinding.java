package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl creates for layout activity_notification_center: the same views as NotificationCenterBinding. */
public class ActivityNotificationCenterBinding extends NotificationCenterBinding {
    public ActivityNotificationCenterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
