/*
 * A horizontal row of icon, title and reward for one ad, built in code. init lays out the three
 * views. setAdvert must be called for each ad; it fills in the texts, loads the thumbnail with
 * Glide and sets the tap that opens OfferwallActivity with the ad.
 */
package com.quatavo.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braroto.quatavo.ads.model.Ad
import com.bumptech.glide.Glide
import com.quatavo.ui.OfferwallActivity
import unnamed.AdMediaCache
import java.text.DecimalFormat

/**
 * The premium ad shown above the in-house offerwall list: icon, title and reward; a tap opens the
 * ad's participation screen.
 */
class OfferwallPremiumItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context).apply {
        setTextColor(Color.parseColor("#FF222222"))
        typeface = Typeface.DEFAULT_BOLD
    }
    private val reward = TextView(context).apply { setTextColor(Color.parseColor("#FF3D7BFF")) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The icon size and the padding are in dp converted to pixels. At density 2, the icon is
        // 112 px and the gap is 24 px.
        val size = (56 * resources.displayMetrics.density).toInt()
        val gap = (12 * resources.displayMetrics.density).toInt()
        setPadding(gap, gap, gap, gap)
        addView(icon, LayoutParams(size, size))
        // Zero width with weight 1 gives the title all the remaining space, which pushes the
        // reward to the end of the row.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = gap })
        addView(reward, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAdvert(ad: Ad) {
        title.text = ad.titleWithoutTag
        // The pattern groups the digits in threes: a reward of 12345 shows as 12,345, with the
        // separator taken from the default locale.
        reward.text = DecimalFormat("###,###,###").format(ad.reward)
        Glide.with(icon).load(AdMediaCache.getThumbnailUrl(ad.adId)).into(icon)
        // Calling setAdvert again replaces the listener, so a tap always opens the most recently
        // set ad.
        setOnClickListener {
            context.startActivity(Intent(context, OfferwallActivity::class.java).apply {
                // NEW_TASK lets the activity start from a context that is not an activity.
                // SINGLE_TOP reuses OfferwallActivity if it is already on top.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("advertisement_object", ad)
            })
        }
    }
}
