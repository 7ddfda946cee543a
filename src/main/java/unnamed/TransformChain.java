/*
 * Abstract Lottie keyframe animation whose keyframe values and output values share the type T;
 * subclasses compute a value from each keyframe.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class TransformChain<T> extends BaseKeyframeAnimation<T, T> {

	public TransformChain(List<? extends Keyframe<T>> keyframes) {
		super(keyframes);
	}
}
