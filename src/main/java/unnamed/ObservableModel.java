/*
 * Abstract data-binding base that only stores four views handed in by a subclass: an image view,
 * two text views and an InputForm. It has no inflate or bind of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.InputForm;

/** Data-binding base of layout auth_edit_text_view (the generated abstract binding ProfileEditBinding implements). */
public abstract class ObservableModel extends ViewDataBinding {
    @NonNull
    public final ImageView clickImageView;
    @NonNull
    public final TextView emailGuideView;
    @NonNull
    public final InputForm profileEditText;
    @NonNull
    public final TextView profileTitleTextView;

    protected ObservableModel(Object bindingComponent, View root, int localFieldCount,
                              ImageView clickImageView, TextView emailGuideView,
                              InputForm profileEditText, TextView profileTitleTextView) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
        // fields by it.
        super(bindingComponent, root, localFieldCount);
        this.clickImageView = clickImageView;
        this.emailGuideView = emailGuideView;
        this.profileEditText = profileEditText;
        this.profileTitleTextView = profileTitleTextView;
    }
}
