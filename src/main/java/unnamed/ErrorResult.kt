package unnamed

/**
 * An error to show to the user: a title and a message (PageView.showError, the network error
 * sheet).
 */
data class ErrorResult(
    val title: String? = null,
    val message: String? = null
)
