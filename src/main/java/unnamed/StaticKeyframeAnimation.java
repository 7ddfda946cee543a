/*
 * A keyframe-less animation whose value always comes from the value callback. getValue passes
 * defaultValue as both start and end value and the current progress for all three progress
 * arguments, so any keyframe query gives the same result.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import androidx.annotation.Nullable;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback, @Nullable A defaultValue) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.defaultValue = defaultValue;
    }

    public final A defaultValue;

    @Override public void notifyListeners() {
        // Listeners are notified only when a callback is set, because getValue depends on it.
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override public A getValue() {
        return valueCallback.getValueInternal(0f, 0f, defaultValue, defaultValue, getProgress(), getProgress(), getProgress());
    }

    @Override public float getEndProgress() {
        return 1.0f;
    }

    @Override public A getValueAtProgress(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override public void setProgress(float progress) {
        // Stores the progress without notifying listeners; the end progress is fixed at 1.0.
        this.progress = progress;
    }
}
