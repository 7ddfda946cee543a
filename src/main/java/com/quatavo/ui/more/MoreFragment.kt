/*
 * Drives a settings list screen. It pairs a list adapter with a presenter that pushes data back
 * through the MoreView callbacks. onViewCreated builds and starts a SettingsPresenter, and
 * onDestroyView stops it, so `presenter` must not be used before the view exists. The presenter
 * fills the list through showOptions, showUser and showVersion. Row clicks are routed by option
 * type and uri to presenter setters, confirmation dialogs, the store page, the contact screen or
 * deep links, and each step is tracked under `pageName`.
 */
package com.quatavo.ui.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatavo.ui.BaseFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.auth.data.NBTUser
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.common.util.dialog.NbtListDialog
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.AppVersion
import unnamed.ContactLauncher
import unnamed.DeepLinkHandler
import unnamed.DialogStyle
import unnamed.FragmentMoreBinding
import unnamed.Logger2
import unnamed.MoreOptionAdapter
import unnamed.MorePresenter
import unnamed.MoreView
import unnamed.MovesAppHelper
import unnamed.SettingOption
import unnamed.SettingsPresenter
import unnamed.StringResolver
import unnamed.ViewSuspendLockscreenBinding
import unnamed.autoClearValue
import unnamed.DpUtil
import unnamed.toast

class MoreFragment : BaseFragment(), MoreView {

    lateinit var presenter: MorePresenter

    private var binding by autoClearValue<FragmentMoreBinding>()
    /**
     * Lazy, so a single adapter serves this fragment instance and is reused when the view is
     * recreated.
     */
    private val adapter by lazy { MoreOptionAdapter() }
    /**
     * Computed on first read, which is normally logPage in onStart, once the fragment is attached.
     */
    val pageName: String by lazy { AnalyticsHelper.buildScreenName(activity, this) }

