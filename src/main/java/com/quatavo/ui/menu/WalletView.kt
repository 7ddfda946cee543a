/*
 * A custom ConstraintLayout that shows a personal wallet card and a group wallet card, plus
 * entries for finding and creating a group. Which parts of each card are visible depends on the
 * current wallet mode. Setting walletMode feeds walletModeType, whose setter either shows the
 * placeholder or calls applyWalletModeType. Setting groupWallet runs that same setter again, so
 * the group card follows whether a group id exists. Taps leave the view only through three
 * callbacks, and each of the three constructors inflates the same binding and attaches the same
 * four throttled listeners.
 */
package com.quatavo.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.GroupWallet
import com.bumptech.glide.Glide
import unnamed.MyWallet
import unnamed.WalletBinding
import unnamed.WalletModeState
import unnamed.DpUtil
import unnamed.setVisible

/**
 * The view stores no state beyond these properties; every visibility change is recomputed from
 * walletModeType and groupWallet?.id.
 */
class WalletView : ConstraintLayout {

    /**
     * Only the type of the assigned state drives the UI, and assigning null clears walletModeType,
     * which brings back the placeholder.
     */
    var walletMode: WalletModeState? = null
        set(value) {
            field = value
            walletModeType = value?.type
        }

    /**
     * Every assignment re-renders, even one with the same value; the groupWallet setter relies on
     * this to refresh the group card.
     */
    var walletModeType: WalletModeState.WalletMode? = null
        set(value) {
            field = value

            // A null mode hides both wallet cards behind the placeholder.
            if (value == null) {
                showPlaceholder()
            } else {
                applyWalletModeType(value)
            }
        }

    /**
     * Values go straight into the views and visibility is not touched, so this can be set in any
     * mode.
     */
    var myWallet: MyWallet? = null
        set(value) {
            field = value

            binding.account.setText(value?.subtitle)
            Glide.with(binding.providerIcon).load(value?.iconUrl).into(binding.providerIcon)
            binding.displayName.setText(value?.title)
            binding.myReward.setText(value?.value)
        }

    /**
     * applyWalletModeType reads groupWallet?.id, so the field is assigned before the mode is
     * applied again below.
     */
    var groupWallet: GroupWallet? = null
        set(value) {
            field = value

            binding.groupName.setText(value?.name)
            binding.groupReward.setText(value?.balance)

            // Re-apply the current mode so the group views reflect the new wallet
            walletModeType = walletModeType
        }

    /**
     * Fired when a card that is not the active one is tapped, with the mode that card stands for.
     */
    var walletSwitchCallback: ((WalletModeState.WalletMode) -> Unit)? = null

    /**
     * Fired when the active card or the create entry is tapped. The Int is groupWallet?.id for the
     * group card and null for the personal card and the create entry.
     */
    var walletCallback: ((WalletModeState.WalletMode, Int?) -> Unit)? = null

    /**
     * Fired from the find entry with the current mode.
     */
    var groupFindCallback: ((WalletModeState.WalletMode) -> Unit)? = null

    /**
     * Assigned in each constructor before any listener is attached; the listeners and property
     * setters read it.
     */
    private val binding: WalletBinding

