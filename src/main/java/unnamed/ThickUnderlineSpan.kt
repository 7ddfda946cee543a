/*
 * Draws a coloured underline of a set thickness by calling TextPaint's two-argument
 * setUnderlineText through reflection.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class ThickUnderlineSpan(private val color: Int, private val underlineThickness:Float) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        try {
            // If the lookup or the call throws, including when paint is null, a plain default
            // underline is used instead.
            val setUnderline = TextPaint::class.java.getMethod(
                "setUnderlineText",
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType
            )
            setUnderline.invoke(paint, color, underlineThickness)
        } catch (e: Exception) {
            paint?.isUnderlineText = true
        }
    }
}