    /**
     * Runs only when the volume switch is off. Enabling happens in the positive action, so
     * cancelling leaves the switch untouched.
     */
    private fun showVolumeConfirm(option: SettingOption.SlidingSwitchOption) {
        try {
            val attr = Attributes(
                DialogStyle.TWO,
                titleTextRes = R.string.settings_lbl_volume_enable,
                bodyTextRes = R.string.settings_dlg_confirm_volume,
                secondaryButtonTextRes = R.string.btn_cancel,
                primaryButtonTextRes = R.string.btn_ok
            )

            val dialog = NbtDialog.newInstance(attr)
            dialog.setPositiveAction {
                presenter.setVolumeFloatingEnabled(true, option)
                AnalyticsHelper.trackVar("volume_paging_enable", pageName, "attr", true)
            }
            dialog.show(requireActivity().supportFragmentManager, "volume_paging_enable")
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showLockscreenConfirm(option: SettingOption.SlidingSwitchOption) {
        try {

            // Local inflated caption view, which shadows the fragment's `binding` field inside
            // this method.
            val binding = ViewSuspendLockscreenBinding.inflate(layoutInflater)
            val options = resources.getStringArray(R.array.arr_disable_lockscreen)
            val disableOptions = ArrayList(options.toList())

            val attr = Attributes(
                DialogStyle.TWO,
                titleTextRes = R.string.settings_lbl_quatavo_enable,
                bodyTextRes = R.string.settings_dlg_confirm_csld,
                secondaryButtonTextRes = R.string.btn_cancel,
                primaryButtonTextRes = R.string.btn_ok
            )
            val dialog = NbtDialog.newInstance(attr)
            // Defaults to index 1, the second entry of `arr_disable_lockscreen`. The array needs
            // at least two entries, or the next line throws and the catch below swallows it.
            var selectedOption = 1

            binding.suspendOption.text = disableOptions[selectedOption]
            binding.suspendOption.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    DpUtil.preventDoubleClick(binding.suspendOption)
                    val currentTime = System.currentTimeMillis()
                    // Clicks within 600 ms of the last time the picker was opened are ignored.
                    // `lastClickTime` is updated only after the picker is shown, so rejected
                    // clicks don't extend the window.
                    if (currentTime < lastClickTime + 600L) {
                        return
                    }

                    // Picking an index updates both `selectedOption` and the label. The positive
                    // action later reads that same captured variable.
                    NbtListDialog.newInstance(null, selectedOption, disableOptions, onClickListener = { index, _ ->
                        selectedOption = index
                        binding.suspendOption.text = disableOptions[selectedOption]
                    }).show(
                        (dialog.activity ?: requireActivity()).supportFragmentManager, "lockscreen_suspend_option")

                    lastClickTime = currentTime
                }
            })

            dialog.setCaptionView(binding.root)
            dialog.setPositiveAction {
                // The list index is passed as is to `muteForOption` and to analytics as
                // "pending_time". The switch is then forced off and the remaining-mute display is
                // refreshed.
                presenter.muteForOption(selectedOption)
                AnalyticsHelper.trackVar("lockscreen_enable", pageName, "attr", false, "pending_time", selectedOption)
                option.attr.checked.set(false)
                presenter.updateMuteRemaining(option)
            }
            dialog.show(requireActivity().supportFragmentManager, "lockscreen_enable")

        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    private fun launchMarketPage() {
        try {

            // Returns silently when detached. Only ActivityNotFoundException is caught here; other
            // exceptions propagate to the click handler.
            val context: Context = context ?: return
            // The store uri comes from the `market_scheme` format string filled with this app's
            // package name.
            val marketUri = context.getString(R.string.market_scheme, context.applicationContext.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
                .apply {
                    // NO_HISTORY keeps the store activity out of the back stack. NEW_DOCUMENT lets
                    // it open as its own document task.
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                }

            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Logger2.d(TAG, "error=%s", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            toast(R.string.error_no_google_play)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoreBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the presenter before the view is torn down, mirroring the onStart call in
        // onViewCreated.
        presenter.onStop()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        logPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.adapter = adapter
        val logcat = StringResolver(requireActivity())
        // Created fresh on each view creation, which replaces any presenter from an earlier view
        // of this fragment.
        presenter = SettingsPresenter(this, MovesAppHelper, logcat)
        presenter.onStart()
    }


    /**
     * Callback from the presenter. It rebuilds the whole list each time: a spacer first, then the
     * presenter's options, then a footer only while attached. The click listener is reassigned on
     * every call.
     */
    override fun showOptions(options: List<SettingOption>, headerImageUrl: String) {
        val more = ArrayList<SettingOption>()
        more.add(SettingOption.SpacerOption())
        more.addAll(options)

        if (activity != null) {
            more.add(SettingOption.createFooter(R.layout.business_registration_information_list_holder))
        }

        adapter.items = more

        adapter.clickListener = { position, option ->
            when (option) {
                is SettingOption.MoreOptionVersion -> launchMarketPage()
                is SettingOption.SlidingSwitchOption -> {
                    AnalyticsHelper.trackEvent("view_list", pageName, "uri", option.uri, "position", position, "title", option.title)
                    // Current switch state. Most toggles pass its inverse, for example checked
                    // true becomes setNotificationCenterEnabled(false).
                    val attr = option.attr.checked.get()
                    when (option.uri) {
                        "pref://enable_notification_center" -> {
                            presenter.setNotificationCenterEnabled(!attr, option)
                            AnalyticsHelper.trackVar("notification_center_enable", pageName, "attr", !attr)
                        }

                        "pref://enable_volume_floating" -> {
                            // Turning volume off is immediate. Turning it on first asks for
                            // confirmation.
                            if (attr) presenter.setVolumeFloatingEnabled(!attr, option) else showVolumeConfirm(option)
                        }

                        "pref://enable_lockscreen" -> {
                            // Here the logic runs the other way: a checked switch opens the
                            // suspend dialog, which unchecks it on OK. An unchecked switch calls
                            // setDoNotDisturb(true, 0L) and becomes checked at once.
                            if (attr) {
                                showLockscreenConfirm(option)
                            } else {
                                presenter.setDoNotDisturb(true, 0L)
                                presenter.updateMuteRemaining(option)
                                option.attr.checked.set(true)
                            }
                        }

                        "pref://enable_shake_launcher" -> {
                            presenter.setShakeLauncherEnabled(!attr, option)
                            AnalyticsHelper.trackVar("shake_launcher_enable", pageName, "attr", !attr)
                        }

                        "pref://enable_vibration_feedback" -> {
                            presenter.setVibrationFeedbackEnabled(!attr, option)
                            AnalyticsHelper.trackVar("vibration_feedback_enable", pageName, "attr", !attr)
                        }
                    }
                }
                is SettingOption.NextButtonOption -> {
                    AnalyticsHelper.trackEvent("view_list", pageName, "uri", option.uri, "position", position, "title", option.title)
                    // The contact uri is handled in-app. Any other non-null uri goes to the deep
                    // link handler, and a null uri or a detached fragment does nothing.
                    if (option.uri == "csld://more/contact") {
                        if (activity != null) {
                            ContactLauncher.launch(requireActivity())
                        }
                    } else if (option.uri != null && activity != null) {
                        DeepLinkHandler.openUri(activity, Uri.parse(option.uri))
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun showUser(user: NBTUser) {
        adapter.updateUser(user)
    }

    override fun showVersion(version: AppVersion) {
        adapter.updateLatestVersion(version)
    }

    /**
     * Adds the host activity's "from" intent extra to the page event when present. Otherwise the
     * page is tracked under `pageName` alone.
     */
    override fun logPage() {
        val activity = activity
        val intent = activity?.intent
        val from = if (activity != null && intent != null) {
            intent.getStringExtra("from")
        } else null

        if (from == null) {
            AnalyticsHelper.trackPage(pageName)
        } else {
            AnalyticsHelper.trackPage(pageName, "from", from)
        }
    }

    /**
     * The `cancelable` flag is not used; it always delegates to BaseFragment's showProgressDialog.
     */
    override fun showCancelableProgressDialog(cancelable: Boolean) = showProgressDialog()

    override fun showToast(message: String) = toast(message)

    override fun hideProgressDialog() {
        throw NullPointerException()
    }

    override fun showMessage(message: String, callback: (() -> Unit)?) {
    }

    companion object
}
