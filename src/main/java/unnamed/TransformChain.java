package unnamed;

import java.util.List;

/**
 * Keyframed value whose input type and output type are both T.
 */
public abstract class TransformChain<T> extends AnimatableValue2<T, T> {

	public TransformChain(List<? extends Keyframe<T>> keyframes) {
		super(keyframes);
	}
}
