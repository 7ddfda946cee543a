package unnamed;

import java.util.List;

public class TextKeyframeAnimation extends TransformChain<TextDocument> {
    public TextKeyframeAnimation(List<Keyframe<TextDocument>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextDocument getValue(Keyframe<TextDocument> keyframe, float keyframeProgress) {
        if (valueCallback == null) {
            // Without a callback, text does not interpolate. The start document holds until
            // progress is exactly 1, then the end value is used if present.
            if (keyframeProgress == 1f && keyframe.endValue != null) {
                return keyframe.endValue;
            }
            return keyframe.startValue;
        }

        // A missing end frame becomes Float.MAX_VALUE and a missing end value becomes the start
        // value, so the callback never sees null ends.
        return valueCallback.getValueInternal(
                keyframe.startFrame,
                keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame,
                keyframe.startValue,
                keyframe.endValue == null ? keyframe.startValue : keyframe.endValue,
                keyframeProgress, getLinearKeyframeProgress(), getProgress());
    }

    public void setTextValueCallback(final ValueCallback2<String> textValueCallback) {
        // Wraps the text callback into one that yields a whole document for each frame
        final FrameInfo<String> frameInfo = new FrameInfo<>();
        // This document and the FrameInfo above are reused on every frame. A caller that keeps a
        // result must copy it before the next frame.
        final TextDocument emptyTextDocument = new TextDocument();
        super.setValueCallback(new ValueCallback2<TextDocument>() {
            @Override public TextDocument getValue(FrameInfo<TextDocument> frameInfo2) {
                frameInfo.set(
                        frameInfo2.getStartFrame(),
                        frameInfo2.getEndFrame(),
                        frameInfo2.getStartValue().text,
                        frameInfo2.getEndValue().text,
                        frameInfo2.getLinearKeyframeProgress(),
                        frameInfo2.getInterpolatedKeyframeProgress(),
                        frameInfo2.getOverallProgress());

                String value = textValueCallback.getValue(frameInfo);
                // Style comes from the end document only at interpolated progress exactly 1, which
                // matches the no-callback rule above.
                TextDocument startDocument = frameInfo2.getInterpolatedKeyframeProgress() == 1 ? frameInfo2.getEndValue() : frameInfo2.getStartValue();
                emptyTextDocument.set(value, startDocument.fontName, startDocument.size,
                        startDocument.justification, startDocument.tracking, startDocument.lineHeight, startDocument.baselineShift,
                        startDocument.color, startDocument.strokeColor, startDocument.strokeWidth, startDocument.strokeOverFill,
                        startDocument.boxPosition, startDocument.boxSize);
                return emptyTextDocument;
            }
        });
    }
}
