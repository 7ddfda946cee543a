/*
 * Data-binding class for a video player layout. It exposes the views: a PlayerView from ExoPlayer,
 * thumbnail, cover and icon images, play, mute and fullscreen buttons, title, duration, time and
 * counter texts, several constraint layouts and a nested seek-bar binding. It also declares five
 * nullable bindable variables. The abstract setters are implemented by the concrete subclass,
 * which stores each variable and refreshes the expressions that use it. The views are fixed at
 * construction, while the variables can be replaced at any time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.braroto.quatavo.video.view.CoviVideoView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    /**
     * The item whose data the layout shows; null while nothing is bound.
     */
    @Nullable
    @Bindable
    public CoviNativeItem videoItem;

    /**
     * Player state callback made available to layout expressions.
     */
    @Nullable
    @Bindable
    public AdPlayer.PlayerState videoListener;

    /**
     * A boxed Boolean, so an unset state (null) is distinct from false.
     */
    @Nullable
    @Bindable
    public Boolean muted;

    /**
     * Exposed to expressions together with its controller status listener below.
     */
    @Nullable
    @Bindable
    public CoviVideoView videoView;

    @Nullable
    @Bindable
    public CoviVideoView.ControllerStatus videoViewListener;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final View overlayView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final ImageButton muteButton;
    @NonNull
    public final ImageButton fullscreenButton;
    @NonNull
    public final ConstraintLayout progressLayout;
    /**
     * A nested binding for the seek-bar part of the layout rather than a plain view, so the
     * seek-bar's own views are reached through it.
     */
    @NonNull
    public final VideoSeekBarBinding seekBarLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;

    public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView durationText, ConstraintLayout controlsLayout, ImageView thumbnailImage, TextView timeText,
            ImageButton playButton, View overlayView, PlayerView playerView, ConstraintLayout bottomLayout, ImageView coverImage, TextView counterText,
            ImageButton muteButton, ImageButton fullscreenButton, ConstraintLayout progressLayout, VideoSeekBarBinding seekBarLayout, ConstraintLayout rootLayout,
            ImageView iconImage) {
        // The superclass receives the binding component, the root view and the number of local
        // fields it observes; each view argument is then stored in its field by name.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.durationText = durationText;
        this.controlsLayout = controlsLayout;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.playButton = playButton;
        this.overlayView = overlayView;
        this.playerView = playerView;
        this.bottomLayout = bottomLayout;
        this.coverImage = coverImage;
        this.counterText = counterText;
        this.muteButton = muteButton;
        this.fullscreenButton = fullscreenButton;
        this.progressLayout = progressLayout;
        this.seekBarLayout = seekBarLayout;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    /**
     * Every setter accepts null, matching the nullable fields they write.
     */
    public abstract void setVideoItem(@Nullable CoviNativeItem videoItem);
    public abstract void setVideoListener(@Nullable AdPlayer.PlayerState videoListener);
    public abstract void setMuted(@Nullable Boolean muted);
    public abstract void setVideoView(@Nullable CoviVideoView videoView);
    public abstract void setVideoViewListener(@Nullable CoviVideoView.ControllerStatus videoViewListener);
}
