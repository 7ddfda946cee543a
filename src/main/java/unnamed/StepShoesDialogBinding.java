package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl creates for layout step_shoes_dialog: the same views as StepShoesBinding. */
public class StepShoesDialogBinding extends StepShoesBinding {
    public StepShoesDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
