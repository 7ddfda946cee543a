/*
 * Shows the puzzle list's top banner image and tints the activity's status bar to match it while
 * the holder is attached. bind loads the image with Glide and, once a bitmap arrives, stores the
 * colour of its first pixel in the root view's tag. onAttached reapplies that stored colour.
 * onDetached restores a white, light-style status bar.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.braroto.moves.R

class PuzzleTopBannerViewHolder(adapter: RecyclerViewAdapter) :
    RecyclerViewAdapter.ViewHolder<String>(adapter, R.layout.holder_puzzle_list_top_banner) {

    private val binding: HolderPuzzleListTopBannerBinding by lazy { HolderPuzzleListTopBannerBinding.bind(itemView) }

    /**
     * updateStatusBar reads this to choose between the banner colour and the default white bar.
     */
    private var attached = false

    override fun onAttached() {
        super.onAttached()

        // This is set before the tag lookup so that updateStatusBar applies the colour instead of
        // resetting it.
        attached = true

        (binding.root.tag as? Int)?.also { updateStatusBar(it) }
    }

    override fun onDetached() {
        super.onDetached()

        attached = false

        // The 0 is ignored: with attached now false, updateStatusBar falls back to the white bar.
        updateStatusBar(0)
    }

    private fun updateStatusBar(@ColorInt color: Int) {
        val ctx = itemView.context
        // Nothing happens when the context is not a live Activity.
        if (ctx.isAlive && ctx is Activity) {
            if (attached) {
                ctx.setStatusBarColor2(color)
                ctx.setLightStatusBarForColor(color)
            } else {
                ctx.setStatusBarColorRes(R.color.color_white_100)
                ctx.setLightStatusBars(true)
            }
        }
    }

    override fun bind(item: String, pos: Int) {
        super.bind(item, pos)

        Glide.with(itemView.context)
            .asBitmap()
            .load(if (item.isNullOrBlank()) R.drawable.img_puzzle_list_top_01 else item)
            .placeholder(R.drawable.img_puzzle_list_top_01)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's normal handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The banner's top-left pixel colour is kept to tint the status bar.
                    resource?.apply {
                        val pixel = getPixel(0, 0)
                        // onAttached reapplies this stored colour when the holder is attached
                        // again, without reloading the image.
                        binding.root.tag = pixel

                        updateStatusBar(pixel)
                    }

                    // Returning false lets Glide still put the bitmap into bannerImage.
                    return false
                }

            }).into(binding.bannerImage)
    }
}
