package unnamed

/**
 * Implementers also take on every member declared by BannerListener.
 */
interface ResultListener2 : BannerListener {
  fun onResult(nickname: String, title: String, views: Int, comments: Int)
}
