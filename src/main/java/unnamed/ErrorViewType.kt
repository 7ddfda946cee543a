package unnamed

/** What a stream shows in place of its list: nothing, loading, empty or a network error. */
enum class ErrorViewType {
    NONE,
    LOADING,
    EMPTY_VIEW,
    NETWORK_ERROR
}
