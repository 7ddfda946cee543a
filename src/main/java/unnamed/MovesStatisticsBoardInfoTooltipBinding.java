/*
 * Abstract data binding for the board info tooltip layout. It holds the tooltip view and the info
 * text view plus a bindable Attributes variable, with static helpers that inflate the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.util.dialog.Attributes;
import com.braroto.moves.R;
import com.braroto.moves.ui.statistics.MovesStatisticsBoardInfoTooltipView;

public abstract class MovesStatisticsBoardInfoTooltipBinding extends ViewDataBinding {
    @NonNull
    public final TextView infoText;
    @NonNull
    public final MovesStatisticsBoardInfoTooltipView tooltip;

    @Bindable
    public Attributes mAttributes;

    /**
     * Views are stored in the order given, tooltip before infoText; no lookup is done here.
     */
    public MovesStatisticsBoardInfoTooltipBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MovesStatisticsBoardInfoTooltipView tooltip,
            TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tooltip = tooltip;
        this.infoText = infoText;
    }

    @NonNull
    public static MovesStatisticsBoardInfoTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MovesStatisticsBoardInfoTooltipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a hierarchy itself.
        return (MovesStatisticsBoardInfoTooltipBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.inflate_moves_statistics_board_info_tooltip,
                null, false, component);
    }
}
