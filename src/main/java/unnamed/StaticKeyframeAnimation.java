/*
 * A keyframe-less animation whose value always comes from the value callback. getValue passes
 * defaultValue as both start and end value and the current progress for all three progress
 * arguments, so any keyframe query gives the same result.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends AnimatableValue2<K, A> {

    public StaticKeyframeAnimation(ValueCallback2<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(ValueCallback2<A> valueCallback, @Nullable A defaultValue) {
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
