/*
 * Lists puzzles in a RecyclerView, with native ads placed through the adapter, and handles
 * blocking update and error dialogs. onCreate builds the binding and the list, then creates the
 * presenter. The presenter pushes results back through showItems, showTtAd, showMaxAd and the
 * dialog methods, and onResume and onPause start and stop it. Tapping an item calls
 * moveToPuzzleDetail through the adapter's lambda. The dialog field holds the current blocking
 * dialog; its button handlers in the companion dismiss it and finish the activity.
 */
package com.quatavo.ui.puzzle.list

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.quatavo.model.PuzzleState
import com.quatavo.ui.mvp.MvpBaseActivity
import com.quatavo.ui.puzzle.deatil.PuzzleActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.quatavo.ui.widget.BaseDialog
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.DimenUtils
import unnamed.ListActions
import unnamed.Logger2
import unnamed.MaxNativeAdManager
import unnamed.PuzzleListView
import unnamed.PangleFeedAdLoader
import unnamed.Puzzle
import unnamed.PuzzleAdapter
import unnamed.PuzzleFragmentPresenter
import unnamed.ToastUtils
import unnamed.ViewDataBindingBase
import unnamed.screenWidth

class PuzzleListActivity : MvpBaseActivity<ListActions>(), PuzzleListView {

    /**
     * Adds spacing around list items. The first row gets no side or bottom spacing, and every
     * later row gets 15dp on the left and right and 5dp below.
     */
    class ItemSpacingDecoration10 : RecyclerView.ItemDecoration() {

