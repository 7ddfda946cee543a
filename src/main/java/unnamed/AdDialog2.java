/*
 * Full-screen transparent dialog with an ad button, a close button and an image loaded with Glide.
 * onCreate inflates the binding, stretches the window, then wires the click listeners and loads
 * the image. The ad given to setAd is handed to the button only in onStart, so setAd must be
 * called before the dialog is shown for the button to receive it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.moves.R;

public class AdDialog2 extends Dialog {
    public static final String TAG = Logger2.makeTag(AdDialog2.class);

    public AdDialogBinding binding;
    public Ad ad;

    public AdDialog2(Context context) {
        super(context, R.style.Theme_Csld_Dialog_Transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AdDialogBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            // Makes the dialog window fill the screen in both directions.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        ProxyIntentHelper.applyLockScreenFlags(getContext(), getWindow());

        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        // With no ad set, the button is left unconfigured.
        if(ad != null)
            binding.adButton.setAdvert(ad);
    }

    public final void bindListeners() {
        setupClickListeners();
        loadImage();
    }

    public final void setupClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.adButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * A failure to dismiss is logged and recorded with Crashlytics instead of propagating.
     */
    private void onCloseClicked(View view) {
        try {
            dismiss();
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The dialog is dismissed first. The button's own click handling then runs with a null view,
     * even if dismiss threw.
     */
    private void onConfirmClicked(View view) {
        try {
            dismiss();
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        binding.adButton.onClick(null);
    }

    /**
     * The image URL comes from AppConfigStore2, and the placeholder drawable shows until loading
     * finishes. Any exception while starting the load is only logged.
     */
    public final void loadImage() {
        try {
            String imageUrl = AppConfigStore2.getImageGoodChoice();

            Glide.with(getContext())
                    .load(imageUrl)
                    .fitCenter()
                    .dontTransform()
                    .placeholder(R.drawable.img_good)
                    .into(binding.imageView);
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }
}
