/*
 * Dialog that replaces its base content with a share layout and sets up one info text and one
 * share button for each share type. findViews must run before the other methods, because they use
 * the views it looks up. updateForShareType sets the text, icon and background for type 1 or 2,
 * and hides both views for any other type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braroto.quatavo.ui.widget.BaseDialog;
import com.braroto.moves.R;

public class ShareDialog2 extends BaseDialog {

    public View shareView;
    public Button shareButton;
    public TextView infoText;

    @Override
    public void findViews() {
        super.findViews();
        LayoutInflater inflater = getLayoutInflater();
        // With no inflater the base content stays and shareView remains null.
        if (inflater != null) {
            // attachToRoot is false, so the view can be added after removeAllViews clears the old
            // content, while contentView still provides its layout params.
            shareView = inflater.inflate(R.layout.dialog_view_share_facebook, contentView, false);
            contentView.removeAllViews();
            contentView.addView(shareView);
            contentView.setVisibility(View.VISIBLE);
        }

        // These are looked up in rootView whether or not the share layout was inflated.
        infoText = rootView.findViewById(R.id.share_facebook_info);
        shareButton = rootView.findViewById(R.id.btn_sns_share);

    }

    public void updateForShareType(int type){
        // Branches 1 and 2 leave visibility alone, so views hidden by an earlier call with another
        // type stay gone.
        if(type == 1){
            infoText.setText(R.string.move_market_info);
            // Only the left drawable is set; 0 leaves the top, right and bottom slots empty.
            shareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_store_googleplay, 0,0,0);
            shareButton.setText(R.string.move_market_short);
            shareButton.setBackgroundResource(R.drawable.btn_googleplay_move);
        } else if(type ==  2){
            infoText.setText(R.string.share_facebook_info);
            shareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_icon_fb, 0,0,0);
            shareButton.setText(R.string.share_facebook_txt);
            shareButton.setBackgroundResource(R.drawable.btn_facebook_share);
        } else {
            //other types: hide the info and the button
            infoText.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

        // setBackgroundResource can reset padding to the new drawable's own, so the padding is
        // applied after it. This runs for every type, even when the button is hidden.
        int paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.purchase_success_popup_btn_left_padding) ;
        int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.purchase_success_popup_btn_top_padding) ;
        int paddingRight = context.getResources().getDimensionPixelSize(R.dimen.purchase_success_popup_btn_right_padding) ;
        int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.purchase_success_popup_btn_bottom_padding) ;
        shareButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public ShareDialog2(Context $context) {
        super($context);
    }

    public void setShareClickListener(View.OnClickListener listener) {
        // This needs findViews to have run first, since before that shareButton is null.
        shareButton.setOnClickListener(listener);
    }

    public void setContentVisibility(int visibility) {
        // shareView stays null when findViews had no inflater, so this call needs the share layout
        // to have been inflated.
        shareView.setVisibility(visibility);
    }

    /** Lays the dialog out again after its texts or share type changed. */
    public void refreshLayout() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

}