        val sideSpacing =
            DimenUtils.toPx("15dp").toInt()
        val bottomSpacing =
            DimenUtils.toPx("5dp").toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemPosition = parent.getChildLayoutPosition(view)
            // Position 0 keeps zero horizontal and bottom offsets, so the first row spans the full
            // width and sits flush with the padded top.
            if (itemPosition == 0) {
                outRect.top = 0
            } else {
                outRect.left = sideSpacing
                outRect.right = sideSpacing
                outRect.bottom = bottomSpacing
            }
        }
    }

    companion object {

        val TAG = Logger2.makeTag(PuzzleListActivity::class.java)

        /**
         * Opens the store page for this package, then finishes the activity whether or not the
         * store intent could be started.
         */
        private fun onUpdateConfirm(that: PuzzleListActivity, view: View) {
            try {
                that.dialog?.dismiss()

                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + that.packageName)
                )
                that.startActivity(marketIntent)
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            that.finish()
        }

        /**
         * Declining the update also finishes the activity, so the list cannot be used without
         * updating.
         */
        private fun onUpdateCancel(that: PuzzleListActivity, view: View) {
            that.dialog?.dismiss()
            that.finish()
        }

        /**
         * Finishes the activity even if dismissing the dialog fails.
         */
        private fun onErrorConfirm(that: PuzzleListActivity, view: View) {
            try {
                that.dialog?.dismiss()
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            that.finish()
        }

    }

    lateinit var presenter: ListActions

    lateinit var binding: ViewDataBindingBase

    /**
     * Holds the current update or error dialog so the companion handlers and onDestroy can dismiss
     * it.
     */
    var dialog: Dialog? = null

    override fun showUpdateDialog(message: String?) {
        try {
            val title = getString(R.string.app_name)

            dialog = BaseDialog(this).apply {
                setTitleText(title)
                // takeUnless turns a null or blank message into null, and the elvis falls back to
                // the default update text.
                setMessage(message.takeUnless { it.isNullOrBlank() }
                    ?: getString(R.string.dialog_update_message))
                // The dialog cannot be cancelled, so the user must choose update or cancel, and
                // both of these end the activity.
                setCancelable(false)
                setSubmitText(getString(R.string.app_update_ok))
                setSubmitListener { onUpdateConfirm(this@PuzzleListActivity, it) }
                setCancelText(getString(R.string.app_update_cancel))
                setCancelListener { onUpdateCancel(this@PuzzleListActivity, it) }
                show()
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
            // If the update dialog cannot be built, the activity finishes. The error dialog below
            // only logs in the same case and keeps the activity open.
            finish()
        }
    }

    override fun showErrorDialog(message: String?) {
        try {
            val title = getString(R.string.app_name)
            dialog = BaseDialog(this).apply {
                setTitleText(title)
                setMessage(message.takeUnless { it.isNullOrBlank() } ?: getString(R.string.err_connection_refused))
                setCancelable(false)
                setSubmitText(getString(R.string.popup_dlg_ok))
                setSubmitListener { onErrorConfirm(this@PuzzleListActivity, it) }
                hideCancelButton()
                show()
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    override fun showErrorCodeDialog(errorCode: Int) {
        // Codes -2 and -3 share the data-processing text, and -4 and any unknown code share the
        // connection-refused text. For example, -1 shows the connection-failed text.
        val message: String = when (errorCode) {
            -1 -> getString(R.string.err_connection_failed)
            -2 -> getString(R.string.err_data_processing)
            -3 -> getString(R.string.err_data_processing)
            -4 -> getString(R.string.err_connection_refused)
            else -> getString(R.string.err_connection_refused)
        }

        showErrorDialog(message)
    }

    /**
     * Built on first use. Each item click goes to moveToPuzzleDetail.
     */
    val adapter: PuzzleAdapter by lazy {
        PuzzleAdapter({ puzzle: Puzzle ->
            moveToPuzzleDetail(puzzle)
        })
    }

    override fun showItems(puzzles: List<Puzzle>) {
        // An empty result shows a toast and closes the screen instead of showing an empty list.
        if (puzzles.isNotEmpty()) {
            adapter.setPuzzles(puzzles)
        } else {
            ToastUtils.showToastRes(this, R.string.empty_puzzle_list)
            finish()
        }
    }

    override fun showTtAd(nativeAd: TTFeedAd) {
        adapter.setTtNativeAd(nativeAd)
    }

    override fun showMaxAd(nativeAd: MaxNativeAdView) {
        adapter.setMaxNativeAd(nativeAd)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ViewDataBindingBase.inflate(layoutInflater)

        setContentView(binding.root)

        binding.recyclerView.apply {
            adapter = this@PuzzleListActivity.adapter
            addItemDecoration(ItemSpacingDecoration10())

            // Pull the list up by 60/360 of the screen width and pad its content back down
            val topInset = (60F * this@PuzzleListActivity.screenWidth) / 360F
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = -topInset.toInt()

            setPadding(0, (topInset - 0.5F).toInt(), 0, 0)
        }

        val puzzleId: String? = intent?.extras?.getString("puzzle_id")
        // A puzzle_id extra opens that puzzle's detail screen on top right away, and this list
        // still finishes its setup underneath.
        if (!TextUtils.isEmpty(puzzleId)) {
            val i = Intent(this, PuzzleActivity::class.java)
            i.putExtra("puzzle_id", puzzleId)
            startActivity(i)
        }

        hideActionBar()

        // The presenter is created at the end of onCreate. onResume runs after onCreate, so the
        // lateinit presenter is set before onStart is called.
        presenter = PuzzleFragmentPresenter(
            this,
            MaxNativeAdManager(this),
            PangleFeedAdLoader(this)
        )
    }

    override fun onDestroy() {
        presenter.onRefresh()
        presenter.onLoadMore()
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Stops presenter work while the screen is not visible, and onResume starts it again.
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
    }

    override fun refreshItems() {
        adapter.recycleItems()
    }

    fun moveToPuzzleDetail(puzzle: Puzzle) {
        // The click is tracked before the check below, so taps on ended puzzles are also recorded.
        AnalyticsHelper.trackEvent("puzzle_click", pageName, "puzzle_id", puzzle.puzzleId)

        // An ended puzzle can be opened only if its status is COMPLETE. Otherwise the user sees a
        // toast and nothing opens.
        if (puzzle.isEnded && puzzle.status != PuzzleState.COMPLETE) {
            ToastUtils.showToastRes(this, R.string.end_puzzle)
            return
        }

        val intent = Intent(this, PuzzleActivity::class.java)
        // Passes the whole Puzzle object in the intent, unlike the id-only launch in onCreate.
        intent.putExtra("puzzle", puzzle)
        startActivity(intent)
    }

}
