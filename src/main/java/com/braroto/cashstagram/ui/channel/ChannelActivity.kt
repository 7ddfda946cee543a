/*
 * Shows a channel's profile and its post tabs, and lets the user edit the display name and replace
 * the profile image. BaseActivity.onCreate calls the overridden setupActionBar, which inflates the
 * binding, wires the header and tabs, and reads the channel id. Only then does it create and start
 * a ChannelPresenter, which drives the page through the ChannelPageView callbacks. Selecting a tab
 * goes to presenter.selectTab, and showItemAt renders that tab's posts. Image replacement runs
 * from showLoading through a permission check, PhotoEditActivity and onActivityResult to
 * presenter.uploadProfileImage.
 */
package com.braroto.cashstagram.ui.channel

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.braroto.cashstagram.data.CashstagramData
import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.BaseActivity
import com.braroto.cashstagram.ui.photoedit.PhotoEditActivity
import com.braroto.cashstagram.ui.widget.CropImageView
import com.braroto.moves.R
import unnamed.AnalyticsLogger
import unnamed.Channel
import unnamed.ChannelActivityBinding
import unnamed.ChannelPresenterApi
import unnamed.ChannelPresenter
import unnamed.FilePathResolver
import unnamed.ImageRequestOptions
import unnamed.Logger3
import unnamed.NotificationInfo
import unnamed.ChannelPageView
import unnamed.PermissionManager
import unnamed.Post
import unnamed.StringUtils
import unnamed.ChannelTab
import unnamed.ToastUtils
import unnamed.showModifyImagePopup

class ChannelActivity : BaseActivity(), ChannelPageView {
    companion object {
    }

