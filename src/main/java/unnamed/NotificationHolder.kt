/*
 * Binds one NotificationEntity into a reused list row and wires its taps. Tapping the content
 * sends the stored pending intent or else launches the app. Tapping the icon calls packageFilter,
 * and the delete button calls delete; each tap is guarded by a 600 ms repeat check. When the text
 * is long, a toggle appears. Expanding it measures the full height at textWidth, which init
 * computes once, and textExpand then animates the height and alpha of textExpanded.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.marginStart
import com.braroto.moves.R
import com.braroto.ncenter.service.NotificationListenerService
import kotlin.math.max
import unnamed.ViewUtils.playPressAnimation

class NotificationHolder(
    adapter: RecyclerViewAdapter,
    private val loadApplicationIcon: (PackageManager, packageName: String, onLoadCompleted: (Drawable) -> Unit) -> Unit,
    private val delete: ((NotificationEntity) -> Unit)?,
    private val packageFilter: ((String) -> Unit)?,
) : RecyclerViewAdapter.ViewHolder<NotificationEntity>(adapter, R.layout.notification_holder) {

    private val binding = AbstractExpandableItemBinding.bind(itemView)
    /**
     * Width available to the body text, used both for counting lines in bind and for measuring the
     * expanded height.
     */
    private var textWidth = 0f

    override fun bind(item: NotificationEntity, position: Int) {
        super.bind(item, position)

        binding.setEntity(item)
        binding.contentContainer.setOnClickListener(object : View.OnClickListener {
            // Belongs to this listener object, which bind recreates, so the guard resets on
            // rebind. Example: a tap at 1000 ms runs, a tap at 1400 ms is dropped because 1400 <
            // 1600, and a tap at 1700 ms runs. The press animation plays on every tap.
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                playPressAnimation(binding.contentContainer)

                val now: Long = System.currentTimeMillis()
                if (now < lastClickTime + 600) {
                    return
                }

                // Any failure is swallowed by getOrDefault, including a null launch intent hitting
                // !! or startActivity throwing, so the tap then does nothing but lastClickTime is
                // still updated.
                runCatching {
                    val packageName = item.packageName

                    // pending intent 가 있으면 이를 통해 열고, 없으면 패키지 열기.
                    runCatching {
                        // A missing map entry is turned into an exception so that recoverCatching
                        // falls back to launching the package. A send that throws falls back the
                        // same way.
                        NotificationListenerService.pendingIntents.get(item.id)?.send()
                            ?: throw IllegalArgumentException("pending intent is null.")
                    }.recoverCatching {
                        context.packageManager.getLaunchIntentForPackage(packageName)!!
                            .also { context.startActivity(it) }
                    }
                }.getOrDefault(Unit)

                lastClickTime = now
            }
        })

        // With a large bitmap, the main icon shows it with a radius equal to its height, and the
        // app icon is loaded twice, once for the badge icon and once for its background. Without a
        // bitmap, the app icon fills the main icon with a third of the height as radius; for
        // example, 48 gives 16.
        if (item.largeIcon != null) {
            binding.smallIconContainer.show()
            binding.smallIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_gray_100))
            binding.largeIcon.apply {
                setRadius(layoutParams.height)
                setImageBitmap(item.largeIcon?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
            }
            loadApplicationIcon(context.packageManager, item.packageName) {
                binding.smallIcon.setImageDrawable(it)
            }
            loadApplicationIcon(context.packageManager, item.packageName) {
                binding.smallIconBackground.setImageDrawable(it)
            }
        } else {
            binding.smallIconContainer.hide()
            binding.largeIcon.run {
                setRadius(layoutParams.height / 3)
            }
            loadApplicationIcon(context.packageManager, item.packageName) {
                binding.largeIcon.setImageDrawable(it)
            }
        }

        binding.largeIcon.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                playPressAnimation(binding.largeIcon)

                val now: Long = System.currentTimeMillis()
                if (now < lastClickTime + 600) {
                    return
                }

                packageFilter?.invoke(item.packageName)

                lastClickTime = now
            }
        })

        // Reset on every bind because a reused holder may still show the previous item's expanded
        // text or toggle.
        binding.textContainer.setVisible(!item.text.isNullOrBlank())
        binding.textExpanded.hide()
        binding.textExpanded.text = item.text
        binding.toggle.hide()
        setExpanded(false)

        // Counting stops at maxLines + 1, which is enough to tell whether the text after parseHtml
        // overflows. With maxLines 2, a result of 3 shows the toggle.
        val lineCount = binding.text.measureLineCount(textWidth, item.text?.parseHtml()?.toString(), binding.text.maxLines + 1)
        binding.toggle.setVisible(lineCount > binding.text.maxLines)
        binding.toggle.setOnClickListener(::onExpandClick)
        binding.textExpanded.setOnClickListener(::onCollapseClick)

        binding.postTime.text = item.formatPostTimeEnglish()

        binding.delete.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                playPressAnimation(binding.delete)

                val now: Long = System.currentTimeMillis()
                if (now < lastClickTime + 600) {
                    return
                }

                delete?.invoke(item)

                lastClickTime = now
            }
        })
    }

    /**
     * Runs at construction, before any bind, so textWidth is ready for the first measurement. It
     * is the screen width minus both root paddings, both container paddings and the title's start
     * margin, e.g. 1080 - 16 - 24 - 56 - 24 - 16 = 944.
     */
    init {
        textWidth = context.getScreenWidth().toFloat() -
                binding.root.paddingStart -
                binding.contentContainer.paddingStart -
                binding.title.marginStart -
                binding.contentContainer.paddingEnd -
                binding.root.paddingEnd
    }

    private fun onExpandClick(view: View) {
        if (binding.textExpanded.text.isNullOrBlank()) {
            return
        }

        // performClick on textExpanded goes to onCollapseClick, which bind set, so an ellipsized
        // expanded text collapses instead of expanding again.
        if (binding.textExpanded.isEllipsized) {
            binding.textExpanded.performClick()
            return
        }

        val expandedHeight: Int = binding.textExpanded.measureTextHeight(textWidth.toInt())

        textExpand(binding.text.measuredHeight, expandedHeight)
        setExpanded(true)
    }

    private fun onCollapseClick(view: View) {
        // Starts from the height the last animation left in layoutParams and ends at the collapsed
        // text's measured height.
        textExpand(binding.textExpanded.layoutParams.height, binding.text.measuredHeight)
        setExpanded(false)
    }

    private fun onExpandAnimationUpdate(expandedHeight: Int, animator: ValueAnimator) {
        val height: Int = animator.animatedValue as Int
        binding.textExpanded.apply {
            layoutParams.apply { this.height = height }
            requestLayout()

            val heightDiff = expandedHeight - binding.text.measuredHeight
            // Alpha runs from 0 at the collapsed height to 1 at the full height. With collapsed
            // 100 and expanded 300, a height of 200 gives 1 - 100/200 = 0.5.
            val alpha = 1f - (expandedHeight - height).toFloat() / heightDiff.toFloat()
            this.alpha = alpha
        }
    }

    fun textExpand(from: Int, to: Int) {
        // The larger end is always the expanded height, so the same alpha formula works in both
        // directions.
        val expandedHeight = max(from, to)

        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { animation -> onExpandAnimationUpdate(expandedHeight, animation) }

            interpolator = DecelerateInterpolator()
            duration = 200

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Expanding shows textExpanded before the first frame. Collapsing hides it
                    // only at the end and restores WRAP_CONTENT, so the view does not keep the
                    // last animated height.
                    if (from < to) {
                        binding.textExpanded.show()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (from > to) {
                        binding.textExpanded.hide()
                        binding.textExpanded.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    fun setExpanded(expanded: Boolean) {
        binding.toggle.isSelected = expanded
        binding.toggleExpand.setVisible(!expanded)
        binding.toggleCollpase.setVisible(expanded)
    }
}
