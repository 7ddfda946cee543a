/*
 * Full-screen transparent dialog whose close button, check box and back key all close it through
 * dismissWithCallback. That method does nothing unless a listener was set, so setListener must be
 * called before the user can close the dialog. Checking the box also records the dismissal in
 * AdIdPrefs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

public class NetworkWarningDialog extends Dialog {
    public static final String TAG = Logger2.forClass(NetworkWarningDialog.class);

    public Context context;
    public DismissListener listener;

    public ImageButton closeButton;
    public CheckBox checkBox;
    public View rootView;

    public interface DismissListener {

        void onDismissed();

    }

    public NetworkWarningDialog(Context context) {
        super(context, R.style.Theme_Csld_Dialog_Transparent_Overlay);
        setContentView(R.layout.dialog_reward_notice);
        this.context = context;
        // Read after setContentView so that findViews can locate the close button and check box in
        // the inflated layout.
        rootView = getWindow().getDecorView().getRootView();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowUtil.applyFullscreen(getContext(), getWindow());

        initialize();
    }

    public void initialize() {
        findViews();
        bindListeners();
    }

    public void findViews() {
        closeButton = rootView.findViewById(R.id.btn_notice_close);
        checkBox = rootView.findViewById(R.id.chk_notice_close);
    }

    public void bindListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    private void onCloseClicked(View view) {
        dismissWithCallback();
    }

    /**
     * A failure in dismiss is logged and sent to Crashlytics, and the listener is still notified.
     */
    public final void dismissWithCallback() {
        if (listener != null) {
            try {
                dismiss();
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            listener.onDismissed();
        }
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking the box is ignored, so the stored flag is only ever set to true here.
        if (b) {
            AdIdPrefs.setNoticeDismissed(b);
            dismissWithCallback();
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        dismissWithCallback();
    }
}
