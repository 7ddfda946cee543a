package unnamed

import com.braroto.common.widget.HeaderView

/** Back to the plain header: shown, icons and labels hidden, both sides enabled, no right icon. */
fun HeaderView.resetLayout() {
    setVisible(true)
    setVisibleLeftIcon(false)
    setVisibleLeftLabel(false)
    setVisibleRightIcon(false)
    setVisibleRightLabel(false)
    setEnableLeft(true)
    setEnableRight(true)
    setRightIcon(HeaderView.IconType.NONE)
}
