/*
 * Data binding adapters and TextView/ImageView helpers. They show a login provider's icon, with
 * one fallback icon for any provider not listed, and render text as HTML or with styled spans. A
 * null provider returns early and leaves the view as it was.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser

@BindingAdapter("bind:socialProviderIcon")
fun TextView.setSocialProviderIcon(provider: NBTUser.Provider?) {
    // Returning here also skips the padding below, so the current drawables and padding stay.
    provider ?: return

    when(provider) {
        NBTUser.Provider.FACEBOOK -> setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login_facebook, 0, 0, 0)
        NBTUser.Provider.GOOGLE -> setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login_google, 0, 0, 0)
        NBTUser.Provider.KAKAO -> setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login_kakao, 0, 0, 0)
        else -> setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login_quatavo, 0, 0, 0)
    }
    // Applied after every non-null provider, so each icon gets the same gap from the text.
    setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.provider_icon_padding))
}

/** The provider's icon on an image view; a null provider leaves it unchanged. */
fun android.widget.ImageView.setProviderIcon(provider: NBTUser.Provider?) {
    provider ?: return
    setImageResource(
        when (provider) {
            NBTUser.Provider.FACEBOOK -> R.drawable.ic_login_facebook
            NBTUser.Provider.GOOGLE -> R.drawable.ic_login_google
            NBTUser.Provider.KAKAO -> R.drawable.ic_login_kakao
            else -> R.drawable.ic_login_quatavo
        }
    )
}

/**
 * Each "\n" becomes "<br/>" before parsing, because HTML parsing treats plain newlines as
 * whitespace and the line breaks would be lost.
 */
@BindingAdapter("app:setTextHtml")
fun TextView.setTextHtml(text: String) {
    this.text = HtmlCompat.fromHtml(text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * The same start and end range gets the underline, the optional bold style and the optional color.
 * SpannableString.setSpan throws if that range falls outside the text.
 */
fun TextView.setSpannedText(text: String, start: Int, end: Int, underlineColor: Int, underlineThickness: Float, foregroundColor: Int = Int.MIN_VALUE, isBold: Boolean = true) {
    val ss = SpannableString(text)
    // Flags of 0 are passed for each span here.
    ss.setSpan(ThickUnderlineSpan(underlineColor, underlineThickness), start, end, 0)
    if (isBold) {
        ss.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
    }
    // Int.MIN_VALUE means no foreground color
    if (foregroundColor != Int.MIN_VALUE) {
        ss.setSpan(ForegroundColorSpan(foregroundColor), start, end, 0)
    }
    this.text = ss
}
