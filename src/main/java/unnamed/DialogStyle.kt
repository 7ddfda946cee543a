package unnamed

/**
 * Button layout of the app's dialogs (NbtDialog, NbtBottomSheetDialog): no buttons, one button, or two
 * buttons (plain, highlighted primary, or with a check box). The bindings show the button row when
 * [isVisible] / [buttonOrientation] is true.
 */
enum class DialogStyle(val isVisible: Boolean) {
    NONE(false),
    ONE(true),
    TWO(true),
    TWO_HIGHLIGHTED(true),
    TWO_CHECKBOX(true);

    val buttonOrientation: Boolean
        get() = isVisible
}