    constructor(context: Context) : super(context) {

        // Inflates into this view with attachToParent true, so the layout's children become
        // children of WalletView.
        binding = WalletBinding.inflate(LayoutInflater.from(context), this, true)

        // Each listener object keeps its own lastClickTime, so the 600 ms window is per container,
        // not shared across the view.
        binding.myWalletContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                // This runs on every tap, including taps the time check below then drops.
                DpUtil.preventDoubleClick(binding.myWalletContainer)

                val currentTime = System.currentTimeMillis()
                // Example: a tap at 10,000 passes and sets lastClickTime to 10,000; a tap at
                // 10,400 returns because 10,400 < 10,600; a tap at 10,600 passes.
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // Tapping the active personal card acts on it. Tapping it from any other mode,
                // including null, only asks the owner to switch to MY.
                if (walletModeType == WalletModeState.WalletMode.MY) {
                    // walletModeType cannot be null here because it was just found equal to MY.
                    walletCallback?.invoke(walletModeType!!, null)
                } else {
                    walletSwitchCallback?.invoke(WalletModeState.WalletMode.MY)
                }
                // Updated only after a tap is handled, so dropped taps do not extend the window.
                lastClickTime = currentTime
            }
        })
        binding.groupWalletContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupWalletContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // The group card counts as active in both GROUP and CREATE_GROUP, and in both the
                // current group id is passed along.
                if (walletModeType == WalletModeState.WalletMode.GROUP
                    || walletModeType == WalletModeState.WalletMode.CREATE_GROUP
                ) {
                    walletCallback?.invoke(walletModeType!!, groupWallet?.id)
                } else {
                    walletSwitchCallback?.invoke(WalletModeState.WalletMode.GROUP)
                }
                lastClickTime = currentTime
            }
        })
        binding.groupFindContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupFindContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // Requires walletModeType to be set; if it is null, the !! throws a
                // NullPointerException inside the click handler.
                groupFindCallback?.invoke(walletModeType!!)
                lastClickTime = currentTime
            }
        })
        binding.groupCreateContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupCreateContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // Passes the current mode and a null id, so the receiver has to tell this tap
                // apart from a personal card tap by mode.
                walletCallback?.invoke(walletModeType!!, null)
                lastClickTime = currentTime
            }
        })
    }

    /**
     * Only the placeholder and the two card containers are changed; the inner expanded and
     * collapsed groups keep their last visibility.
     */
    fun showPlaceholder() {
        binding.placeholder.setVisible(true)
        binding.myWalletContainer.setVisible(false)
        binding.groupWalletContainer.setVisible(false)
    }

    /**
     * The parameter shadows the property of the same name, so every check below uses the value
     * passed in.
     */
    fun applyWalletModeType(walletModeType: WalletModeState.WalletMode) {
        binding.placeholder.setVisible(false)

        val isMyMode = walletModeType == WalletModeState.WalletMode.MY

        binding.myWalletContainer.setVisible(true)
        binding.myWalletExpandedGroup.setVisible(isMyMode)
        binding.myWalletCollapsedGroup.setVisible(!isMyMode)
        // The guide is shown only while the personal card is expanded.
        binding.groupContainerGuide.setVisible(isMyMode)

        val isGroupMode = walletModeType == WalletModeState.WalletMode.GROUP
        val isCreateGroupMode = walletModeType == WalletModeState.WalletMode.CREATE_GROUP
        // A missing group wallet and an id of -1 both count as no group.
        val isGroupCreated = (groupWallet?.id ?: -1) != -1

        binding.groupWalletContainer.setVisible(true)
        // Example: in GROUP with id 5, only the expanded group view shows. In MY with no group,
        // only the create collapsed view shows. In GROUP with no group, or in CREATE_GROUP with a
        // group, none of the four show.
        binding.groupWalletExpandedGroup.setVisible(isGroupMode && isGroupCreated)
        binding.groupWalletCollapsedGroup.setVisible(!isGroupMode && !isCreateGroupMode && isGroupCreated)
        binding.groupWalletCreateExpandedGroup.setVisible(isCreateGroupMode && !isGroupCreated)
        binding.groupWalletCreateCollapsedGroup.setVisible((!isGroupMode && !isCreateGroupMode && !isGroupCreated))
    }

    /**
     * Used when the view is inflated from XML. The setup is the same as in the one-argument
     * constructor, so a change to one listener has to be copied into all three.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = WalletBinding.inflate(LayoutInflater.from(context), this, true)

        binding.myWalletContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.myWalletContainer)

                val currentTime = System.currentTimeMillis()
                // Same per-listener 600 ms drop as in the first constructor.
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                if (walletModeType == WalletModeState.WalletMode.MY) {
                    walletCallback?.invoke(walletModeType!!, null)
                } else {
                    walletSwitchCallback?.invoke(WalletModeState.WalletMode.MY)
                }
                lastClickTime = currentTime
            }
        })
        binding.groupWalletContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupWalletContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // Both group modes count as the active group card, as in the first constructor.
                if (walletModeType == WalletModeState.WalletMode.GROUP
                    || walletModeType == WalletModeState.WalletMode.CREATE_GROUP
                ) {
                    walletCallback?.invoke(walletModeType!!, groupWallet?.id)
                } else {
                    walletSwitchCallback?.invoke(WalletModeState.WalletMode.GROUP)
                }
                lastClickTime = currentTime
            }
        })
        binding.groupFindContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupFindContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // Throws, as in the first constructor, if walletModeType is null.
                groupFindCallback?.invoke(walletModeType!!)
                lastClickTime = currentTime
            }
        })
        binding.groupCreateContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupCreateContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                walletCallback?.invoke(walletModeType!!, null)
                lastClickTime = currentTime
            }
        })
    }

    /**
     * Passes defStyleAttr to ConstraintLayout for theme-based styling; the body matches the other
     * two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        binding = WalletBinding.inflate(LayoutInflater.from(context), this, true)

        binding.myWalletContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.myWalletContainer)

                val currentTime = System.currentTimeMillis()
                // Same per-listener 600 ms drop as above.
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                if (walletModeType == WalletModeState.WalletMode.MY) {
                    walletCallback?.invoke(walletModeType!!, null)
                } else {
                    walletSwitchCallback?.invoke(WalletModeState.WalletMode.MY)
                }
                lastClickTime = currentTime
            }
        })
        binding.groupWalletContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupWalletContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                if (walletModeType == WalletModeState.WalletMode.GROUP
                    || walletModeType == WalletModeState.WalletMode.CREATE_GROUP
                ) {
                    walletCallback?.invoke(walletModeType!!, groupWallet?.id)
                } else {
                    walletSwitchCallback?.invoke(WalletModeState.WalletMode.GROUP)
                }
                lastClickTime = currentTime
            }
        })
        binding.groupFindContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupFindContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // Requires a non-null walletModeType, as in the other constructors.
                groupFindCallback?.invoke(walletModeType!!)
                lastClickTime = currentTime
            }
        })
        binding.groupCreateContainer.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(binding.groupCreateContainer)

                val currentTime = System.currentTimeMillis()
                if (currentTime < lastClickTime + 600) return  // 간격 600ms 미만이면 무시

                // Current mode with a null id, matching the create entry in the other
                // constructors.
                walletCallback?.invoke(walletModeType!!, null)
                lastClickTime = currentTime
            }
        })
    }
}
