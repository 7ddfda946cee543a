package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding of dialog_live_info_noti: the live alarm popup's title and sub title. */
public class DialogLiveInfoNotiBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    private boolean dirty = true;

    public DialogLiveInfoNotiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.live_noti_title);
        subtitleText = root.findViewById(R.id.live_noti_subtitle);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        invalidateAll();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }
}
