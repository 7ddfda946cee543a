package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.braroto.quatavo.ads.model.Ad;
import com.quatavo.ui.OfferwallActivity;

/**
 * The ad dialog's button: shows the ad's title and, on click, opens the ad's participation screen
 * (as the offerwall's premium item does). Without an ad a click does nothing.
 */
public class AdButton extends AppCompatTextView implements View.OnClickListener {
    private Ad ad;

    public AdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAdvert(Ad ad) {
        this.ad = ad;
        setText(ad.getTitleWithoutTag());
    }

    @Override
    public void onClick(View view) {
        if (ad == null) {
            return;
        }
        Intent intent = new Intent(getContext(), OfferwallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("advertisement_object", ad);
        getContext().startActivity(intent);
    }
}
