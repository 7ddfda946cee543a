/*
 * Each method is a command the presenter sends to the screen: list data, popups, upload outcome,
 * the progress dialog and leaving the screen.
 */
package unnamed

/**
 * The post editor screen (PostEditActivity) as CreatePostPresenter sees it.
 */
interface PostEditView {
    var presenter: PostEditPresenter
    fun showBanners(banners: List<Banner>)
    fun showCategories(categories: List<Category>)
    fun showRemoveImagePopup(position: Int)
    fun showUploadFailedPopup()
    fun sendPost()
    fun showPostUploadDone()
    fun closeScreen()
    fun openChannelAndFinish()
    fun showProgressDialog(message: String, cancelable: Boolean)
    fun hideProgressDialog()
}
