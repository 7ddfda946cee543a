/*
 * Restyles the default offer-list pager screen. After the base fragment builds its view, it
 * adjusts the tab bar and installs the same custom toolbar as the detail screen. That toolbar's
 * back button finishes the activity, and its help button pushes the tap time into clickSubject. In
 * text icon mode the help button shows a label instead of drawables. It also makes the status bar
 * white with light styling.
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
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerFragment
import unnamed.DisplayMode
import unnamed.SdkCore

open class RenewOfwListPagerFragment : DefaultOfwListPagerFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // These tab bar settings are applied only after the base view has been created.
        tabBar.showType = 1
        tabBar.MIN_HORITONTAL_MARGIN = 20
        tabBar.selectedBold = true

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
                    // Each tap pushes the current time in milliseconds into clickSubject.
                    clickSubject.onNext(System.currentTimeMillis())
                }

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

        setStatusBarColor(Color.WHITE)
        setLightStatusBar()
        return view
    }

}
