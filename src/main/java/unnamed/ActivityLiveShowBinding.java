/*
 * Holds the live show screen's views, found by id, and five nullable variables that are set from
 * outside. Each setter stores its value and calls invalidateAll. executeBindings then recomputes
 * every view it touches from the current values instead of tracking which value changed. The link
 * button's listener is registered once in the constructor and reads the activity and sheet at
 * click time, so values set later still take effect.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.braroto.moves.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.quatavo.model.LiveAlarmStatus;
import com.quatavo.model.LiveSheet;
import com.quatavo.ui.liveshow.LiveShowActivity;
import com.quatavo.ui.widget.SlidingSwitch;

/**
 * Binding of activity_live_show: the player (its thumbnail stays until playback starts), the episode's status,
 * time and notes, the alarm switch, and the item button that opens the episode's landing page.
 */
public class ActivityLiveShowBinding extends DirtyFlagBinding {
    @NonNull public final PlayerView playerView;
    @NonNull public final ImageView thumbnailImage;
    @NonNull public final TextView liveStatusText;
    @NonNull public final TextView liveShowTime;
    @NonNull public final SlidingSwitch liveShowAlarmSet;
    @NonNull public final Button linkButton;
    @NonNull public final View expandButton;
    @NonNull public final TextView noteLiveShow;
    @NonNull public final WebView webView;

    @Nullable public PlayerState playState;
    @Nullable public LiveAlarmStatus alarmStatus;
    @Nullable public LiveSheet liveSheet;
    @Nullable public LiveShowActivity activity;
    @Nullable public LivePresenter presenter;

    public ActivityLiveShowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        playerView = root.findViewById(R.id.player_view);
        thumbnailImage = root.findViewById(R.id.thumbnail_image);
        liveStatusText = root.findViewById(R.id.live_status_text);
        liveShowTime = root.findViewById(R.id.live_show_time);
        liveShowAlarmSet = root.findViewById(R.id.live_show_alarm_set);
        linkButton = root.findViewById(R.id.link_button);
        expandButton = root.findViewById(R.id.expand_button);
        noteLiveShow = root.findViewById(R.id.note_live_show);
        webView = root.findViewById(R.id.web_view);
        root.setTag(null);
        linkButton.setOnClickListener(v -> {
            // Copies the field to a local so that the null check and both getter calls use one
            // sheet even if setLiveSheet runs in between.
            LiveSheet sheet = liveSheet;
            if (activity != null && sheet != null) {
                activity.openItem(sheet.getLandingUrl(), sheet.getEpisodeId());
            }
        });
        invalidateAll();
    }

    @NonNull
    public static ActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_live_show, null, false);
    }

    public void setPlayState(@Nullable PlayerState playState) {
        this.playState = playState;
        invalidateAll();
    }

    public void setAlarmStatus(@Nullable LiveAlarmStatus alarmStatus) {
        this.alarmStatus = alarmStatus;
        invalidateAll();
    }

    public void setLiveSheet(@Nullable LiveSheet liveSheet) {
        this.liveSheet = liveSheet;
        invalidateAll();
    }

    public void setActivity(@Nullable LiveShowActivity activity) {
        this.activity = activity;
        invalidateAll();
    }

    public void setPresenter(@Nullable LivePresenter presenter) {
        this.presenter = presenter;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Any state other than PLAY or PAUSE, null included, counts as not playing and shows the
        // thumbnail: PLAY hides it, null shows it.
        boolean playing = playState == PlayerState.PLAY || playState == PlayerState.PAUSE;
        thumbnailImage.setVisibility(playing ? View.GONE : View.VISIBLE);
        // A null alarm status leaves the switch as it was instead of unchecking it.
        if (alarmStatus != null) {
            liveShowAlarmSet.setChecked(alarmStatus.getStatus());
        }
        LiveSheet sheet = liveSheet;
        // With no sheet, only the thumbnail visibility and the alarm switch are updated; the
        // image, status text and link button keep their previous content.
        if (sheet == null) {
            return;
        }
        Glide.with(thumbnailImage).load(sheet.getImageThumbnail()).into(thumbnailImage);
        liveStatusText.setText(sheet.getLiveStatusLabel());
        linkButton.setText(sheet.getLinkBtnLabel());
        // The button is shown only for purchasable sheets, but its label is set either way.
        linkButton.setVisibility(sheet.getPurchasable() ? View.VISIBLE : View.GONE);
    }
}
