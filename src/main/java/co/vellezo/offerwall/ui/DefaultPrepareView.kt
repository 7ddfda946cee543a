/*
 * Shows a preparation overlay with a title, a counter that counts up from zero, and an image or
 * frame animation, then fades itself out. When attached to a window, it works out its display time
 * from the animation frames and schedules an automatic fade on the main looper. It also starts the
 * image on a worker thread, which posts its view work back to the image view. A tap and the
 * scheduled timer both lead to hideWithFade, which fades alpha to zero over 200 ms and then sets
 * the view to GONE.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import co.vellezo.offerwall.R
import co.vellezo.offerwall.utils.CountAnimationTextView
import java.text.DecimalFormat
import unnamed.SdkCore

class DefaultPrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PrepareView(context, attrs, defStyle) {

    /**
     * Read once at construction from session state; a drawable that is not an AnimationDrawable is
     * shown as a static image, and null shows nothing.
     */
    var drawable: Drawable? = SdkCore.sessionState.prepareDrawable
    /**
     * Milliseconds before the auto-hide; onAttachedToWindow replaces it when the drawable is an
     * AnimationDrawable.
     */
    var duration = 1800L
    var textAnimationDuration = 1000L

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_prepare, null).also {
                addView(it)
                it.setOnClickListener(this::onClickSelf)
            }
    }

    override fun showPrepareInfo(title: String?, content: String?, counter: Int) {
        val lblTitle = findViewById<TextView>(R.id.lbl_title)
        if (title != null) {
            lblTitle.text = "지금 받을 수 있는 $title!"
        }
        // A session-level title, when set, overrides the formatted title above.
        if (SdkCore.sessionState.prepareTitle != null) {
            lblTitle.text = SdkCore.sessionState.prepareTitle
        }

        val lblCounter = findViewById<CountAnimationTextView>(R.id.lbl_counter)
        lblCounter.setAnimationDuration(textAnimationDuration)
        // Groups thousands, so a counter of 12345 ends as "12,345" after counting up from 0 over
        // textAnimationDuration ms.
        lblCounter.setDecimalFormat(DecimalFormat("#,###"))
        lblCounter.countAnimation(0, counter)
    }

    private fun onClickSelf(v: View) {
        hideWithFade()
    }

    fun hideWithFade() {
        val ivCounterAnim: ImageView = findViewById(R.id.view_counter_anim)
        try {
            // With no animation set, this access is null and throws; the catch lets the fade go
            // ahead.
            ivCounterAnim.animation.cancel()
        } catch (ignore: Exception) {
            // ignore
        }
        animate().alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .withEndAction {
                hideView()
            }
    }

    private fun hideView() {
        visibility = GONE
    }

    fun startAnimationThread() {
        Thread {
            startCounterAnimation()
        }.start()
    }

    private fun startCounterAnimation() {
        val ivCounterAnim: ImageView = findViewById(R.id.view_counter_anim)
        try {
            if (this.drawable is AnimationDrawable) {
                val animation = this.drawable as AnimationDrawable

                // Plays the frames once instead of looping.
                animation.isOneShot = true

                ivCounterAnim.post {
                    playAnimation(ivCounterAnim, animation)
                }
            } else {
                if (drawable != null) {
                    ivCounterAnim.post {
                        ivCounterAnim.setImageDrawable(drawable)
                    }
                }
            }
        } catch (ignore: OutOfMemoryError) {
            // ignoring
        } catch (ignore: Exception) {
            // ignoring
        }
    }

    private fun playAnimation(ivCounterAnim: ImageView, animation: AnimationDrawable) {
        ivCounterAnim.setBackgroundDrawable(animation)
        animation.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // auto-hide once every frame of the animation has played, plus a short pause
        try {
            if (this.drawable is AnimationDrawable) {
                val animation = this.drawable as AnimationDrawable

                var totalDuration = 0L
                for (i in 0 until animation.numberOfFrames) {
                    totalDuration += animation.getDuration(i).toLong()
                }
                // For example, three frames of 100 ms give 300 + 500 = 800 ms before the
                // auto-hide.
                duration = totalDuration + 500
            }
        } catch (ignore: Exception) {
            // ignore
        }

        try {
            // Must follow the duration update above, because the delay is read when the task is
            // posted.
            scheduleAutoHide()
        } catch (ignore: Exception) {
            // ignore
        }

        startAnimationThread()
    }

    private fun scheduleAutoHide() {
        Thread {
            Handler(Looper.getMainLooper())
                .postDelayed(this::onAutoHide, duration)
        }.start()

    }

    private fun onAutoHide() {
        hideWithFade()
    }
}
