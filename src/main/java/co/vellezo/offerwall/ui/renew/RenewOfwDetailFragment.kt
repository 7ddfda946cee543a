/*
 * Shows an ad's detail screen in the renew style. onCreateView inflates the layout and replaces
 * the action bar with a custom toolbar whose back button finishes the activity and whose help
 * button emits a tick. It keeps the ad icon taller than it is wide and stores the root as
 * mainView. bindAd uses mainView, so the view has to be created before an ad is bound. Detail
 * status codes with a known message open a one-button dialog.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.base.detail.DefaultOfwDetailFragment
import unnamed.OfwDetailView
import unnamed.DisplayMode
import unnamed.RewardRepository
import unnamed.SdkCore

open class RenewOfwDetailFragment : DefaultOfwDetailFragment() {

    override fun bindAd(ad: Ad) {
        super.bindAd(ad)

        // Nothing is restyled when the bound ad has no viewItemsInfo.
        this.ad?.viewItemsInfo?.let { itemsInfo ->
            if (!itemsInfo.eventNoticeImage.isNullOrBlank()) {
                mainView.findViewById<View>(R.id.event_head).visibility = View.VISIBLE
            } else {
                mainView.findViewById<View>(R.id.event_head).visibility = View.GONE
            }

            val button = mainView.findViewById<Button>(R.id.btn_call_to_action)
            // The button's background and text colour follow the callToActionEnabled flag.
            if (!itemsInfo.callToActionEnabled) {
                button.setBackgroundResource(R.drawable.renew_call_to_action_button_disable)
                button.setTextColor(resources.getColor(R.color.colorVellezoButtonDisableText))
            } else {
                button.setBackgroundResource(R.drawable.renew_call_to_action_button_enable)
                button.setTextColor(resources.getColor(R.color.colorVellezoButtonEnableText))
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.vellezo_ofw_renew_fragment_detail, container, false) as ViewGroup

        (requireActivity() as? AppCompatActivity)?.let { activity ->
            val toolbarView = this.layoutInflater.inflate(R.layout.renew_ofw_layout_toolbar, null)
            val backButton = toolbarView.findViewById<ImageButton>(R.id.btn_back)
            backButton.setOnClickListener {
                activity.finish()
            }
            val helpButton = toolbarView.findViewById<Button>(R.id.btn_help)
            helpButton?.let { btn ->
                btn.visibility = View.VISIBLE
                btn.setOnClickListener {
                    // Each tap pushes the current time in milliseconds into tickSubject.
                    tickSubject.onNext(System.currentTimeMillis())
                }

                // In text mode the icon drawables are removed and a fixed text label is shown
                // instead.
                if (SdkCore.sessionState.iconType == DisplayMode.Text) {
                    //Set Text Mode
                    btn?.setCompoundDrawables(null, null, null, null)
                    btn?.text = "이용문의"
                }
            }
            activity.supportActionBar?.run {
                setCustomView(toolbarView, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER))
            }

        }

        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                val adImage = rootView.findViewById<ImageView>(R.id.image_icon)
                val adImageLayoutParams = adImage.layoutParams
                // The division happens before the multiplication, so the width is truncated first.
                // A width of 240 gives 20 × 13 = 260, and a width of 250 also gives 260.
                val height = adImage.width / 12 * 13
                // Only a changed height is set: setting it again would request another layout
                // pass and so call this listener forever.
                if (adImageLayoutParams.height != height) {
                    adImageLayoutParams.height = height
                    adImage.layoutParams = adImageLayoutParams
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // bindAd looks up its views through mainView.
        mainView = rootView

        // A white status bar with light-status-bar styling.
        setStatusBarColor(Color.WHITE)
        setLightStatusBar()
        return rootView
    }

    override fun showResultDialog(type: OfwDetailView.DetailStatusCode) {
        // Falls back to a default label when there is no ad or no reward type matches. Only the
        // EXCEED_TIME_CAP message uses it.
        val rewardTypeName = ad?.let { ad ->
            RewardRepository.findById(ad.rewardTypeId)?.name
        } ?: "리워드"

        val message = when {
            (type == OfwDetailView.DetailStatusCode.ALREADY_DONE)-> "이미 참여한 이벤트입니다."
            (type == OfwDetailView.DetailStatusCode.ALREADY_INSTALLED)-> "앱이 이미 설치되어 있습니다."
            (type == OfwDetailView.DetailStatusCode.NOT_FOUND_PLAYSTORE)-> "최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
            (type == OfwDetailView.DetailStatusCode.EXCEED_TIME_CAP)-> "준비된 수량이 모두 소진되었습니다.\n$rewardTypeName 준비가 완료되면\n다시 참여 하실 수 있습니다."
            else -> ""
        }

        // Status codes without a message show no dialog.
        if (message.isEmpty()) {
            return
        }

        VellezoDialog.Builder(context).setMessage(message).setPositiveButton("확인", null).create().show()
    }
}
