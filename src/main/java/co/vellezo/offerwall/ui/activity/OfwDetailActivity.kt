/*
 * Hosts the detail screen for one ad. It sets a theme without an action bar and installs a custom
 * toolbar whose back button finishes the activity. It then attaches a detail fragment of the class
 * configured in SdkCore and builds a DefaultOfwDetailPresenter for it. The ad id comes from the
 * "AD_ID" extra, and an optional ad arrives as JSON in the "AD" extra. The fragment is created
 * only when the container is empty, so a recreated activity reuses the restored fragment while
 * still constructing a new presenter.
 */
package co.vellezo.offerwall.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.detail.DefaultOfwDetailPresenter
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import unnamed.SdkCore
import unnamed.replaceFragment
import unnamed.setupActionBar

class OfwDetailActivity : BaseActivity() {
  private var actionBarView: View? = null

  /**
   * Any failure while finding the title label is swallowed, so calling this before the custom
   * toolbar view exists changes nothing.
   */
  fun setToolbarTitle(title: String) {
    try {
      supportActionBar?.customView?.findViewById<TextView>(R.id.lbl_title)?.text = title
    } catch (_: Exception) {
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme has to be set before super.onCreate so the window is built without an action bar,
    // leaving room for the toolbar set up below.
    setTheme(R.style.Vellezo_AppTheme_NoActionBar)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.vellezo_activity_offerwall_detail)
    // A missing extra yields 0, which is passed on unchanged to both the fragment and the
    // presenter.
    val adId = intent.getIntExtra("AD_ID", 0)

    setupActionBar(R.id.toolbar) {
      setDisplayShowCustomEnabled(true)
      setDisplayHomeAsUpEnabled(false)
      setDisplayShowTitleEnabled(false)
      val view = layoutInflater.inflate(R.layout.toolbar_base, null)
      view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener { _ ->
        finish()
      }
      // When SdkCore supplies a placeholderIcon, it replaces the back button's image.
      SdkCore.placeholderIcon?.let {
        view.findViewById<ImageButton>(R.id.btn_back).setImageDrawable(it)
      }
      actionBarView = view
      setCustomView(actionBarView, ActionBar.LayoutParams(
        ActionBar.LayoutParams.MATCH_PARENT,
        ActionBar.LayoutParams.MATCH_PARENT,
        Gravity.CENTER))
    }

    val fm = supportFragmentManager
    val frameId = R.id.contentFrame
    var fragment = fm.findFragmentById(frameId) as OfwDetailFragment?
    if (fragment == null) {
      // The configured class is force-unwrapped, so a null SdkCore.detailFragmentClass throws
      // here.
      fragment = getFragmentClass()!!.newInstance()
      fragment.arguments = Bundle().apply {
        putInt("AD_ID", adId)
      }
      replaceFragment(
        fragment = fragment,
        containerId = frameId
      )
    }

    // The ad may be passed in as a JSON string
    val ad = if (intent.hasExtra("AD")) Json.decodeFromString<Ad>(intent.getStringExtra("AD") ?: "") else null
    // By this point fragment is either the restored instance or the one just created, so the
    // non-null assertion holds.
    DefaultOfwDetailPresenter(
      adId = adId,
      initialAd = ad,
      adRepository = SdkCore.adRepository,
      view = fragment!!,
      context = applicationContext
    )
  }

  fun getFragmentClass(): Class<out OfwDetailFragment>? {
    return SdkCore.detailFragmentClass
  }

  /**
   * Up navigation is routed through the ordinary back handling.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }
}
