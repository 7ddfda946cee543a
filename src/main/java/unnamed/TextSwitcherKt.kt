/*
 * Renders an HTML string into the switcher's hidden view, then switches to that view.
 */
package unnamed

import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.text.HtmlCompat

fun TextSwitcher.setHtmlTextAndShowNext(text: String) {
  (this.nextView as TextView).text = HtmlCompat.fromHtml(text, 0)
  // The text is set first so that the incoming view already shows it; a next view that is not a
  // TextView makes the cast throw.
  this.showNext()
}
