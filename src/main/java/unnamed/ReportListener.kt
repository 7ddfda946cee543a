package unnamed

/**
 * Callbacks reporting whether a submitted report succeeded or failed.
 */
interface ReportListener : BaseView {

	fun onReportSent()

	fun onReportFailed()

}
