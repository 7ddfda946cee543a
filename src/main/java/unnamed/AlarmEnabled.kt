package unnamed

/**
 * One switch of the push-alarm settings screen: its label, the push topic it stands for, whether
 * it is on, and what a toggle does (onToggle(item, checked)).
 */
data class AlarmEnabled(
    val title: String,
    val topic: String,
    var enabled: Boolean,
    val onToggle: (AlarmEnabled, Boolean) -> Unit
)
