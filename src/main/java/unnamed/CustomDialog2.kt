/*
 * Builds an Android dialog from a Builder that holds optional texts, views, listeners, colors and
 * spacing. The constructor inflates the layout, then shows each part the Builder supplies and
 * hides each part it leaves null. Builder values are read only inside that constructor. Steps run
 * in a fixed order, and some later steps overwrite earlier ones: the close container's visibility,
 * the divider's visibility and the button bar's padding. Text and listener given to the positive
 * setters go to the view bound as negativeButton, and the negative ones go to positiveButton.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.braroto.auth.R

class CustomDialog2(activity: Activity) :
    Dialog(activity, R.style.NbtTheme_Dialog) {

    /**
     * Inflated during primary construction, before the secondary constructor's body runs, so every
     * binding access there already finds its views; only the secondary constructor sets it as the
     * content view.
     */
    private val binding: NbtDialogBinding = NbtDialogBinding.inflate(layoutInflater)

    companion object {
        // Runs init on a new Builder, then builds the dialog from it; the dialog is returned
        // without a show() call, so the caller must display it.
        fun show(context: Activity, init: Builder.() -> Unit) = CustomDialog2(Builder(context, init))
    }

    /**
     * Delegates to the primary constructor with the Builder's activity, which applies the
     * NbtTheme_Dialog style and inflates binding; each option is then applied in the order below.
     */
    constructor(builder: Builder) : this(builder.getActivity()) {
        setContentView(binding.root)

        builder.getTitle()?.let {
            binding.headerText.apply {
                // Newlines become <br/> because Html.fromHtml treats a raw newline as whitespace,
                // e.g. "Line1\nLine2" renders on two lines instead of one.
                text =  Html.fromHtml(it.replace("\n", "<br/>"))
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.headerText.visibility = View.GONE
        }

        builder.getSubtitle()?.let {
            binding.messageText.apply {
                text =  Html.fromHtml(it.replace("\n", "<br/>"))
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.messageText.visibility = View.GONE
        }

        // Positive text goes to the view bound as negativeButton, which later also receives the
        // positive listener, text color and typeface, and backgroundColor.
        builder.getPositiveButtonText()?.let {
            binding.negativeButton.apply {
                text =  Html.fromHtml(it.replace("\n", "<br/>"))
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.negativeButton.visibility = View.GONE
        }

        builder.getCloseDialogText()?.let {
            binding.footerText.apply {
                text =  Html.fromHtml(it.replace("\n", "<br/>"))
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.footerText.visibility = View.GONE
        }

        // Negative text lands on positiveButton and also reveals leftButtonContainer and
        // bottomDivider; unlike the texts above, it reaches Html.fromHtml without newlines turned
        // into <br/>.
        builder.getNegativeButtonText()?.let { text ->
            binding.leftButtonContainer.visibility = View.VISIBLE
            binding.bottomDivider.visibility = View.VISIBLE
            binding.positiveButton.text = Html.fromHtml(text)
        } ?: run {
            binding.leftButtonContainer.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
        }

        // The resource is set as iconImage's background, not as its image source.
        builder.getIconRes()?.let { iconRes ->
            binding.iconImage.apply {
                visibility = View.VISIBLE
                setBackgroundResource(iconRes)
            }
        } ?: run {
            binding.iconImage.visibility = View.GONE
        }


            // Content text switches the dialog to a second layout: containerLayout is hidden, and
            // contentLayout shows the text in titleText, with closeImage taking the close
            // listener.
            builder.getContentText()?.let { content ->
                binding.containerLayout.visibility = View.GONE

                binding.contentLayout.visibility = View.VISIBLE
                binding.closeImage.setOnClickListener(builder.getCloseClickListener())
                binding.titleText.apply {
                    text = Html.fromHtml(content)
                    visibility = View.VISIBLE
                }
            } ?: run {
                binding.containerLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
            }

        // addView needs a view with no parent, and Android throws IllegalStateException otherwise,
        // so the same custom or bottom view cannot go into a second dialog built from one Builder
        // while the first still holds it.
        builder.getCustomView()?.let { view ->
            binding.topFrame.apply {
                addView(view)
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.topFrame.visibility = View.GONE
        }

        builder.getBottomView()?.let { view ->
            binding.bottomFrame.apply {
                addView(view)
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.bottomFrame.visibility = View.GONE
        }

        // Runs after the content-text branch, so closeVisible sets containerLayout's final
        // visibility whichever way that branch went.
        binding.containerLayout.visibility = if (builder.isCloseVisible()) View.VISIBLE else View.GONE

        // The cast throws ClassCastException unless topFrame's params are MarginLayoutParams.
        builder.getTopMargin()?.let { margin ->
            val layoutParams = binding.topFrame.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = margin
        }

        // Each call replaces one side of buttonBar's padding and rereads the other three from the
        // view, so the four Builder values combine; the defaults give 15, 32, 15 and 24 dp for
        // left, top, right and bottom.
        builder.getPaddingLeft()?.let { binding.buttonBar.setPadding(it, binding.buttonBar.paddingTop, binding.buttonBar.paddingRight, binding.buttonBar.paddingBottom) }
        builder.getPaddingTop()?.let { binding.buttonBar.setPadding(binding.buttonBar.paddingLeft, it, binding.buttonBar.paddingRight, binding.buttonBar.paddingBottom) }
        builder.getPaddingRight()?.let { binding.buttonBar.setPadding(binding.buttonBar.paddingLeft, binding.buttonBar.paddingTop, it, binding.buttonBar.paddingBottom) }
        builder.getPaddingBottom()?.let { binding.buttonBar.setPadding(binding.buttonBar.paddingLeft, binding.buttonBar.paddingTop, binding.buttonBar.paddingRight, it) }

        binding.negativeButton.setOnClickListener(builder.getPositiveClickListener())
        binding.positiveButton.setOnClickListener(builder.getNegativeClickListener())

        // cancelable defaults to true, which lets the Back key cancel the dialog and fire this
        // listener.
        setOnCancelListener(builder.getCancelListener())
        setCancelable(builder.isCancelable())

        // backgroundColor fills rightButtonContainer here and negativeButton further down, while
        // dividerColor fills leftButtonContainer here and positiveButton further down.
        builder.getBackgroundColor()?.let { binding.rightButtonContainer.setBackgroundColor(it) }
        builder.getPositiveButtonTextColor()?.let { binding.negativeButton.setTextColor(it) }
        // Typeface values are style constants such as Typeface.BOLD, applied with a null Typeface
        // so the view's default family takes that style.
        builder.getPositiveButtonTypeface()?.let { binding.negativeButton.setTypeface(null, it) }
        builder.getDividerColor()?.let { binding.leftButtonContainer.setBackgroundColor(it) }
        builder.getNegativeButtonTextColor()?.let { binding.positiveButton.setTextColor(it) }
        builder.getNegativeButtonTypeface()?.let { binding.positiveButton.setTypeface(null, it) }
        // Overrides the divider state set with the negative text: true shows the divider, false
        // makes it INVISIBLE so it still takes its space, and null leaves it as that step set it.
        builder.getDividerVisible()?.let { binding.bottomDivider.visibility = (if (it) View.VISIBLE else View.INVISIBLE) }

        // Comes after the padding steps, so it zeroes buttonBar's padding whatever they set, and
        // it also clears the top margin applied to topFrame earlier.
        if (builder.isRemovePadding()) {
            binding.buttonBar.setPadding(0, 0, 0, 0)

            // The cast throws ClassCastException unless topFrame's params are
            // LinearLayout.LayoutParams.
            val layoutParams = binding.topFrame.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)

            // Assigning layoutParams requests a new layout, so the zeroed margins take effect.
            binding.topFrame.layoutParams = layoutParams
        }

        builder.getBackgroundColor()?.let { binding.negativeButton.setBackgroundColor(it) }
        builder.getDividerColor()?.let { binding.positiveButton.setBackgroundColor(it) }
        builder.getTitleTextColor()?.let { binding.headerText.setTextColor(it) }
        builder.getSubtitleTextColor()?.let { binding.messageText.setTextColor(it) }
        builder.getTitleTypeface()?.let { binding.headerText.setTypeface(null, it) }
        builder.getSubtitleTypeface()?.let { binding.messageText.setTypeface(null, it) }
        // As with topFrame, iconImage's params must be LinearLayout.LayoutParams or the cast
        // throws.
        builder.getIconBottomMargin()?.let {
            val layoutParams = binding.iconImage.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = it
            binding.iconImage.layoutParams = layoutParams
        }

    }

    /**
     * Holds every dialog option as a mutable field; a null option makes the dialog hide that part
     * or keep the layout's own value, and booleans choose between two states.
     */
    class Builder(private var activity: Activity) {

        private var cancelable: Boolean = true
        private var title: String? = null
        private var subtitle: String? = null
        private var customView: View? = null
        private var bottomView: View? = null
        private var removePadding: Boolean = false
        /**
         * The margin and padding defaults come from DisplayUtils.dpToPx, called with the
         * constructor's activity when the Builder is created.
         */
        private var topMargin: Int? = DisplayUtils.dpToPx(activity, 16)
        private var iconRes: Int? = null
        private var paddingLeft: Int? = DisplayUtils.dpToPx(activity, 15)
        private var paddingTop: Int? = DisplayUtils.dpToPx(activity, 32)
        private var paddingRight: Int? = DisplayUtils.dpToPx(activity, 15)
        private var paddingBottom: Int? = DisplayUtils.dpToPx(activity, 24)
        private var positiveClickListener: View.OnClickListener? = null
        private var negativeClickListener: View.OnClickListener? = null
        private var closeClickListener: View.OnClickListener? = null
        private var contentText: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var closeVisible: Boolean = true
        private var closeDialogText: String? = null
        private var backgroundColor: Int? = null
        private var positiveButtonTextColor: Int? = null
        private var positiveButtonTypeface: Int? = null
        private var negativeButtonTextColor: Int? = null
        private var negativeButtonTypeface: Int? = null
        private var dividerColor: Int? = null
        private var titleTextColor: Int? = null
        private var subtitleTextColor: Int? = null
        private var titleTypeface: Int? = null
        private var subtitleTypeface: Int? = null
        private var dividerVisible: Boolean? = null
        private var iconBottomMargin: Int? = null

        /**
         * Runs init with this Builder as receiver after all field defaults are set, so setters
         * called inside it override those defaults.
         */
        constructor(activity: Activity, init: Builder.() -> Unit) : this(activity) {
            init()
        }

        /**
         * Each with* method forwards to the matching setter and returns this, so calls can be
         * chained.
         */
        fun withTitle(title: String): Builder {
            setTitle(title)
            return this
        }

        fun withSubtitle(subTitle: String): Builder {
            setSubtitle(subTitle)
            return this
        }

        fun withCustomView(customView: View): Builder {
            setCustomView(customView)
            return this
        }

        fun withPositiveButtonText(positiveButtonText: String): Builder {
            setPositiveButtonText(positiveButtonText)
            return this
        }

        fun withPositiveClickListener(positiveButtonClickListener: View.OnClickListener): Builder {
            setPositiveClickListener(positiveButtonClickListener)
            return this
        }

        fun withNegativeClickListener(negativeButtonClickListener: View.OnClickListener): Builder {
            setNegativeClickListener(negativeButtonClickListener)
            return this
        }


        fun getActivity() = activity
        fun isCancelable() = cancelable
        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun getTitle() = title
        fun setTitle(title: String?) {
            this.title = title
        }

        fun getSubtitle() = subtitle
        fun setSubtitle(subtitle: String?) {
            this.subtitle = subtitle
        }

        fun getCustomView() = customView
        fun setCustomView(customView: View?) {
            this.customView = customView
        }

        fun getBottomView() = bottomView
        fun setBottomView(bottomView: View?) {
            this.bottomView = bottomView
        }

        fun isRemovePadding() = removePadding
        fun setRemovePadding(removePadding: Boolean) {
            this.removePadding = removePadding
        }

        fun getTopMargin() = topMargin
        fun setIconRes(iconRes: Int?) {
            this.iconRes = iconRes
        }

        fun getIconRes() = iconRes

        fun getPaddingLeft() = paddingLeft

        fun getPaddingTop() = paddingTop

        fun getPaddingRight() = paddingRight

        fun getPaddingBottom() = paddingBottom
        fun getPositiveClickListener() = positiveClickListener
        fun setPositiveClickListener(positiveClickListener: View.OnClickListener?) {
            this.positiveClickListener = positiveClickListener
        }

        fun getNegativeClickListener() = negativeClickListener
        fun setNegativeClickListener(negativeClickListener: View.OnClickListener?) {
            this.negativeClickListener = negativeClickListener
        }

        fun getCloseClickListener() = closeClickListener
        fun getContentText() = contentText
        fun setPositiveButtonText(positiveButtonText: String?) {
            this.positiveButtonText = positiveButtonText
        }

        fun getPositiveButtonText() = positiveButtonText
        fun setNegativeButtonText(negativeButtonText: String?) {
            this.negativeButtonText = negativeButtonText
        }

        fun getNegativeButtonText() = negativeButtonText
        fun getCancelListener() = cancelListener
        fun isCloseVisible() = closeVisible
        fun getCloseDialogText() = closeDialogText
        fun getBackgroundColor() = backgroundColor
        fun setBackgroundColor(backgroundColor: Int?) {
            this.backgroundColor = backgroundColor
        }

        fun getPositiveButtonTextColor() = positiveButtonTextColor
        fun setPositiveButtonTextColor(positiveButtonTextColor: Int?) {
            this.positiveButtonTextColor = positiveButtonTextColor
        }

        fun getPositiveButtonTypeface() = positiveButtonTypeface
        fun setPositiveButtonTypeface(positiveButtonTypeface: Int?) {
            this.positiveButtonTypeface = positiveButtonTypeface
        }

        fun getNegativeButtonTextColor() = negativeButtonTextColor
        fun setNegativeButtonTextColor(negativeButtonTextColor: Int?) {
            this.negativeButtonTextColor = negativeButtonTextColor
        }

        fun getNegativeButtonTypeface() = negativeButtonTypeface

        fun getDividerColor() = dividerColor
        fun setDividerColor(dividerColor: Int?) {
            this.dividerColor = dividerColor
        }

        fun getTitleTextColor() = titleTextColor

        fun getSubtitleTextColor() = subtitleTextColor

        fun getTitleTypeface() = titleTypeface

        fun getSubtitleTypeface() = subtitleTypeface

        fun getDividerVisible() = dividerVisible
        fun setDividerVisible(dividerVisible: Boolean?) {
            this.dividerVisible = dividerVisible
        }

        fun getIconBottomMargin() = iconBottomMargin
    }
}
