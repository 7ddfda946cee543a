/*
 * Holds the views of the video player layout for a binding subclass and offers two ways to get
 * one: inflate a new layout or bind a view already inflated. Every inflate overload ends in the
 * four-argument one, which has ViewDataBinding inflate view_video and return the binding subclass
 * that the data-binding library maps to that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.exoplayer2.ui.PlayerView;

/** Data-binding base of layout view_video (the generated abstract binding that ExoPlayerBinding implements). */
public abstract class PlayerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ViewAutoViewBinding mboundView1;

    @NonNull
    public final android.view.View exoPlayerTouchView;

    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayerView;

    @NonNull
    public final unnamed.OverlayBinding mboundView2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Only stores the views found in the inflated tree; _localFieldCount tells ViewDataBinding how
     * many observable fields this binding watches.
     */
    protected PlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewAutoViewBinding mboundView1, android.view.View exoPlayerTouchView, com.google.android.exoplayer2.ui.PlayerView exoPlayerView, unnamed.OverlayBinding mboundView2, androidx.constraintlayout.widget.ConstraintLayout mboundView0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView1 = mboundView1;
        this.exoPlayerTouchView = exoPlayerTouchView;
        this.exoPlayerView = exoPlayerView;
        this.mboundView2 = mboundView2;
        this.mboundView0 = mboundView0;
    }


    @NonNull
    public static PlayerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the app-wide default component, so callers need not
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlayerBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.view_video, root, attachToRoot, component);
    }

    @NonNull
    public static PlayerBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root and attachToRoot false, no parent layout params apply and the view is
        // added nowhere; the caller attaches the returned root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerBaseBinding bind(@NonNull View view) {
        // The lookup is keyed by the view_video id, so the view must come from that layout for the
        // cast to hold.
        return (PlayerBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_video);
    }
}
