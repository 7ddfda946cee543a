package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout dialog_option_menu (written for the build: views found by id).
 */
public class OptionContentBinding extends DirtyFlagBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    public OptionContentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.LinearLayout) root;
    }

    @NonNull
    public static OptionContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_option_menu, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new OptionContentBinding(null, view);
    }

    @NonNull
    public static OptionContentBinding bind(@NonNull View view) {
        return new OptionContentBinding(null, view);
    }
}
