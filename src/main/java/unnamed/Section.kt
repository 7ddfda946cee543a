package unnamed

/** Which comment input the comment screen shows: the one in the header or the toolbar one. */
enum class Section {
    MAIN,
    TOOLBAR
}
