package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of a video player's seek-bar part (VideoPlayerBinding.seekBarLayout); declares no views of its own. */
public abstract class VideoSeekBarBinding extends ViewDataBinding {
    protected VideoSeekBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
