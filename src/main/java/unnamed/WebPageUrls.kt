package unnamed

/** Pages of the service's own web that the app opens in its web view. */
object WebPageUrls {
    /** The event board (events and their articles). */
    @JvmStatic
    fun getEventBoardUrl(): String = ApiServer.EVENT.baseUrl + "/event_board"

    /** The notices page; a notice is opened by its article id. */
    @JvmStatic
    fun getNoticeUrl(): String = ApiServer.WEB.baseUrl + "/notices"
}
