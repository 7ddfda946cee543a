package unnamed

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.StrikethroughSpan
import org.xml.sax.XMLReader

/**
 * Html.fromHtml's handler for the tags the platform leaves to the app: "strike" / "s" / "del"
 * cross the enclosed text out (time-deal prices).
 */
class HtmlTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        if (!tag.equals("strike", true) && !tag.equals("s", true) && !tag.equals("del", true)) return
        if (opening) {
            // A zero-length mark where the tag opens; the closing tag turns it into the span.
            output.setSpan(StrikeMark(), output.length, output.length, Spannable.SPAN_MARK_MARK)
        } else {
            val mark = output.getSpans(0, output.length, StrikeMark::class.java).lastOrNull() ?: return
            val start = output.getSpanStart(mark)
            output.removeSpan(mark)
            if (start < output.length) {
                output.setSpan(StrikethroughSpan(), start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private class StrikeMark
}
