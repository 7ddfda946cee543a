/*
 * Shows the live alarm popup's title and subtitle. setTitle and setSubtitle store a string and
 * mark the binding dirty, and the next binding pass writes both strings to their text views
 * together.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/** Binding of dialog_live_info_noti: the live alarm popup's title and sub title. */
public class DialogLiveInfoNotiBinding extends DirtyFlagBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Public and read as stored; a null value empties the matching text view on the next pass.
     */
    @Nullable
    public String title;
    @Nullable
    public String subtitle;

    public DialogLiveInfoNotiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.live_noti_title);
        subtitleText = root.findViewById(R.id.live_noti_subtitle);
        root.setTag(null);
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
    protected void executeBindings() {
        // Clears the dirty flag before the texts are written.
        super.executeBindings();
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }
}
