/*
 * Shows one native video ad: it inflates a data-bound layout, attaches its player view and the ad
 * tag response to an AdPlayer, and mirrors player state, mute flag and controller status into the
 * binding. Player state changes drive the controller: playing hides it, a load error hides it,
 * calls ErrorListener and releases the player, idle leaves it alone, and every other state shows
 * it. showControllerTemporarily shows the controller for two seconds through a timer kept in
 * disposable, and every other status change disposes that timer first. Detaching from the window
 * releases the player.
 */
package com.braroto.quatavo.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.quatavo.AbstractMainApplication
import com.braroto.moves.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.AccountManager
import unnamed.AdApiContract
import unnamed.AdIdManager
import unnamed.AdPlayer
import unnamed.CoviNativeItem
import unnamed.Logger3
import unnamed.ViewCoviVideoBinding
import unnamed.hideArtwork

class CoviVideoView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, adTagResponse: String, private val nativeItem: CoviNativeItem) : ConstraintLayout(context, attrs, defStyle) {

  companion object {
    val TAG = Logger3.makeTag(CoviVideoView::class.java)
  }

  /* Binding field */
  private val binding = DataBindingUtil.inflate<ViewCoviVideoBinding>(LayoutInflater.from(context), R.layout.view_covi_video, this, true)

  /* Components field */
  private val videoManager: AdPlayer by lazy {
    // Created on first access from the init block, which runs after videoStateListener is
    // assigned; built eagerly above that field, it would register a listener that is not yet set.
    AdPlayer().apply {
      setStateListener(videoStateListener)
    }
  }

  /* Field */
  private var controllerStatus = ControllerStatus.RELEASE

  /* Mute 상태를 저장 */
  private var mute = true

  /**
   * Pending hide timer from showControllerTemporarily; null until that is first called.
   */
  private var disposable: Disposable? = null

  /* Vertical 비디오인 경우에 사용 */
  var verticalVideo = false

  var listener: ErrorListener? = null

  /**
   * Called on every setControllerStatus, even when the status is unchanged.
   */
  var videoControllerStatusListener: ControllerStatusListener? = null

  private val videoStateListener = object: AdPlayer.StateListener {
    override fun onStateChanged(status: AdPlayer.PlayerState) {
      // The binding gets every state, including STATE_IDLE, before the controller status is
      // chosen.
      binding.setPlayerState(status)
      binding.executePendingBindings()

      when(status) {
        AdPlayer.PlayerState.STATE_LOAD_ERROR -> {
          cancelTimerAndSetStatus(ControllerStatus.RELEASE)
          listener?.onError()
          // The listener is notified before the player is released.
          videoManager.release()
        }
        AdPlayer.PlayerState.STATE_PLAY -> cancelTimerAndSetStatus(ControllerStatus.RELEASE)
        AdPlayer.PlayerState.STATE_IDLE -> { /* nothing to do */ }
        else -> cancelTimerAndSetStatus(ControllerStatus.SHOW)
      }
    }
  }

  init {
    binding.setView(this@CoviVideoView)
    binding.playerView.resizeMode = if (nativeItem.videoAspectRatio == CoviNativeItem.VideoAspectRatio.RATIO_9_TO_16) 3 else 0
    val playerView = binding.playerView.also { it.hideArtwork() }
    // mute starts true, so the player is attached muted and binding.setMute below keeps the UI in
    // step.
    videoManager.attachView(playerView, adTagResponse, mute)
    binding.setNativeItem(nativeItem)
    binding.setMute(mute)
    binding.invalidateAll()

    // No ControllerStatusListener can be assigned yet during construction, so this first SHOW
    // reaches only the binding.
    setControllerStatus(ControllerStatus.SHOW)
  }

