/*
 * A lock-screen widget that shows a row of up to five or more user-chosen app shortcuts, saved
 * through QuickLauncherRepository and drawn by QuickLauncherAdapter. load() reads the installed
 * apps and the saved entries off the main thread, then setItems() pads the list with empty slots.
 * The adapter's callbacks feed add(), updateOrder(), delete() and the launch lambda, and each of
 * those writes to the repository before redrawing from the adapter's current items. showContent()
 * and hideContent() share one animator field, and a detach/attach pair cancels pending work and
 * reloads.
 */
package com.braroto.quatavo.lockscreen.widget.quicklauncher

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.lockscreen.ui.NbtLockScreenWidget
import com.braroto.moves.R
import unnamed.AbstractProgressRecyclerBinding
import unnamed.AnalyticsLogger
import unnamed.AppInfoLoader
import unnamed.AppListAdapter
import unnamed.BindingBase
import unnamed.DialogStyle
import unnamed.Logger3
import unnamed.MainLocalDataSource
import unnamed.QuickLauncherAdapter
import unnamed.QuickLauncherEntity
import unnamed.QuickLauncherRepository
import unnamed.dpToPx
import unnamed.getFragmentActivity
import unnamed.getScreenWidth
import unnamed.isVisible
import unnamed.setClickedState
import unnamed.setPaddingEnd
import unnamed.setPaddingStart
import unnamed.setVisible
import unnamed.showToast
import unnamed.startPadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class QuickLauncher constructor(
    context: Context,
    val pageName: String,
    val listener: Listener) : NbtLockScreenWidget(context) {

    companion object {
        /**
         * Logging tag passed to Logger3 when load() fails.
         */
        private val TAG = Logger3.makeTag(QuickLauncher::class.java)!!
    }

    /**
     * Inflated straight into this widget, so the progress view, list and root exist before init
     * runs.
     */
    private val binding = AbstractProgressRecyclerBinding.inflate(LayoutInflater.from(context), this, true)

    private val quickLauncherRepositoryImpl by lazy { QuickLauncherRepository(MainLocalDataSource()) }
    private val installedApplicationsUtil by lazy { AppInfoLoader(context) }
    /**
     * Main-dispatcher scope with its own Job, so onDetachedFromWindow can cancel its children
     * without touching other scopes.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Main) + Job() }
    /**
     * Assigned in init because its constructor needs the cell width computed from the screen size.
     */
    private val adapter: QuickLauncherAdapter

    /**
     * The open add-app dialog, kept so onDismiss can close it; the dialog's dismiss action sets it
     * back to null.
     */
    private var dialog: NbtDialog? = null

    override fun isInteractive(): Boolean = false

    /**
     * Starts hidden, 20dp low and fully transparent, which are the start values showContent
     * animates from.
     */
    init {
        binding.root.setVisible(false)
        binding.recyclerView.translationY = dpToPx(20f)
        binding.recyclerView.alpha = 0f

        // Throttled click: ignores clicks within 600 ms of the last handled one
        binding.root.setOnClickListener(object : View.OnClickListener {
            // Updated only when a click is handled, so taps inside the window are dropped while
            // the pressed state still shows.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                setClickedState(binding.root)
                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) {
                    return
                }
                hideContent()
                lastClickTime = currentTime
            }
        })

        val interItemSpace = dpToPx(18)
        val sidePadding = binding.recyclerView.paddingLeft * 2
        // Five equal columns share the screen width minus both side paddings and four gaps; e.g. a
        // 1080px screen, 42px padding and 54px gap give (1080 - 84 - 216) / 5 = 156px per cell.
        val itemWidth = (getScreenWidth(context) - sidePadding - (interItemSpace * (5 - 1))) / 5

        // Start padding shrinks by half a gap and end padding is set to that same reduced value,
        // so both edges of the row match.
        binding.recyclerView.setPaddingStart(binding.recyclerView.startPadding() - (interItemSpace / 2))
        binding.recyclerView.setPaddingEnd(binding.recyclerView.startPadding())
        adapter = QuickLauncherAdapter(
            loadApplicationIcon = { packageName, callback -> loadApplicationIcon(packageName = packageName, callback = callback) },
            cellWidth = itemWidth,
            gap = interItemSpace,
            add = { add() },
            update = { updateOrder() },
            delete = { data: QuickLauncherEntity -> delete(data) },
            launcher = itemClick@{ packageName: String ->
                AnalyticsLogger.sendClickEvent("quick_launcher", pageName)
                // The click event is logged first, so a tap on an app that no longer resolves is
                // still counted but launches nothing.
                val resolveInfo = installedApplicationsUtil.findResolveInfo(packageName)
                if (resolveInfo == null) {
                    return@itemClick
                }
                val activityInfo = resolveInfo.activityInfo
                // FLAG_ACTIVITY_NEW_TASK is needed because this view's context is not guaranteed
                // to be an Activity; the component is the exact launcher activity that was
                // resolved.
                context.startActivity(
                    Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .setComponent(ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name))
                )
                listener.onAppSelected(resolveInfo)
                hideContent()
            })
        binding.recyclerView.adapter = adapter

        // Fills the list as soon as the widget is built; a later re-attach reloads again through
        // reloadOnAttach.
        load()
    }

    /**
     * Fetches the bitmap on the IO dispatcher and calls back on the main thread; any failure
     * reports null, and a blank package name gets no callback at all.
     */
    private fun loadApplicationIcon(packageName: String, callback: (Bitmap?) -> Unit) {
        if (packageName.isBlank()) {
            return
        }

        coroutineScope.launch {
            var bitmap: Bitmap? = null
            try {
                bitmap = withContext(Dispatchers.IO) {
                    installedApplicationsUtil.getAppIcon(packageName)
                }
                callback(bitmap)
            } catch (e: Exception) {
                callback(null)
            }
        }
    }

    /**
     * Used by the add dialog's rows; the label comes from getApplicationInfo, which throws for an
     * unknown package, so such rows receive (null, null). A blank name gets no callback.
     */
    private fun loadApplicationInfo(
        packageName: String,
        callback: (icon: Drawable?, name: CharSequence?) -> Unit
    ) {
        if (packageName.isBlank()) {
            return
        }
        coroutineScope.launch {
            var icon: Drawable? = null
            var name: CharSequence? = null
            try {
                withContext(Dispatchers.IO) {
                    icon = context.packageManager.getApplicationIcon(packageName)
                    name = context.packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(packageName, 0))
                }
                callback(icon, name)
            } catch (e: Exception) {
                callback(null, null)
            }
        }
    }

    /**
     * The spinner and the list are never shown together.
     */
    private fun setProgressVisible(visible: Boolean) {
        binding.progress.setVisible(visible)
        binding.recyclerView.setVisible(!visible)
    }

    /**
     * The running show or hide animation; each new one cancels it first so two never fight over
     * the same properties.
     */
    private var animator: Animator? = null
    /**
     * Does nothing if already visible; otherwise animates from the current offset and alpha, so a
     * hide cut off halfway reverses smoothly, and the root becomes visible when the animation
     * starts.
     */
    fun showContent() {
        if (!binding.root.isVisible()) {
            listener.onLoadingChanged(true)

            cancelAnimation()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.recyclerView, View.TRANSLATION_Y, binding.recyclerView.translationY,
                    0f),
                ObjectAnimator.ofFloat(binding.recyclerView, View.ALPHA, binding.recyclerView.alpha,
                    1f)
            )
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.root.setVisible(true)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.duration = 200
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()
            animator = animatorSet
        }
    }

    /**
     * Closes the panel and any open add dialog when the lock-screen widget is dismissed.
     */
    override fun onDismiss() {
        super.onDismiss()
        hideContent()
        dialog?.dismiss()
    }

    /**
     * Set on detach because cancelChildren may stop a load() midway; the next attach runs load()
     * again.
     */
    private var reloadOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (reloadOnAttach) {
            reloadOnAttach = false
            load()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running animation and load once the view leaves the window (writes finish).
        cancelAnimation()
        coroutineScope.coroutineContext.cancelChildren()
        reloadOnAttach = true
    }

    /**
     * The dialog needs a FragmentActivity reachable from this context; without one the user only
     * sees a toast.
     */
    private fun add() {
        if (getFragmentActivity(context) == null) {
            showToast(
                context,
                R.string.lockscreen_slide_quick_launcher_cannot_be_used_here,
                yOffset = dpToPx(120)
            )
            return
        }

        val dialog = NbtDialog.newInstance(Attributes(
            buttonType = DialogStyle.ONE,
            primaryButtonTextRes = R.string.btn_close
        ))

        val binding = BindingBase.inflate(LayoutInflater.from(context))
        // Picking an app closes the dialog before insert() saves it.
        val adapter = AppListAdapter(
            loadAppInfo = { packageName, callback -> loadApplicationInfo(packageName, callback) },
            itemClick = { item ->
                dialog.dismiss()
                insert(item)
            })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect,
                                        view: View,
                                        parent: RecyclerView,
                                        state: RecyclerView.State) {
                // Adds 14dp above every row except the first.
                val position = parent.getChildLayoutPosition(view)
                if (position > 0) {
                    outRect.top = dpToPx(14)
                }
            }
        })
        // Lists every entry from the loader's resolveInfoList, whether or not it is already in the
        // launcher.
        adapter.updateItems {
            it.addAllItems(installedApplicationsUtil.resolveInfoList)
        }

        dialog.setCustomView(binding.root)
        // Clears the field so a later onDismiss does not try to close a dialog that is already
        // gone.
        dialog.setDismissAction {
            this.dialog = null
        }
        this.dialog = dialog

        dialog.showIn(context, "add_quick_launcher")
    }

    /**
     * Listeners are removed before cancel so a cancelled hide does not run its end callback and
     * hide the root again.
     */
    fun cancelAnimation() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    /** Whether the launcher's app list is open (back closes it first). */
    fun isContentShown(): Boolean = binding.root.isVisible()

    /**
     * Also resets the adapter's mode to NONE and rebinds every row, then reports loading false,
     * pairing with the true sent by showContent.
     */
    fun hideContent() {
        if (binding.root.isVisible()) {
            cancelAnimation()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.recyclerView, View.TRANSLATION_Y, binding.recyclerView.translationY,
                    dpToPx(20f)),
                ObjectAnimator.ofFloat(binding.recyclerView, View.ALPHA, binding.recyclerView.alpha,
                    0f)
            )
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.root.setVisible(false)
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.duration = 200
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()
            animator = animatorSet
            binding.root.setVisible(false)
            adapter.mode = QuickLauncherAdapter.LauncherMode.NONE
            adapter.notifyDataSetChanged()

            listener.onLoadingChanged(false)
        }
    }

    /**
     * Saved entries whose package no longer resolves are dropped from the display; if the
     * repository throws, the error is logged and recorded and an empty list is shown.
     */
    fun load() {
        coroutineScope.launch {
            setProgressVisible(true)

            withContext(Dispatchers.IO) {
                installedApplicationsUtil.loadResolveInfos()
            }

            var data = mutableListOf<QuickLauncherEntity>()
            try {
                val allData = quickLauncherRepositoryImpl.getAll()
                data.addAll(allData.filter {
                    installedApplicationsUtil.findResolveInfo(it.packageName) != null
                })
            } catch (e: Exception) {
                Logger3.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            setItems(data)
            setProgressVisible(false)
        }
    }

    /**
     * Rebuilds the saved list from the adapter's current order; the !! assumes any package
     * reported installed also resolves. The result is shown without animation.
     */
    private fun updateOrder() {
        // Writes run NonCancellable: the detach cancel must not cut clear() from insertAll().
        coroutineScope.launch(NonCancellable) {
            quickLauncherRepositoryImpl.clear()

            val data = adapter.items
                .filter { it.second is QuickLauncherEntity }
                .filter { installedApplicationsUtil.isPackageInstalled((it.second as QuickLauncherEntity).packageName) }
                .map { installedApplicationsUtil.findResolveInfo((it.second as QuickLauncherEntity).packageName)!! }

            val newData = quickLauncherRepositoryImpl.insertAll(data)
            setItems(newData, animate = false)
        }
    }

    /**
     * Removes every adapter entry with the deleted id and redraws from what remains.
     */
    private fun delete(data: QuickLauncherEntity) {
        coroutineScope.launch(NonCancellable) {
            quickLauncherRepositoryImpl.delete(data)
            val newData = adapter.items
                .filter { it.second is QuickLauncherEntity }
                .filter { (it.second as QuickLauncherEntity).id != data.id }
                .map { it.second as QuickLauncherEntity }
            setItems(newData)
        }
    }

    /**
     * The new entry is appended after the existing ones, taking the id the repository returned.
     */
    private fun insert(data: ResolveInfo) {
        coroutineScope.launch(NonCancellable) {
            val model = quickLauncherRepositoryImpl.insert(data)
            val newData = adapter.items
                .filter { it.second is QuickLauncherEntity }
                .map { it.second as QuickLauncherEntity }
                .toMutableList().apply {
                    add(model)
                }
            setItems(newData)
        }
    }

    /**
     * Same check as isContentShown.
     */
    fun isContentVisible(): Boolean {
        return binding.root.isVisible()
    }

    /**
     * Entities use view type 1 and empty slots view type 0; e.g. 3 entities get 2 empty slots for
     * 5 items, while 7 entities get one for 8.
     */
    private fun setItems(data: List<QuickLauncherEntity>, animate: Boolean = true) {
        adapter.updateItems(animate) {
            it.clearItems()
            it.addAllItems(data, 1)
            // Pad with empty slots up to five, or append a single one
            if (it.itemCount < 5) {
                for (i in it.itemCount until 5) {
                    it.addItemAt(viewType = 0)
                }
            } else {
                it.addItemAt(viewType = 0)
            }
        }
    }

    /**
     * No-op base so callers can override only the callback they need.
     */
    open class DefaultListener : Listener {
        override fun onAppSelected(resolveInfo: ResolveInfo) {}
        override fun onLoadingChanged(loading: Boolean) {}
    }

    /**
     * onLoadingChanged is true when the panel opens and false when it closes; onAppSelected fires
     * after an app is launched.
     */
    interface Listener {
        fun onAppSelected(resolveInfo: ResolveInfo)
        fun onLoadingChanged(loading: Boolean)
    }
}
