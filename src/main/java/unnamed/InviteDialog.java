package unnamed;

import android.app.Activity;
import android.view.View;

import com.braroto.moves.R;
import com.braroto.quatavo.ui.widget.BaseDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;


/**
 * Invites friends to the user's reward group: the invitation text with a button that shares the
 * invite link on Facebook (the result goes to the given callback through the caller's
 * CallbackManager) and a close button.
 */
public class InviteDialog extends BaseDialog {

    public InviteDialog(Activity activity, String title, String message, String closeText,
                        View.OnClickListener onClose, CallbackManager callbackManager,
                        FacebookCallback<Sharer.Result> shareCallback) {
        super(activity);
        setTitleText(title);
        setMessage(message);
        setCancelText(closeText);
        setCancelListener(onClose);
        setSubmitText(activity.getString(R.string.invite_facebook));
        setSubmitListener(v -> SharingHelper.getInstance().shareToFacebook(
                activity,
                null,
                SharingHelper.getInstance().getReferralInviteLink("facebook"),
                callbackManager,
                shareCallback));
    }
}
