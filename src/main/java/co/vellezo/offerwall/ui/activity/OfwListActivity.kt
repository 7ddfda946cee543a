/*
 * Hosts the offerwall list screen. It builds the same kind of custom toolbar as the detail screen
 * and titles it from the session state or the brand name. It then reads the launching intent in
 * priority order: a VIEW deep link, then an error message, then a detail URL. Finally it attaches
 * a list pager fragment and a DefaultOfwListPagerPresenter seeded with the tab and tag slugs.
 * One-off actions from the launch intent run only when savedInstanceState is null, so recreation
 * does not repeat them. onNewIntent handles error and URL extras again for an instance that is
 * already running.
 */
package co.vellezo.offerwall.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerPresenter
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import unnamed.DeepLinkRouter
import unnamed.SdkCore
import unnamed.replaceFragment
import unnamed.setupActionBar

class OfwListActivity: BaseActivity() {
  private var actionBarView: View? = null

  fun setToolbarTitle(title: String) {
    try {
      supportActionBar?.customView?.findViewById<TextView>(R.id.lbl_title)?.text = title
    } catch (_: Exception) {
    }
  }

  /**
   * The positive button has a null listener, so tapping it only dismisses the dialog.
   */
  fun showErrorDialog(message: String) {
    VellezoDialog.Builder(this)
      .setMessage(message)
      .setPositiveButton("\ud655\uc778", null)
      .create()
      .show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.Vellezo_AppTheme_NoActionBar)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.vellezo_activity_placement)
    setupActionBar(R.id.toolbar) {
      setDisplayShowCustomEnabled(true)
      setDisplayHomeAsUpEnabled(false)
      setDisplayShowTitleEnabled(false)
      val view = layoutInflater.inflate(R.layout.toolbar_base, null)
      view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener { _ -> finish() }

      SdkCore.placeholderIcon?.let {
        view.findViewById<ImageButton>(R.id.btn_back).setImageDrawable(it)
      }
      actionBarView = view
      setCustomView(actionBarView, ActionBar.LayoutParams(
        ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }
    // Falls back to SdkCore.brandName when the session has no title.
    setToolbarTitle(SdkCore.sessionState.title ?: SdkCore.brandName)

    // Defaults to false and is forced to true in the error branch. The final value is handed to
    // the fragment at the end of onCreate.
    var isSplashShown = intent.getBooleanExtra("IS_SPLASH_SHOWN", false)
    // Any exception while handling the intent is swallowed, so a bad deep link or extra still lets
    // the list screen load.
    try {
      // Only the first matching branch runs, so a deep link wins over ERROR_MESSAGE, which wins
      // over EXTRA_VIEW_URL.
      if (isActionViewIntent) {
        val uri = intent.data!!
        val action = DeepLinkRouter.toIntent(this, uri)
        if (action != null && savedInstanceState == null) {
          startActivity(action)
        }
      } else if (intent.hasExtra("ERROR_MESSAGE")) {
        val msg = intent.getStringExtra("ERROR_MESSAGE") ?: ""
        if (savedInstanceState == null) {
          showErrorDialog(msg)
        }
        // This is set even on recreation, where the dialog itself is not shown again.
        isSplashShown = true
      } else if (intent.hasExtra("EXTRA_VIEW_URL")) {
        val url = intent.getStringExtra("EXTRA_VIEW_URL")
        val title = if (intent.hasExtra("EXTRA_DETAIL_TITLE")) intent.getStringExtra("EXTRA_DETAIL_TITLE") else null
        if (url != null && savedInstanceState == null) {
          // The click tracker is started with null arguments just before the detail page opens.
          SdkCore.clickTracker.startAction(null, null)
          SdkCore.instance?.openDetailPage(url, title)
        }
        // Only an explicit false closes the list: an absent extra or true keeps it. finish() does
        // not stop the rest of onCreate, which still attaches the fragment.
        if (intent.hasExtra("EXTRA_KEEP_PARENT")) {
          val keepParent = intent.getBooleanExtra("EXTRA_KEEP_PARENT", true)
          if (!keepParent) {
            finish()
          }
        }
      }
    } catch (_: Exception) {
    }

    // Example: with no EXTRA_TAB_SLUG extra, or a null value, the tab slug becomes "all".
    val tabSlug = (if (intent.hasExtra("EXTRA_TAB_SLUG"))
      intent.getStringExtra("EXTRA_TAB_SLUG") else null) ?: "all"
    val tagSlug = intent.getStringExtra("EXTRA_TAG_SLUG")

    val fm = supportFragmentManager
    val frameId = R.id.contentFrame
    var fragment = fm.findFragmentById(frameId) as OfwListPagerFragment?
    if (fragment == null || savedInstanceState != null) {
      fragment = getFragmentClass()!!.newInstance()
      replaceFragment(
        fragment = fragment,
        containerId = frameId
      )
    }

    DefaultOfwListPagerPresenter(
      repository = SdkCore.adRepository,
      pagerFragment = fragment!!,
      context = applicationContext).let {
      // The tab slug becomes the current tab, and the possibly null tag slug becomes the pending
      // one.
      it.currentTabSlug = tabSlug
      it.pendingTabSlug = tagSlug
    }
    fragment.isSplashShown = isSplashShown
  }

  /**
   * Unlike onCreate, this skips deep-link routing and the click tracker, and nothing is guarded by
   * saved state.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    try {
      intent?.also {
        if (it.hasExtra("ERROR_MESSAGE")) {
          val msg = it.getStringExtra("ERROR_MESSAGE") ?: ""
          showErrorDialog(msg)
        } else if (it.hasExtra("EXTRA_VIEW_URL")) {
          val url = it.getStringExtra("EXTRA_VIEW_URL")
          val title = if (it.hasExtra("EXTRA_DETAIL_TITLE")) it.getStringExtra("EXTRA_DETAIL_TITLE") else null
          if (url != null) {
            SdkCore.instance?.openDetailPage(url, title)
          }
        }
      }
    } catch (_: Exception) {
    }
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onStart() {
    super.onStart()

    // The title is reapplied on every start, so a title set in SdkCore.sessionState appears when
    // the user returns to this screen.
    setToolbarTitle(SdkCore.sessionState.title ?: SdkCore.brandName)
  }

  override fun onStop() {
    super.onStop()

    if (isFinishing) {
      SdkCore.debugLogger
    }
  }

  fun getFragmentClass(): Class<out OfwListPagerFragment>? {
    return SdkCore.pagerFragmentClass
  }

  // True when the activity was opened through a VIEW intent with data (deep link)
  val isActionViewIntent: Boolean
    get() = intent.data != null && intent.action != null && intent.action == Intent.ACTION_VIEW

}
