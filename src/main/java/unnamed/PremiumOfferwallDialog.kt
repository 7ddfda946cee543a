/*
 * Builds a small dialog in code: a white vertical layout with the title, the reward text and two
 * buttons. close only dismisses; open does nothing until setAd fills the texts and wires it to
 * dismiss the dialog and start OfferwallActivity with the ad.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.braroto.quatavo.ads.model.Ad
import com.quatavo.ui.OfferwallActivity
import java.text.DecimalFormat

/**
 * Announces the premium offerwall ad once: its title and reward, a button that opens the ad and
 * one that closes the dialog.
 */
class PremiumOfferwallDialog(private val activity: Activity) : Dialog(activity) {
    private val title = TextView(activity).apply {
        setTextColor(Color.parseColor("#FF222222"))
        typeface = Typeface.DEFAULT_BOLD
        textSize = 17f
        gravity = Gravity.CENTER
    }
    private val reward = TextView(activity).apply {
        setTextColor(Color.parseColor("#FF3D7BFF"))
        textSize = 15f
        gravity = Gravity.CENTER
    }
    private val open = Button(activity).apply { text = "참여하기" }
    private val close = Button(activity).apply { text = "닫기" }

    init {
        // Converts 16 dp to pixels for the padding: at density 2.0 this gives 32 px, and toInt
        // drops any fraction.
        val gap = (16 * activity.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(gap, gap, gap, gap)
            setBackgroundColor(Color.WHITE)
            addView(title)
            addView(reward)
            addView(open)
            addView(close)
        })
        close.setOnClickListener { dismiss() }
    }

    fun setAd(ad: Ad) {
        title.text = ad.titleWithoutTag
        // Groups thousands with commas: a reward of 12500 shows as 12,500.
        reward.text = DecimalFormat("###,###,###").format(ad.reward)
        open.setOnClickListener {
            dismiss()
            activity.startActivity(Intent(activity, OfferwallActivity::class.java).apply {
                // SINGLE_TOP reuses OfferwallActivity when it is already on top of the task,
                // handing it this intent through onNewIntent instead of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("advertisement_object", ad)
            })
        }
    }
}
