package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl creates for layout statistics_tab_indicator_view: the same views as StatisticsTabIndicatorBinding. */
public class StatisticsTabIndicatorViewBinding extends StatisticsTabIndicatorBinding {
    public StatisticsTabIndicatorViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