  constructor(context: Context, adTagResponse: String, nativeItem: CoviNativeItem) : this(context, null, 0, adTagResponse, nativeItem)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Only a player in STATE_STOP gets ensurePlayer; this pairs with onDetachedFromWindow, which
    // releases the player.
    if (videoManager.currentState == AdPlayer.PlayerState.STATE_STOP) {
      videoManager.ensurePlayer()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    videoManager.release()
  }

  private fun setControllerStatus(controllerStatus: ControllerStatus) {
    this.controllerStatus = controllerStatus
    binding.setControllerStatus(controllerStatus)
    binding.executePendingBindings()

    videoControllerStatusListener?.onStatusChanged(controllerStatus)
  }


  private fun setMute(mute: Boolean) {
    // Acts only on a change, so calling setMuted(true) before any unmute does nothing, not even
    // videoManager.setMuted.
    if (this.mute != mute) {
      this.mute = mute
      binding.setMute(mute)
      binding.executePendingBindings()
      videoManager.setMuted(mute)
    }
  }

  // region Util methods --------------------------------------------------------------------------

  fun openLanding(uri: String, landingTrackingUrl: String) {
    context.startActivity(AbstractMainApplication.createIntent(context, uri))
    // The tracking fetch result is ignored by TrackingCallback.
    AdIdManager.getApi().fetchUrl(context, landingTrackingUrl, TrackingCallback())
  }

  fun bindLandingClick(container: ViewGroup?, landingUrl: String?, landingTrackingUrl: String?) {
    // If any argument is null, no listener is set and any listener already on the container stays.
    if (container == null) return
    if (landingUrl == null) return
    if (landingTrackingUrl == null) return

    container.setOnClickListener {
      openLanding(landingUrl, landingTrackingUrl)
    }
  }

  fun showControllerTemporarily() {
    // Disposing the old timer restarts the window: calls at 0 ms and 1500 ms hide the controller
    // at 3500 ms, not at 2000 ms.
    disposable?.dispose()
    setControllerStatus(ControllerStatus.SHOW)

    disposable = Single.timer(2000, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          setControllerStatus(ControllerStatus.RELEASE)
        }, {
          // On error the timer is only logged and the controller stays shown.
          Logger3.debug(TAG, "error=%s", it.message)
        })
  }

  fun cancelTimerAndSetStatus(controllerStatus: ControllerStatus) {
    // Disposing first stops a pending timer from later overwriting this status with RELEASE.
    disposable?.dispose()
    setControllerStatus(controllerStatus)
  }

  fun release() {
    // Resets only the controller status; the player itself is released in onDetachedFromWindow or
    // on a load error.
    cancelTimerAndSetStatus(ControllerStatus.RELEASE)
  }

  // endregion

  fun isNativeVertical() = nativeItem.videoAspectRatio == CoviNativeItem.VideoAspectRatio.RATIO_9_TO_16

  // region Video manager methods -----------------------------------------------------------------

  fun setMuted(muted: Boolean) {
    setMute(muted)
  }

  fun pausePlayback() {
    videoManager.pausePlayback()
  }

  fun resumePlayback() {
    videoManager.startPlayback()
  }

  fun stopPlayback() {
    videoManager.restartPlayback()
  }

  fun start() {
    videoManager.syncPlayWhenReady()
  }

  // endregion

  // region Callback ------------------------------------------------------------------------------

  class TrackingCallback: AdApiContract.AdCallback<String>() {
    /**
     * The landing tracking request's outcome is not acted on, whether it fails or succeeds.
     */
    override fun onFailure() {
      // nothing to do
    }

    override fun onSuccess(result: String?) {
      // nothing to do
    }
  }

  // endregion

  // region Interface -----------------------------------------------------------------------------

  interface ErrorListener {

    fun onError()
  }

  interface ControllerStatusListener {

    fun onStatusChanged(status: ControllerStatus)
  }

  // endregion

  // region Enum ----------------------------------------------------------------------------------

  enum class ControllerStatus(private val status: Int) {

    RELEASE(0),
    SHOW(1)
  }

  // endregion
}