    override lateinit var presenter: ChannelPresenterApi
    lateinit var binding: ChannelActivityBinding
    /**
     * Stays 0 until setupActionBar reads the intent extra, which falls back to -1 when absent.
     */
    private var channelId = 0
    private val streamItems = arrayListOf<Post>()

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            (tab?.tag as? Int)?.let { index ->
                presenter.selectTab(index)

                // Only the first three positions log analytics events; any other index still
                // reaches the presenter.
                when (index) {
                    0 -> AnalyticsLogger.logEvent("tab_posts", pageName)
                    1 -> AnalyticsLogger.logEvent("tab_voted_posts", pageName)
                    2 -> AnalyticsLogger.logEvent("tab_liked_posts", pageName)
                }
            }
        }
    }

    override fun showSummary(channel: Channel) {
        binding.setUserProfile(channel)

        // The viewer's own channel gets a fixed localized title, and any other channel uses its
        // name.
        if (channelId == CashstagramData.myChannelId) {
            setHeaderTitleRes(R.string.title_my_page)
        } else {
            setHeaderTitle(channel.name)
        }

        // A blank URL leaves the current profile image untouched.
        if (!StringUtils.isBlank(channel.profileImageUrl)) {
            Glide.with(this)
                .load(channel.profileImageUrl)
                .apply(ImageRequestOptions.createDefaultOptions())
                .into(binding.profileImage)
        }

        // The input is reset to the saved name in view mode, and the keyboard is closed after each
        // summary update.
        binding.searchInput.setText(channel.displayName)
        binding.searchInput.isEditMode = false
        hideKeyboard()
    }

    override fun showItemAt(index: Int, tabInfo: ChannelTab) {
        // An index with no tab shows nothing; otherwise that tab is selected and its posts replace
        // the stream.
        binding.tabs.getTabAt(index)?.let {
            it.select()
            binding.stream.showPosts(tabInfo.posts, channelId)
        }
    }

    override fun setupActionBar() {
        setTransparentStatusBar()

        // Content must be set before super.setupActionBar, because the header is found by id in
        // this layout.
        binding = ChannelActivityBinding.inflate(layoutInflater)
        binding.setChannelData(this)
        setContentView(binding.root)

        binding.searchInput.onEditModeChange = { _, editMode ->
            if (editMode) {
                AnalyticsLogger.logEvent("btn_edit_display_name", pageName)

                showRightLabel()
            } else {
                hideRightLabel()
            }
        }

        binding.searchInput.setEnableCounter(false)

        binding.stream.pageName = pageName
        binding.tabs.addOnTabSelectedListener(tabSelectedListener)

        super.setupActionBar()

        // Done reads the typed text and sends it to the presenter; the label starts hidden and
        // appears only while the input is in edit mode.
        showRightLabelAction(R.string.done) {
            AnalyticsLogger.logEvent("btn_done", pageName, "channel_id", CashstagramData.myChannelId)

            presenter.updateDisplayName(binding.searchInput.getText().toString())
        }
        hideRightLabel()

        channelId = intent.getIntExtra("extra_channel_id", -1)

        AnalyticsLogger.logScreenView(pageName, "channel_id", channelId)

        binding.stream.showPosts(streamItems, channelId)
        // The presenter is created last, after channelId is known and the views it calls back into
        // are in place.
        presenter = ChannelPresenter(this, channelId)
        presenter.start()
    }

    override fun showInfo(info: NotificationInfo) {
        ToastUtils.showMessageToast(this, info.message)
    }

    fun launchPhotoEdit(requestCode: Int) {
        startActivityForResult(Intent(this, PhotoEditActivity::class.java).apply {
            putExtra("extra_request_code_photo_edit", requestCode)
            putExtra("extra_aspect_ratio", arrayListOf(CropImageView.AspectRatio.SQUARE))
            putExtra("extra_photo_count", 1)
        }, requestCode)
    }

    override fun showEmpty() {
        AnalyticsLogger.logEvent("btn_modify_image_popup", pageName, "channel_id", CashstagramData.myChannelId)

        showModifyImagePopup().show()
    }

    override fun showItems(items: List<ChannelTab>) {
        binding.tabs.removeAllTabs()
        // Each new tab is tagged with its list position, so the third item gets tag 2, which the
        // listener passes to selectTab.
        items.mapIndexedNotNull { index, tabInfo ->
            binding.tabs.newTab()
                .setText(tabInfo.title)
                .setTag(index).also {
                    binding.tabs.addTab(it)
                }
        }
    }

    override fun showLoading() {
        // When the check returns false, the editor is not opened now and only the callback below
        // can open it later; a refused or other result does nothing further.
        if (!PermissionManager.checkOrRequestPermission(this, PermissionManager.storageOrMediaPermission, object : PermissionManager.PermissionCallback {
            override fun onResult(perms: Map<String, Int>) {
                when (perms[PermissionManager.storageOrMediaPermission]) {
                    PackageManager.PERMISSION_GRANTED -> {
                        // Check again now that the permission is granted, which opens the editor
                        showLoading()
                    }
                    -2 -> {
                    }
                    else -> {
                    }
                }
            }

        })) {
            return
        }

        launchPhotoEdit(1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // 1001 is the code passed to launchPhotoEdit from showLoading, and only the first returned
        // photo is used.
        if (requestCode == 1001) {
            data?.getParcelableArrayListExtra<Photo>("extra_photos")?.firstOrNull()?.let { photo ->
                Logger3.debug(logTag, "photo: %s", photo)

                // The photo's description is parsed as a URI; if no file resolves for it, nothing
                // is uploaded.
                val uri = Uri.parse(photo.description)
                FilePathResolver.getFile(uri)?.let { file ->
                    presenter.uploadProfileImage(uri, file)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back while editing the name only leaves edit mode; the next back goes to normal
        // handling.
        if (binding.searchInput.isEditMode) {
            binding.searchInput.isEditMode = false
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // The stream and presenter are released before the activity's own teardown.
        binding.stream.release()
        presenter.destroy()
        super.onDestroy()
    }
}
