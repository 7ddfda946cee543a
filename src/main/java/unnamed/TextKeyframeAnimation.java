/*
 * Animates text documents keyframe by keyframe without interpolating between them. With no value
 * callback, a frame shows the keyframe's start document and switches to the end document only at
 * progress exactly 1. When a callback is set, missing end frames and values are filled in before
 * it is called. setTextValueCallback lets callers supply just the string, which is merged into the
 * style of the current keyframe's document.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class TextKeyframeAnimation extends TransformChain<DocumentData> {
    public TextKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentData getValue(Keyframe<DocumentData> keyframe, float keyframeProgress) {
        if (valueCallback == null) {
            // For example, at progress 0.99 the start document still shows; only at 1.0, and only
            // if an end document exists, does it switch.
            if (keyframeProgress == 1f && keyframe.endValue != null) {
                return keyframe.endValue;
            }
            return keyframe.startValue;
        }

        return valueCallback.getValueInternal(
                keyframe.startFrame,
                keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame,
                keyframe.startValue,
                keyframe.endValue == null ? keyframe.startValue : keyframe.endValue,
                keyframeProgress, getLinearKeyframeProgress(), getProgress());
    }

    public void setTextValueCallback(final LottieValueCallback<String> textValueCallback) {
        // Wraps the text callback into one that yields a whole document for each frame
        final LottieFrameInfo<String> frameInfo = new LottieFrameInfo<>();
        // This document and the LottieFrameInfo above are reused on every frame. A caller that keeps a
        // result must copy it before the next frame.
        final DocumentData emptyTextDocument = new DocumentData();
        super.setValueCallback(new LottieValueCallback<DocumentData>() {
            @Override public DocumentData getValue(LottieFrameInfo<DocumentData> frameInfo2) {
                // Only the text of the start and end documents is passed on; the timing and
                // progress values are unchanged.
                frameInfo.set(
                        frameInfo2.getStartFrame(),
                        frameInfo2.getEndFrame(),
                        frameInfo2.getStartValue().text,
                        frameInfo2.getEndValue().text,
                        frameInfo2.getLinearKeyframeProgress(),
                        frameInfo2.getInterpolatedKeyframeProgress(),
                        frameInfo2.getOverallProgress());

                String value = textValueCallback.getValue(frameInfo);
                // Styling follows the same rule as getValue: the end document at interpolated
                // progress exactly 1, otherwise the start document.
                DocumentData startDocument = frameInfo2.getInterpolatedKeyframeProgress() == 1 ? frameInfo2.getEndValue() : frameInfo2.getStartValue();
                // Only the text comes from the callback; every style field is copied from the
                // chosen document.
                emptyTextDocument.set(value, startDocument.fontName, startDocument.size,
                        startDocument.justification, startDocument.tracking, startDocument.lineHeight, startDocument.baselineShift,
                        startDocument.color, startDocument.strokeColor, startDocument.strokeWidth, startDocument.strokeOverFill,
                        startDocument.boxPosition, startDocument.boxSize);
                return emptyTextDocument;
            }
        });
    }
}
