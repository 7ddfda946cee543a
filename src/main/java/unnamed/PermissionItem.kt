/*
 * Describes one permission row by resource IDs. labelId picks the optional or required label
 * string from isOptional, once at construction.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.braroto.moves.R

data class PermissionItem(
    @DrawableRes val iconId: Int,
    @StringRes val nameId: Int,
    @StringRes val descId: Int,
    @ColorRes val textColor: Int,
    val isOptional: Boolean
) {
    @StringRes val labelId: Int =
        if (isOptional) R.string.permission_optional else R.string.permission_required
}
