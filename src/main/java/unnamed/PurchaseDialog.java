/*
 * Purchase confirmation dialog built on BaseDialog. findViews replaces the base content with the
 * purchase layout, hides the base title and message, and caches the price, reward, option and
 * password views. The setters fill those views, so they can be used only after findViews has run
 * and found the layout inflater. Otherwise the fields are still null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braroto.quatavo.ui.widget.BaseDialog;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

import java.text.DecimalFormat;

public class PurchaseDialog extends BaseDialog 
{
    public LayoutInflater inflater;
    public View contentView3;
    public TextView priceLabel;
    public TextView currentRewardLabel;
    public TextView remainRewardLabel;
    public InputForm optionForm;
    public TextView titleOption;
    public TextView passwordLabel;
    public InputForm passwordInput;

    public void setOption(String option, String value)
    {
        titleOption.setText(option);
        optionForm.setText(value);
    }

    public void setPriceSummary(int currentReward, int price) 
    {
        // The pattern groups digits in threes using the default locale's separator. With
        // currentReward 5000 and price 1200 it shows 1,200, 5,000 and 3,800.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
        priceLabel.setText(decimalFormat.format(price));
        currentRewardLabel.setText(decimalFormat.format(currentReward));
        // No clamping: a reward of 1000 and a price of 1500 shows -500.
        remainRewardLabel.setText(decimalFormat.format(currentReward - price));
    }

    /**
     * GONE removes the label and form from layout, not just from view, so the dialog shrinks when
     * they are hidden.
     */
    public void setOptionVisible(boolean v)
    {
        if (v) {
            titleOption.setVisibility(View.VISIBLE);
            optionForm.setVisibility(View.VISIBLE);
        } 
        else 
        {
            titleOption.setVisibility(View.GONE);
            optionForm.setVisibility(View.GONE);
        }
    }

    public void setPasswordVisible(boolean v) 
    {
        if (v) 
        {
            passwordLabel.setVisibility(View.VISIBLE);
            passwordInput.setVisibility(View.VISIBLE);
        } 
        else 
        {
            passwordLabel.setVisibility(View.GONE);
            passwordInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViews()
    {
        super.findViews();
       
        // One dimension value is applied as padding on all four sides of the inner wrapper.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dialog_left);
        innerWrapper.setPadding(margin, margin, margin, margin);

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null)
        {
            // contentView supplies parent context for inflation without attaching. The params are
            // then replaced with full width and wrapped height for the FrameLayout.
            contentView3 = inflater.inflate(R.layout.v7_dialog_view_purchase, contentView, false);
            contentView3.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The purchase layout replaces the base title and message, so both are hidden.
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);

            priceLabel = contentView3.findViewById(R.id.lbl_price);
            currentRewardLabel = contentView3.findViewById(R.id.lbl_current_reward);
            remainRewardLabel = contentView3.findViewById(R.id.lbl_remain_reward);

            titleOption = contentView3.findViewById(R.id.title_option);
            optionForm = contentView3.findViewById(R.id.form_option);
            // The option row starts hidden and appears only through setOptionVisible(true).
            titleOption.setVisibility(View.GONE);
            optionForm.setVisibility(View.GONE);

            passwordLabel = contentView3.findViewById(R.id.password_label);
            passwordInput = contentView3.findViewById(R.id.txt_password);

            // Drops whatever the base dialog put in contentView before adding the purchase layout.
            contentView.removeAllViews();
            contentView.addView(contentView3);
            contentView.setVisibility(View.VISIBLE);
        }

        // Runs even when the inflater was null. It points messageView at a messageLabel view
        // inside the current content, or null if none exists.
        messageView = contentView.findViewById(R.id.messageLabel);
    }

    public PurchaseDialog(Context context)
    {
        super(context);
    }

    public String getPassword()
    {
        // Returns the current text of the password input form.
        return passwordInput.getText();
    }

    public void showWrongPasswordError()
    {
        // Puts the password form into its error state with the wrong-password string resource,
        // then shakes the dialog through BaseDialog.
        passwordInput.applyErrorState(true, null, R.string.purchase_dlg_wrong_password);
        shake();
    }
}
