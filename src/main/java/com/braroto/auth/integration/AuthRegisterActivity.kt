/*
 * Runs a multi-step registration flow in which each step is a BaseRegisterFragment class stored in
 * the view model's fragments list. The launch intent's extras, usually built by createExtras,
 * choose the mode, optional SMS and extra steps, progress hints and where to go on completion or
 * cancel. Control runs through LiveData observers: a userName emission sets the register event,
 * modeChanged rebuilds the step list and starts a step, and each registerStep value shows that
 * step's fragment, sets the primary button and may play a reward animation. Accelerometer readings
 * are pushed to the view model only while the activity is resumed.
 */
package com.braroto.auth.integration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RawRes
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import com.braroto.auth.integration.displayname.DisplayNameFragment
import com.braroto.auth.integration.password.PasswordFragment
import com.braroto.auth.integration.sms.SmsAuthFragment
import com.braroto.auth.integration.terms.TermsUseFragment
import com.braroto.auth.ui.BaseActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.common.widget.ProgressLabelView
import unnamed.AuthRegisterBinding
import unnamed.SignUpViewModel
import unnamed.AuthSource
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.TwoFactorAuthData
import unnamed.observeWith
import unnamed.screenName
import unnamed.setVisible

/**
 * Extras stored here before the observers are registered are already in place when any observer
 * handler runs.
 */
class AuthRegisterActivity : BaseActivity() {

    /**
     * Shared by activity-scoped owners; it holds the step list, current step, flags and user data
     * that the observer handlers below read and write.
     */
    private val viewModel: SignUpViewModel by viewModels()
    private lateinit var binding: AuthRegisterBinding
    /**
     * The fragment on screen; the primary button and the header's right label forward their clicks
     * to it.
     */
    private var currentFragment: BaseRegisterFragment? = null
    /**
     * Built in modeChanged from the hint extras; a null list means no reward animations.
     */
    private var progressLotties: List<ProgressLottie>? = null
    /**
     * Kept so that only one reward dialog is shown at a time.
     */
    private var rewardDialog: RewardLottieDialog? = null
    /**
     * Stays null if the extra is absent or names no loadable class, and then complete() only
     * finishes.
     */
    private var launcherActivity: Class<Activity>? = null

