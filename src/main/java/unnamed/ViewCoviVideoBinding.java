/*
 * Keeps a video ad's player layout in line with its state by hand. Four typed setters store the ad
 * item, player state, mute flag and controller status, mark the binding dirty and request a
 * rebind. executeBindings later applies all four values to the cover image, mute button and
 * controls. The dirty flag is guarded by this object's lock, so the setters may run on any thread
 * while the bound views change only during a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;
import com.braroto.quatavo.video.view.CoviVideoView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of layout view_covi_video (CoviVideoView): the player, the ad's thumbnail as a cover
 * until the video plays, and the controls (mute) shown while the controller is up.
 */
public class ViewCoviVideoBinding extends ViewDataBinding {
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout controlsLayout;
    @NonNull
    public final ImageButton muteButton;

    @Nullable
    private CoviVideoView view;
    @Nullable
    private CoviNativeItem nativeItem;
    @Nullable
    private AdPlayer.PlayerState playerState;
    @Nullable
    private Boolean mute;
    @Nullable
    private CoviVideoView.ControllerStatus controllerStatus;
    /**
     * Starts true so the first rebind applies the stored values even before any setter has run.
     */
    private boolean dirty = true;

    public ViewCoviVideoBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // the root carries this binding (ViewDataBinding finds it there when the root is attached again)
        setRootTag(root);
        playerView = root.findViewById(R.id.player_view);
        coverImage = root.findViewById(R.id.cover_image);
        controlsLayout = root.findViewById(R.id.controls_layout);
        muteButton = root.findViewById(R.id.mute_button);
        // A null mute counts as unmuted, so the first tap asks the view to mute; the button's
        // selected look changes only when setMute is later called.
        muteButton.setOnClickListener(v -> {
            if (view != null) {
                view.setMuted(!Boolean.TRUE.equals(mute));
            }
        });
    }

    public void setView(@Nullable CoviVideoView view) {
        // Does not mark the binding dirty: the view is read only by the mute listener, never by
        // executeBindings.
        this.view = view;
    }

    public void setNativeItem(@Nullable CoviNativeItem nativeItem) {
        this.nativeItem = nativeItem;
        markDirty();
    }

    public void setPlayerState(@Nullable AdPlayer.PlayerState playerState) {
        this.playerState = playerState;
        markDirty();
    }

    public void setMute(@Nullable Boolean mute) {
        this.mute = mute;
        markDirty();
    }

    public void setControllerStatus(@Nullable CoviVideoView.ControllerStatus controllerStatus) {
        this.controllerStatus = controllerStatus;
        markDirty();
    }

    private void markDirty() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable, so values arrive only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before any view is touched, so a setter that runs meanwhile sets the flag
            // again and triggers another pass.
            dirty = false;
        }
        // Pause and buffering count as playing: the cover hides once playback has begun and shows
        // for any other state, or for null.
        boolean playing = playerState == AdPlayer.PlayerState.STATE_PLAY
                || playerState == AdPlayer.PlayerState.STATE_PAUSE
                || playerState == AdPlayer.PlayerState.STATE_BUFFERING;
        coverImage.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (nativeItem != null) {
            // The thumbnail is reloaded on every rebind while an item is set, whichever setter
            // caused that rebind.
            Glide.with(coverImage).load(nativeItem.getThumbnailUrl()).into(coverImage);
        }
        muteButton.setSelected(Boolean.TRUE.equals(mute));
        controlsLayout.setVisibility(controllerStatus == CoviVideoView.ControllerStatus.SHOW ? View.VISIBLE : View.GONE);
    }
}
