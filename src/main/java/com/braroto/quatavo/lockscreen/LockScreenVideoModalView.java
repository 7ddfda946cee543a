/*
 * Shows a popup that either lets a video or auto-view continue or sends the user to the animation
 * settings. Either way, the popup then removes itself from its parent and stores a dismissed flag.
 * autoViewMode picks the image and which dismissed flag is stored. The attribute constructors keep
 * its default of true, and the boolean constructor sets it before the views are built.
 */
package com.braroto.quatavo.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import unnamed.AdIdPrefs;
import unnamed.AppConfigStore2;
import unnamed.Logger2;

public class LockScreenVideoModalView extends LockScreenModalViewParent implements View.OnClickListener
{
    /**
     * Field initializers run after the super constructor returns, so this value is set before
     * setupViews runs in any constructor.
     */
    public boolean autoViewMode = true;
    public static final String TAG = Logger2.tagFor(LockScreenVideoModalView.class);

    public LockScreenVideoModalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public LockScreenVideoModalView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public LockScreenVideoModalView(@NonNull Context context, boolean autoView) {
        super(context);
        autoViewMode = autoView;
        setupViews();
    }

    public final void setupViews() {
        // After the popup layout is added as a child, the findViewById calls below find its views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_lockscreen_ad_video_popup, null);
        addView(view);

        View txtOk = findViewById(R.id.txt_ok);
        View txtSetting = findViewById(R.id.txt_setting);

        txtOk.setOnClickListener(this);
        txtSetting.setOnClickListener(this);

        View imgMainImage = findViewById(R.id.img_main_image);
        // Auto-view popups always use the auto-view image. Video popups use the video image only
        // when the config flag is on.
        if (autoViewMode) {
            imgMainImage.setBackgroundResource(R.drawable.img_autoview_popup);
        }
        else {
            if(AppConfigStore2.isVideoModalNewImage()) {
                imgMainImage.setBackgroundResource(R.drawable.img_video_popup);
            }
            else{
                imgMainImage.setBackgroundResource(R.drawable.img_autoview_popup);
            }
        }
    }

    /**
     * Removing the view from its parent and storing the per-mode dismissed flag are both guarded
     * by the same catch, so a failure is recorded instead of being thrown.
     */
    public void closePopup() {
        try {
            ViewGroup viewGroup = (ViewGroup) getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this);
            }

            if (autoViewMode) {
                AdIdPrefs.setAutoViewPopupDismissed(true);
            }
            else {
                AdIdPrefs.setVideoPopupDismissed(true);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Logger2.debug(TAG, "error=%s", ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // OK tells the listener to stop before the popup closes. Any other click, from the
        // settings text, opens settings first and then closes.
        if (v.getId() == R.id.txt_ok) {
            notifyVideoStop();
            closePopup();
        }
        else {
            openSettings();
            closePopup();
        }
    }
}
