package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

/** View binding of update_email_dialog: the e-mail id, the domain picker and the typed domain. */
public final class UpdateEmailDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final InputForm txtEmailInput;
    @NonNull
    public final DropdownForm txtEmailDomain;
    @NonNull
    public final InputForm txtEmailDomainInput;

    private UpdateEmailDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.txtEmailInput = rootView.findViewById(R.id.txt_email_input);
        this.txtEmailDomain = rootView.findViewById(R.id.txt_email_domain);
        this.txtEmailDomainInput = rootView.findViewById(R.id.txt_email_domain_input);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new UpdateEmailDialogBinding((LinearLayout) inflater.inflate(R.layout.update_email_dialog, null, false));
    }
}
