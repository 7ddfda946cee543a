/*
 * Stores dialog attributes as a Parcelable under the "attributes" key of a DialogFragment's
 * arguments and reads them back. withDialogAttributes builds an Attributes from resource ids and
 * literal strings, then saves it through putAttributes. attributes() reads the value back.
 * resolveStrings later fills blank texts from their resource ids with a Context, so it must run
 * before the texts are shown.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.braroto.common.util.dialog.Attributes

public fun <T : DialogFragment> T.attributes(): Attributes {
    // When the fragment has no arguments, this stores default attributes (style ONE, all ids 0,
    // texts null) and returns those. Arguments that exist without the key make the !! below throw.
    val arguments = arguments ?: withDialogAttributes().requireArguments()
    return arguments.getParcelable<Parcelable>("attributes")!! as Attributes
}

fun Attributes.resolveStrings(context: Context) {
    // Literal text takes priority. A resource is looked up only when the text is null or blank and
    // the id is nonzero, so titleText "" with titleTextRes set ends up with the resource string.
    if (titleText.isNullOrBlank() && titleTextRes != 0) {
        titleText = context.getString(titleTextRes)
    }
    if (bodyText.isNullOrBlank() && bodyTextRes != 0) {
        bodyText = context.getString(bodyTextRes)
    }
    if (captionText.isNullOrBlank() && captionTextRes != 0) {
        captionText = context.getString(captionTextRes)
    }
    if (secondaryButtonText.isNullOrBlank() && secondaryButtonTextRes != 0) {
        secondaryButtonText = context.getString(secondaryButtonTextRes)
    }
    if (primaryButtonText.isNullOrBlank() && primaryButtonTextRes != 0) {
        primaryButtonText = context.getString(primaryButtonTextRes)
    }
}

public fun <T : DialogFragment> T.withDialogAttributes(
    buttonType: DialogStyle = DialogStyle.ONE,
    @DrawableRes icon: Int = 0,
    @StringRes titleTextRes: Int = 0,
    titleText: String? = null,
    @StringRes bodyTextRes: Int = 0,
    bodyText: String? = null,
    @StringRes captionTextRes: Int = 0,
    captionText: String? = null,
    @StringRes secondaryButtonTextRes: Int = 0,
    secondaryButtonText: String? = null,
    @StringRes primaryButtonTextRes: Int = 0,
    primaryButtonText: String? = null
): T {
    val attr = Attributes(
        buttonType = buttonType,
        icon = icon,
        titleTextRes = titleTextRes,
        titleText = titleText,
        bodyTextRes = bodyTextRes,
        bodyText = bodyText,
        captionTextRes = captionTextRes,
        captionText = captionText,
        secondaryButtonTextRes = secondaryButtonTextRes,
        secondaryButtonText = secondaryButtonText,
        primaryButtonTextRes = primaryButtonTextRes,
        primaryButtonText = primaryButtonText
    )
    putAttributes(attr)
    return this
}

public fun <T : DialogFragment> T.putAttributes(attributes: Attributes): T {
    // Existing arguments are reused, so other keys survive and only the "attributes" entry is
    // replaced.
    arguments = (arguments ?: Bundle()).also {
        it.putParcelable("attributes", attributes)
    }
    return this
}
