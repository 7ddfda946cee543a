package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl creates for layout inflate_moves_statistics_board_info_tooltip: the same views as StatisticsBoardTooltipBinding. */
public class InflateMovesStatisticsBoardInfoTooltipBinding extends StatisticsBoardTooltipBinding {
    public InflateMovesStatisticsBoardInfoTooltipBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
