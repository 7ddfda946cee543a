package unnamed

/**
 * Implementers also take on every member declared by PagePresenter.
 */
interface ResultListener2 : PagePresenter {
  fun onResult(nickname: String, title: String, views: Int, comments: Int)
}