    // Accelerometer readings are reported to the view model
    private var sensorManager: SensorManager? = null
    /**
     * Null when the device has no gyroscope or no default accelerometer.
     */
    private var sensor: Sensor? = null
    private val sensorListener = object : SensorEventListener {
        // Once set, it is never reset for the life of the listener.
        private var isSensorChanged = false
        // A baseline of all zeros means no baseline yet, so a reading of exactly 0, 0, 0 leaves it
        // unset and the next reading becomes the baseline.
        private val sensorValueStart = floatArrayOf(0f, 0f, 0f)
        private val sensorValues = floatArrayOf(0f, 0f, 0f)

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        // The view model is updated on every event, including null and non-accelerometer events,
        // with the latest stored values.
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            try {
                if (sensorEvent != null) {
                    if (sensorEvent.sensor != null && sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        val values = sensorEvent.values
                        if (sensorValueStart[0] == 0f && sensorValueStart[1] == 0f && sensorValueStart[2] == 0f) {
                            sensorValueStart[0] = values[0]
                            sensorValueStart[1] = values[1]
                            sensorValueStart[2] = values[2]
                        } else if (sensorValueStart[0] != values[0] && sensorValueStart[1] != values[1] && sensorValueStart[2] != values[2]) {
                            isSensorChanged = true
                        }
                        sensorValues[0] = values[0]
                        sensorValues[1] = values[1]
                        sensorValues[2] = values[2]
                    }
                }
                viewModel.updateSensorData(isSensorChanged, sensorValueStart, sensorValues)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Read from the "sign_up_mode" extra; modeChanged maps each value to a set of steps and a
     * social flag.
     */
    enum class Mode {
        SIMPLE, START, SIGN_UP, SIGN_IN, ADDITIONAL
    }

    /**
     * Links a step index to an animation resource; reached makes each animation play at most once
     * per list.
     */
    data class ProgressLottie(val progress: Int, @RawRes val lottieRawRes: Int) {
        var reached: Boolean = false
    }

    private fun onPrimaryClicked(view: View) {
        currentFragment?.clearState()
    }

    private fun onSkipClicked(view: View) {
        currentFragment?.reloadState()
    }

    /**
     * Observed from both the next and the complete button-type LiveData, so whichever emits last
     * sets the shared button.
     */
    private fun buttonTypeChanged(type: SignUpViewModel.ButtonType) {
        when (type) {
            SignUpViewModel.ButtonType.NONE -> binding.consume.setVisible(false)
            SignUpViewModel.ButtonType.OK -> binding.consume.apply {
                setVisible(true)
                setText(R.string.confirm)
            }
            SignUpViewModel.ButtonType.NEXT -> binding.consume.apply {
                setVisible(true)
                setText(R.string.button_next)
            }
            SignUpViewModel.ButtonType.COMPLETE -> binding.consume.apply {
                setVisible(true)
                setText(R.string.sign_up_complete)
            }
        }
    }

    private fun buttonEnableChanged(enabled: Boolean) {
        binding.consume.isEnabled = enabled
    }

    /**
     * Ignores the emitted phone value and sets the register event from the launch intent's mode,
     * which runs modeChanged.
     */
    private fun phoneNumberChanged(phone: String?) {
        @Suppress("UNCHECKED_CAST")
        viewModel.setRegisterEvent(intent.getSerializableExtra("sign_up_mode") as? Mode)
    }

    /**
     * Forwards all current extras, including the temp_password values written by observers in
     * onCreate, to the launcher activity. finishAffinity then closes this activity and those below
     * it with the same affinity.
     */
    private fun complete(visible: Boolean) {
        launcherActivity?.also { activityClass ->
            val launchIntent = Intent(this, activityClass)
                .putExtras(intent.extras!!)
                .putExtra("activity_transition_style", 4)
            startActivity(launchIntent)
        }
        tracker.isEnabled = false
        finishAffinity()
    }

    /**
     * The cancel intent is started only if it resolves to an activity in this app's own package;
     * this activity finishes either way.
     */
    private fun cancel(visible: Boolean) {
        if (intent.hasExtra("cancel_intent")) {
            intent.getParcelableExtra<Intent>("cancel_intent")
                ?.takeIf { it.resolveActivity(packageManager)?.packageName == packageName }
                ?.also { startActivity(it) }
        }
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    private fun indicatorChanged(index: Int) {
        // An index past the last step ends the flow instead of showing a page: with 3 steps,
        // indices 0 to 2 show fragments and 3 calls showConfirmButton.
        if (index >= viewModel.fragments.size) {
            viewModel.showConfirmButton()
            return
        }
        val fragmentClass = viewModel.fragments[index] as Class<BaseRegisterFragment>
        // Each step class needs a public no-argument constructor.
        val fragment = fragmentClass.newInstance()
        currentFragment = fragment
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.activity_in_alpha, R.anim.activity_out_alpha)
            .replace(R.id.fragment_container, fragment)
            .commit()
        binding.progressLabelView.setProgress(index)
        // With 3 steps, index 1 gives NEXT and index 2 gives COMPLETE; SIGN_IN mode always gives
        // OK.
        val nextType = if (viewModel.registerEventLiveData.value == Mode.SIGN_IN) {
            SignUpViewModel.ButtonType.OK
        } else if (index < viewModel.fragments.size - 1) {
            SignUpViewModel.ButtonType.NEXT
        } else {
            SignUpViewModel.ButtonType.COMPLETE
        }
        viewModel.setCompleteButtonType(nextType)
        viewModel.setRightButtonType(SignUpViewModel.RightButtonType.NONE)
        val lotties = progressLotties
        // Only the first unreached animation for this index plays, and any dialog still open is
        // dismissed first.
        val item = lotties?.find { it.progress == index && !it.reached }
        if (item == null) {
            return
        } else {
            item.reached = true
            rewardDialog?.dismiss()
            val dialog = RewardLottieDialog.newInstance(item.lottieRawRes)
            dialog.showIfActive(this, "reward_lottie")
            rewardDialog = dialog
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun addAdditionalFragments() {
        // Set before appending, so pageIndex points at the first added step: after the three START
        // steps with no SMS step it is 3, and the added steps take 3, 4 and so on.
        viewModel.pageIndex = viewModel.fragments.size
        intent
            .getStringArrayListExtra("additional_fragments")
            ?.map { Class.forName(it) as Class<BaseRegisterFragment> }
            ?.forEach { viewModel.fragments.add(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun modeChanged(mode: Mode?) {
        // The list is rebuilt from scratch each time the mode emits, so steps never pile up.
        viewModel.fragments.clear()
        if (intent.hasExtra("two_factor_auth_data")) {
            intent.getSerializableExtra("two_factor_auth_data")?.also {
                // An SMS step, when present, is always the first step.
                viewModel.userInfo = it as TwoFactorAuthData
                viewModel.fragments.add(SmsAuthFragment::class.java)
            }
        }
        when (mode) {
            Mode.START, Mode.SIGN_UP -> {
                // START gives false and SIGN_UP gives true.
                viewModel.socialFlag = mode != Mode.START
                viewModel.fragments += TermsUseFragment::class.java
                viewModel.fragments += PasswordFragment::class.java
                viewModel.fragments += DisplayNameFragment::class.java
                if (intent.hasExtra("additional_fragments")) addAdditionalFragments()
            }
            Mode.SIGN_IN, Mode.ADDITIONAL -> {
                viewModel.socialFlag = false
                // In these modes the list holds only the optional SMS step and any added steps.
                viewModel.phone = intent.getStringExtra("profileObject")
                if (intent.hasExtra("additional_fragments")) addAdditionalFragments()
            }
            Mode.SIMPLE, null -> {
                viewModel.socialFlag = true
                viewModel.fragments += TermsUseFragment::class.java
            }
        }
        binding.progressLabelView.setVisible(viewModel.socialFlag)
        // With the three SIGN_UP steps and no SMS step, max is 2, matching the indices used by
        // setProgress.
        binding.progressLabelView.max = viewModel.fragments.size - 1
        // Because START, SIGN_IN and ADDITIONAL set socialFlag to false, hints apply only to
        // SIGN_UP or a null mode.
        if (mode != Mode.SIMPLE && viewModel.socialFlag) {
            if (intent.hasExtra("progress_hints_position")) {
                intent
                    .getIntegerArrayListExtra("progress_hints_position")
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { hintPositions ->
                        if (intent.hasExtra("progress_hints_label")) {
                            // Labels and lotties are paired with positions by index, so neither
                            // list may be longer than the position list.
                            intent
                                .getStringArrayListExtra("progress_hints_label")
                                ?.takeIf { it.isNotEmpty() }
                                ?.mapIndexed { i, label ->
                                    ProgressLabelView.Hint(
                                        hintPositions[i],
                                        label
                                    )
                                }
                                ?.forEach { binding.progressLabelView.addHint(it) }
                        }
                        if (intent.hasExtra("progress_hints_lottie")) {
                            progressLotties = intent
                                .getIntegerArrayListExtra("progress_hints_lottie")
                                ?.takeIf { it.isNotEmpty() }
                                ?.mapIndexed { i, lottie ->
                                    ProgressLottie(hintPositions[i], lottie)
                                }
                                ?.toList()
                        }
                    }
            }
        }
        if (mode == Mode.ADDITIONAL) {
            viewModel.setProgressVisible(false)
            // ADDITIONAL skips straight to the first added step and keeps the progress view
            // hidden.
            viewModel.initRegisterStep(viewModel.pageIndex)
        } else {
            viewModel.setProgressVisible(true)
            // Other modes resume from the current step if one is already set, otherwise from 0.
            viewModel.initRegisterStep(viewModel.registerStepLiveData.value ?: 0)
        }
    }

    private fun progressChanged(visible: Boolean) {
        if (visible) showLoadingDialog() else dismissLoadingDialog()
    }

    /**
     * Only SKIP enables and shows the header's right label; every other type disables and hides
     * it.
     */
    private fun rightButtonType(type: SignUpViewModel.RightButtonType) {
        headerView?.also { view ->
            val isEnable = type == SignUpViewModel.RightButtonType.SKIP
            view.setEnableRight(isEnable)
            view.setVisibleRightLabel(isEnable)
        }
    }

    override fun onBackPressed() {
        var eventType = pageName
        var isBackHandled = false
        when {
            // If isNotSmsFragment is true, back goes one step back and logs the view model's
            // description in place of the page name.
            viewModel.isNotSmsFragment() -> {
                eventType = viewModel.description ?: eventType
                viewModel.decrementRegisterStep()
                isBackHandled = true
            }
            // At step 0 back is left unhandled, so the system default runs after logging.
            viewModel.registerStepLiveData.value == 0 -> {
                // Do nothing
            }
            else -> {
                // Attributes from the launch extras take priority over the built-in close dialog.
                val attributes = intent.getParcelableExtra<Attributes>("back_pressed_dialog_attributes")
                    ?: Attributes(
                        buttonType = DialogStyle.TWO,
                        icon = R.drawable.img_backreward_68_x_68,
                        titleTextRes = R.string.basic_info_close_dialog_title,
                        bodyTextRes = R.string.basic_info_close_dialog_subtitle,
                        secondaryButtonTextRes = R.string.basic_info_close_dialog_negative,
                        primaryButtonTextRes = R.string.basic_info_close_dialog_positive
                    )
                val dialog = NbtDialog.newInstance(attributes)
                dialog.setNegativeAction { viewModel.showBackButton() }
                dialog.showIn(this, "back_dialog")
                isBackHandled = true
            }
        }
        // The back event is logged in every case, before any default handling, with EMAIL as the
        // provider when there is no social sign-in.
        val provider = viewModel.socialSignIn?.provider?.stringName ?: NBTUser.Provider.EMAIL.stringName
        EventBridge.logWithParent("btn_back", eventType, "provider", provider)
        if (!isBackHandled) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        if (intent.hasExtra("two_factor_auth_referrer")) {
            @Suppress("UNCHECKED_CAST")
            intent.getSerializableExtra("two_factor_auth_referrer")?.also {
                viewModel.authInfo = it as AuthSource
            }
        }
        if (intent.hasExtra("social_sign_in_data")) {
            intent.getParcelableExtra<SocialSignIn>("social_sign_in_data")?.also {
                viewModel.socialSignIn = it
            }
        }
        if (intent.hasExtra("launcher_activity")) {
            try {
                @Suppress("UNCHECKED_CAST")
                launcherActivity = Class.forName(intent.getStringExtra("launcher_activity")!!) as Class<Activity>
            } catch (e: Exception) {
                // Do nothing
            }
        }
        observeWith(viewModel.progressVisibleLiveData) { binding.progressLabelView.setVisible(it && viewModel.socialFlag) }
        observeWith(viewModel.loadingLiveData, ::progressChanged)
        observeWith(viewModel.userNameLiveData, ::phoneNumberChanged)
        observeWith(viewModel.registerStepLiveData, ::indicatorChanged)
        observeWith(viewModel.nextButtonTypeLiveData, ::buttonTypeChanged)
        observeWith(viewModel.completeButtonTypeLiveData, ::buttonTypeChanged)
        observeWith(viewModel.rightButtonTypeLiveData, ::rightButtonType)
        observeWith(viewModel.skipEnabledLiveData, ::buttonEnableChanged)
        observeWith(viewModel.confirmVisibleLiveData, ::complete)
        observeWith(viewModel.backVisibleLiveData, ::cancel)

        // These values are written into this activity's own intent so that complete() forwards
        // them in its extras.
        observeWith(viewModel.buttonEnabledLiveData) { intent.putExtra("temp_password_used", it) }
        observeWith(viewModel.headerTextLiveData) { intent.putExtra("temp_password", it) }
        // Registered last, so the mode change runs after every other observer is in place.
        observeWith(viewModel.registerEventLiveData, ::modeChanged)

        binding.consume.setOnClickListener(::onPrimaryClicked)

        headerView?.also { view ->
            view.setRightLabel(getString(R.string.skip_additional_info))
            view.setOnClickRightListener(::onSkipClicked)
        }

        viewModel.pageName = screenName()
        // Also called again in every onResume.
        viewModel.loadDeviceInfo(this)

        // The accelerometer is used only when the device also has a gyroscope
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Only the accelerometer is listened to; the gyroscope check only decides whether it is
        // used at all.
        sensor = if (sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        } else {
            // No readings will arrive: the sensor data is the unmoved default (RecommendCodeFragment needs one)
            viewModel.updateSensorData()
            null
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Readings are taken only between onResume and onPause.
            if (sensorManager != null) sensorManager!!.unregisterListener(sensorListener)
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (sensorManager != null) {
                // When sensor is null nothing gets delivered, so the view model keeps the default
                // set in onCreate.
                sensorManager!!.registerListener(
                    sensorListener,
                    sensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            viewModel.loadDeviceInfo(this)
        } catch (ignored: Exception) {
        }
    }

    companion object {

        /**
         * Builds the extras with createExtras and starts the flow from any Context.
         */
        fun start(
            context: Context,
            extras: Bundle? = null,
            mode: Mode? = null,
            twoFactorAuthData: TwoFactorAuthData? = null,
            twoFactorAuthReferrer: AuthSource? = null,
            socialSignIn: SocialSignIn? = null,
            additionalFragments: ArrayList<String>? = null,
            launcherActivity: String? = null,
            progressHintsPosition: ArrayList<Int>? = null,
            progressHintsLabel: ArrayList<String>? = null,
            progressHintsLottie: ArrayList<Int>? = null,
            backPressedDialogAttributes: Attributes? = null,
            cancelIntent: Intent? = null
        ) {
            val intent = Intent(context, AuthRegisterActivity::class.java)
                .putExtras(createExtras(
                    extras,
                    mode,
                    twoFactorAuthData,
                    twoFactorAuthReferrer,
                    socialSignIn,
                    additionalFragments,
                    launcherActivity,
                    progressHintsPosition,
                    progressHintsLabel,
                    progressHintsLottie,
                    backPressedDialogAttributes,
                    cancelIntent
                ))
            context.startActivity(intent)
        }

        fun createExtras(
            extras: Bundle? = null,
            mode: Mode? = null,
            twoFactorAuthData: TwoFactorAuthData? = null,
            twoFactorAuthReferrer: AuthSource? = null,
            socialSignIn: SocialSignIn? = null,
            additionalFragments: ArrayList<String>? = null,
            launcherActivity: String? = null,
            progressHintsPosition: ArrayList<Int>? = null,
            progressHintsLabel: ArrayList<String>? = null,
            progressHintsLottie: ArrayList<Int>? = null,
            backPressedDialogAttributes: Attributes? = null,
            cancelIntent: Intent? = null
        ): Bundle {
            // Only non-null arguments are added, under the same keys the activity reads back.
            return Bundle().also { bundle ->
                extras?.also { bundle.putAll(it.apply { remove("activity_transition_style") }) }
                mode?.also { bundle.putSerializable("sign_up_mode", it) }
                twoFactorAuthData?.also { bundle.putSerializable("two_factor_auth_data", it) }
                twoFactorAuthReferrer?.also { bundle.putSerializable("two_factor_auth_referrer", it) }
                socialSignIn?.also { bundle.putParcelable("social_sign_in_data", it) }
                additionalFragments?.also { bundle.putStringArrayList("additional_fragments", it) }
                launcherActivity?.also { bundle.putString("launcher_activity", it) }
                progressHintsPosition?.also { bundle.putIntegerArrayList("progress_hints_position", it) }
                progressHintsLabel?.also { bundle.putStringArrayList("progress_hints_label", it) }
                progressHintsLottie?.also { bundle.putIntegerArrayList("progress_hints_lottie", it) }
                backPressedDialogAttributes?.also {
                    bundle.putParcelable("back_pressed_dialog_attributes", it)
                }
                cancelIntent?.also { bundle.putParcelable("cancel_intent", cancelIntent) }
            }
        }
    }
}
