/*
 * Shared base for the auth screens: it sets up a custom header toolbar, shows confirm and error
 * dialogs through a single tracked NbtDialog slot, and drives a lazily created loading dialog.
 * Lifecycle hooks report to Tracker (the intent and start in onCreate, the end in finish) and to
 * Analytics (a page view on each onStart, the back button by pageName). Each dialog call dismisses
 * the previous dialog first, and onDestroy dismisses both dialogs before the activity goes away.
 */
package com.braroto.auth.ui

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.auth.R
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.common.widget.HeaderView
import unnamed.Analytics
import unnamed.DialogShower
import unnamed.DialogStyle
import unnamed.LoadingDialog
import unnamed.Tracker
import unnamed.screenName

abstract class BaseActivity : AppCompatActivity(), DialogShower {

    /**
     * Holds the one dialog shown by showDialog or showErrorDialog; each new call dismisses and
     * replaces it, and onDestroy clears it.
     */
    var dialog: NbtDialog? = null
    var headerView: HeaderView? = null
    val tracker = Tracker()
    /**
     * Computed once at construction; subclasses may override it, and it names the page in
     * trackPageView and in back-button analytics.
     */
    open val pageName: String = this.screenName()

    /**
     * Created on first use; onDestroy accesses it, so it gets created there even if it was never
     * shown.
     */
    val loadingDialog by lazy {
        LoadingDialog(this)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHeaderBackClicked(v: View) {
        // Goes through onBackPressed, so subclass overrides such as a confirmation dialog also
        // apply to the header back icon.
        onBackPressed()
    }

    fun dismissLoadingDialog() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    fun showLoadingDialog() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowCustomEnabled(true)
            // Replaces all display option flags with DISPLAY_SHOW_CUSTOM alone, so only the custom
            // HeaderView below is drawn.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)

            HeaderView(this).apply {
                setColor(R.color.color_white_100)
                setLeftIcon(HeaderView.IconType.BACK)
                setOnClickLeftListener { onHeaderBackClicked(it) }
                actionBar.setCustomView(this, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                headerView = this
            }

            // Zero insets let the full-width header start at the toolbar's edge.
            toolbar.setContentInsetsAbsolute(0, 0)
        }
    }

    open fun showNoUsimDialog() {
        Analytics.log("no_phone_number")
        val title = getString(R.string.dialog_title_no_usim)
        val message = getString(R.string.dialog_message_no_usim)
        // Shows a warning icon and is not cancelable; confirming finishes the activity.
        showErrorDialog(title, message, true, false, positiveAction = { finish() })
    }

    override fun finish() {
        super.finish()
        // Reported after super.finish(), pairing with the start reported in onCreate.
        tracker.trackActivity(this, false)
    }

    override fun showDialog(
        title: String,
        message: String,
        positiveButtonText: String?,
        positiveAction: (() -> Unit)?,
        negativeText: String?,
        negativeAction: (() -> Unit)?,
        captionView: View?,
        captionText: String?,
        cancelable: Boolean
    ) {
        // Any exception while building or showing the dialog is recorded to Crashlytics instead of
        // propagating.
        kotlin.runCatching {
            dialog?.dismiss()
            dialog = null

            // Two buttons appear only when both texts are non-blank; for example, a positive text
            // with a null negative text gives DialogStyle.ONE.
            val style = if (positiveButtonText.isNullOrBlank() || negativeText.isNullOrBlank()) DialogStyle.ONE else DialogStyle.TWO
            val attrs = Attributes(
                buttonType = style,

                titleText = title,

                bodyText = message,

                captionText = captionText,

                secondaryButtonText = negativeText,

                primaryButtonText = positiveButtonText
            )
            NbtDialog.newInstance(attrs).apply {
                setCancelable(cancelable)
                setNegativeAction(negativeAction)
                setPositiveAction(positiveAction)
                setCaptionView(captionView)
            }.also {
                dialog = it
                it.show(supportFragmentManager, "dialog")
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.trackIntent(intent)
        tracker.trackActivity(this, true)
    }

    override fun onDestroy() {
        loadingDialog.dismiss()

        dialog?.dismiss()
        dialog = null

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                Analytics.logWithParent("btn_back", pageName)
                // Unlike the header back icon, the home item finishes directly without calling
                // onBackPressed.
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        trackPageView()
    }

    override fun showErrorDialog(
        title: String?,
        message: String?,
        showWarningIcon: Boolean,
        cancelable: Boolean,
        captionView: View?,
        captionText: String?,
        positiveAction: (() -> Unit)?
    ) {
        kotlin.runCatching {
            dialog?.dismiss()
            dialog = null
            val style = DialogStyle.ONE

            // A null title or message falls back to the generic error strings.
            val titleStr = title ?: getString(R.string.error_dialog_title)

            val messageStr = message ?: getString(R.string.error_dialog_message)

            val attrs = Attributes(
                buttonType = style,
                icon = if (showWarningIcon) R.drawable.img_warning_68_x_68 else 0,

                titleText = titleStr,

                bodyText = messageStr,

                captionText = captionText,

                primaryButtonTextRes = R.string.confirm
            )
            NbtDialog.newInstance(attrs).apply {
                setCancelable(cancelable)
                setPositiveAction(positiveAction)
                setCaptionView(captionView)
            }.also {
                dialog = it
                it.show(supportFragmentManager, "error_dialog")
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    open fun trackPageView() {
        Analytics.log(pageName)
    }
}
