package unnamed

/**
 * The annotations target the backing fields, so they are found on the fields, not on the getters.
 */
data class NotificationApp(
        @field:ListDiff.ItemKey val packageName: String,
        @field:ListDiff.ContentKey val isSelected: Boolean
)
