/*
 * Runs a photo crop step: it opens the gallery at start-up, takes the photos picked there, lets
 * the user choose an aspect ratio, crop, undo and remove photos, then passes the list on.
 * setupActionBar reads the intent extras and opens the gallery. onActivityResult stores the
 * returned photos and builds a CropPresenter, which calls back through the PhotoEditView methods
 * such as showPhotos, onPhotoCropped, showForceCropPopup and onCropCompleted. Because presenter is
 * only assigned in onActivityResult, the presenter calls depend on the gallery having returned
 * first. The photo with isSelected set is the one the crop view shows and the crop actions act on;
 * its caption URI gives the uncropped image and its description URI the cropped one.
 */
package com.braroto.cashstagram.ui.photoedit

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.BaseActivity
import com.braroto.cashstagram.ui.gallery.GalleryActivity
import com.braroto.cashstagram.ui.postedit.PostEditActivity
import com.braroto.cashstagram.ui.widget.CropImageView
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.CropPresenter
import unnamed.ImageRequestOptions
import unnamed.PhotoEditAdapter
import unnamed.PhotoEditBinding
import unnamed.PhotoEditView
import unnamed.PhotoEditPresenter
import unnamed.dpToPx
import unnamed.showConfirmPopup
import unnamed.showToast

class PhotoEditActivity :
    BaseActivity(),
    PhotoEditView {
    lateinit var binding: PhotoEditBinding

    lateinit var presenter: PhotoEditPresenter

    lateinit var adapter: PhotoEditAdapter

    /**
     * Shared working list: it is sent to the gallery, replaced by the gallery's result, refilled
     * by showPhotos, and passed whole to the presenter and to the next screen.
     */
    var photos = arrayListOf<Photo>()

    /**
     * The allowed ratios from the intent are forwarded unchanged to the gallery; setupActionBar
     * finishes when they are missing or empty.
     */
    private var aspectRatios: ArrayList<CropImageView.AspectRatio>? = null

    /**
     * Read from the intent and used both as the gallery request code and to route the result: 1000
     * starts PostEditActivity, any other value returns the photos via setResult, and 1001 or 1002
     * also lock the ratio to the first allowed one.
     */
    private var requestCode = 0

    private var photoCount = 0

    /**
     * Stays null until the request code locks a ratio or the user picks one.
     */
    private var currentRatio: CropImageView.AspectRatio? = null

    /**
     * Falls back to SQUARE, so the crop view and the presenter get a ratio even before any choice.
     */
    private val currentRatioOrDefault: CropImageView.AspectRatio
        get() = currentRatio ?: CropImageView.AspectRatio.SQUARE

    override fun setupActionBar() {
        setTransparentStatusBar()
        binding =
            PhotoEditBinding
                .inflate(
                    layoutInflater,
                ).apply {
                    // The activity itself is the binding's viewModel, so layout expressions
                    // resolve against it.
                    viewModel = this@PhotoEditActivity
                }
        setContentView(binding.root)
        super.setupActionBar()

        AnalyticsHelper.trackPage(pageName)

        setHeaderTitleRes(R.string.photo_edit_title)

        showRightLabelAction(R.string.btn_next) {
            AnalyticsHelper.trackEvent("btn_submit", pageName)
            submitPhotos()
        }

        adapter = PhotoEditAdapter(this)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@PhotoEditActivity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // Adds spacing on each item's right side only; see SpacingItemDecoration.
            addItemDecoration(SpacingItemDecoration(dpToPx(14)))
            adapter = this@PhotoEditActivity.adapter
        }

        // The safe cast gives null when the extra is absent or of another type, and that case
        // finishes the activity.
        aspectRatios = ((intent.getSerializableExtra("extra_aspect_ratio")) as? ArrayList<CropImageView.AspectRatio>)
        if (aspectRatios.isNullOrEmpty()) {
            finish()
            return
        }
        requestCode = intent.getIntExtra("extra_request_code_photo_edit", 0)
        if (requestCode == 1001 || requestCode == 1002) {
            binding.bottomLayout.visibility = View.GONE
            aspectRatios?.firstOrNull()?.let {
                currentRatio = it
            }
        }
        photoCount = intent.getIntExtra("extra_photo_count", 0)
        // A zero or negative count, which is also the default when the extra is missing, ends the
        // screen before the gallery opens.
        if (photoCount <= 0) {
            finish()
            return
        }
        // Nothing is shown until onActivityResult receives photos back from the gallery.
        openGallery()
    }

    /**
     * Passes the current photos, which are empty on the call from setupActionBar, and reuses
     * requestCode so that onActivityResult can check which route started it.
     */
    fun openGallery() {
        Intent(this, GalleryActivity::class.java).apply {
            putExtra("extra_aspect_ratio", aspectRatios)
            putExtra("extra_photo_count", photoCount)
            putExtra("extra_photos", photos)
            startActivityForResult(this, requestCode)
        }
    }

    /**
     * The adapter gets the incoming list and photos receives a copy of it. The crop view starts on
     * the first photo in its uncropped form, and the undo control is shown.
     */
    override fun showPhotos(photos: List<Photo>) {
        adapter.setItems(photos)
        this.photos.clear()
        this.photos.addAll(photos)

        binding.cropListener = currentRatioOrDefault
        binding.cropView.setImageRatio(currentRatioOrDefault)
        binding.cropView.setCropImage(photos[0])

        setControlsVisible(true)

        loadImage(photos.first().caption.toUri())
    }

    /**
     * A ratio that differs from one already set is applied only after the user confirms the popup.
     * When currentRatio is null or equal, it is applied at once; for example, picking SQUARE while
     * SQUARE is current shows no popup.
     */
    override fun onAspectRatioSelected(ratio: CropImageView.AspectRatio) {
        AnalyticsHelper.trackEvent("btn_change_aspect_ratio", pageName, "ratio", ratio)

        currentRatio?.let {
            if (it != ratio) {
                AnalyticsHelper.trackPage("change_aspect_ratio_popup", pageName, "ratio", ratio)
                showConfirmPopup(
                    subtitle = getString(R.string.ask_cancel_crop),
                    positiveBtnMsg = getString(R.string.btn_ok),
                    negativeBtnMsg = getString(R.string.no),
                    action = {
                        AnalyticsHelper.trackEvent("btn_change_aspect_ratio", "change_aspect_ratio_popup", "ratio", ratio.ratio)
                        applyAspectRatio(ratio)
                    },
                ).show()
                return
            }
        }
        applyAspectRatio(ratio)
    }

    /**
     * Stores the ratio, refreshes every binding expression and lets the presenter update the whole
     * list. It then restores the selected photo's saved bounds into the crop view before setting
     * the ratio and forcing a redraw and a relayout.
     */
    private fun applyAspectRatio(v: CropImageView.AspectRatio) {
        currentRatio = v
        binding.cropListener = currentRatioOrDefault
        binding.invalidateAll()
        presenter.updateAspectRatio(photos, v)
        photos.firstOrNull { it.isSelected }?.let {
            it.bounds?.let { b -> binding.cropView.setCurrentFrameRect(b) }
        }
        binding.cropView.setImageRatio(v)
        binding.cropView.invalidate()
        binding.cropView.requestLayout()
    }

    /**
     * Does nothing when no photo is selected; otherwise the presenter crops the selected photo.
     */
    override fun onCropClick() {
        val photo = photos.firstOrNull { it.isSelected } ?: return
        AnalyticsHelper.trackEvent("btn_crop_image", pageName, "index", photo.order)
        presenter.cropPhoto(photo)
    }

    /**
     * Clearing description puts the selected photo back in its uncropped state, so its caption URI
     * is reloaded. Analytics logs index -1 when no photo is selected.
     */
    override fun onRevertCropClick() {
        val photo = photos.firstOrNull { it.isSelected }
        photo?.let {
            it.description = ""
            binding.cropView.setCropImage(it)
            loadImage(it.caption.toUri())
        }
        AnalyticsHelper.trackEvent("btn_revert_crop_image", pageName, "index", photo?.order ?: -1)
        setControlsVisible(true)
    }

    /**
     * With requestCode 1000 the photos go forward to PostEditActivity; otherwise they return to
     * the caller as RESULT_OK. Both paths finish.
     */
    override fun onCropCompleted() {
        if (requestCode == 1000) {
            Intent(this, PostEditActivity::class.java).apply {
                putExtra("extra_photos", photos)
                startActivity(this)
            }
            finish()
            return
        }
        Intent().apply {
            putExtra("extra_photos", photos)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    /**
     * Shows the cropped image from the description URI and switches the controls to the reset
     * button.
     */
    override fun onPhotoCropped(photo: Photo) {
        binding.cropView.setCropImage(photo)
        loadImage(photo.description.toUri())
        setControlsVisible(false)
    }

    /**
     * The previously selected photo saves its current crop rectangle in bounds, which
     * applyAspectRatio restores later. The new photo shows its cropped image when hasDescription()
     * is true and the original otherwise, and the controls follow that state.
     */
    override fun onPhotoSelected(position: Int) {
        photos.firstOrNull { it.isSelected }?.apply {
            isSelected = false
            bounds = binding.cropView.getActualCropRect()
        }
        photos[position].apply {
            isSelected = true
            setControlsVisible(!hasDescription())
            binding.cropView.setCropImage(this)
            loadImage(if (hasDescription()) description.toUri() else caption.toUri())
        }
        AnalyticsHelper.trackEvent("select_edit_image", pageName, "index", position, "is_cropped", photos[position].hasDescription())
    }

    /**
     * Removing a photo needs at least two; with one left only a toast is shown.
     */
    override fun onRemovePhotoClick(position: Int) {
        AnalyticsHelper.trackEvent("btn_remove_image", pageName, "index", position)
        if (photos.size > 1) {
            AnalyticsHelper.trackPage("delete_edit_image_popup", "index", position)
            // index is computed against the list before removeAt and is used after it. With 4
            // photos: selected 2 and remove 0 gives 1, the same photo. Selected 2 and remove 3
            // stays 2. Selected 2 and remove 2 stays 2, which is now the next photo. Selected 3
            // and remove 3 gives 2.
            showConfirmPopup(
                getString(R.string.remove_crop_image),
                getString(R.string.remove_crop_image_description),
                getString(R.string.delete),
                getString(R.string.cancle),
                action = {
                    var index = photos.indexOfFirst { it.isSelected }
                    // Step the selection back when an earlier photo or the selected last photo is removed
                    index = if ((position >= index || index <= 0) && (position != index || index < photos.size - 1)) index else index - 1
                    photos.removeAt(position)
                    adapter.removeItem(position)
                    photos[index].let {
                        // Marks whichever photo now sits at index, which matters when the removed
                        // photo was the selected one.
                        it.isSelected = true
                        loadImage((if (it.hasDescription()) it.description else it.caption).toUri())
                        binding.cropView.apply {
                            // Reapplies the current ratio before the crop image is swapped.
                            setImageRatio(currentRatioOrDefault)
                            setCropImage(photos[index])
                        }
                    }
                    AnalyticsHelper.trackEvent("remove_image", "delete_edit_image_popup", "index", position)
                },
            ).show()
        } else {
            showToast(getString(R.string.alert_not_able_to_remove_photo))
        }
    }

    override fun showForceCropPopup() {
        AnalyticsHelper.trackPage("remind_popup", pageName)
        // When the user confirms, the whole list is passed to presenter.forceCropPhotos.
        showConfirmPopup(
            subtitle = getString(R.string.cropimage_continue_posting),
            positiveBtnMsg = getString(R.string.confirm),
            negativeBtnMsg = getString(R.string.cancle),
            action = {
                AnalyticsHelper.trackEvent("btn_force_crop_images", "remind_popup")
                presenter.forceCropPhotos(photos)
            },
        ).show()
    }

    /**
     * true shows undoButton and hides resetButton, and false does the reverse. INVISIBLE keeps the
     * space of both buttons in the layout.
     */
    fun setControlsVisible(isReset: Boolean) {
        with(binding) {
            undoButton.visibility = if (isReset) View.VISIBLE else View.INVISIBLE
            resetButton.visibility = if (isReset) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Glide loads the URI straight into the crop view with the shared default options.
     */
    private fun loadImage(imageUri: Uri) {
        Glide
            .with(this)
            .load(imageUri)
            .apply(ImageRequestOptions.createDefaultOptions())
            .into(binding.cropView)
    }

    /**
     * Runs from the header's right label and hands the whole list to the presenter.
     */
    fun submitPhotos() {
        presenter.submit(photos)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // On OK, a missing or empty photo list still finishes; otherwise the returned list becomes
        // photos and a new CropPresenter starts with the current or default ratio. On any other
        // result the activity finishes, and callers using 1001 or 1002 get RESULT_CANCELED
        // explicitly.
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                (it.getParcelableArrayListExtra<Photo>("extra_photos"))
                    ?.apply {
                        // Replaces the reference, so from here on photos is the list the gallery
                        // returned.
                        photos = this
                        if (isEmpty()) {
                            finish()
                            // Because let and apply are inline, this return leaves
                            // onActivityResult entirely.
                            return
                        }
                    } ?: run {
                    finish()
                    return
                }

                AnalyticsHelper.trackEvent("images", pageName, "image_counts", photos.size)

                presenter = CropPresenter(this@PhotoEditActivity, photos, currentRatioOrDefault)
                presenter.start()
            }
        } else {
            if (requestCode == 1001 || requestCode == 1002) {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    /**
     * super is not called, so the screen closes only through the popup action, which clears the
     * adapter and reports RESULT_CANCELED.
     */
    override fun onBackPressed() {
        AnalyticsHelper.trackPage("cancel_edit_images_popup", pageName, "image_counts", photos.size)
        showConfirmPopup(
            subtitle = getString(R.string.cancel_crop_description),
            positiveBtnMsg = getString(R.string.back),
            negativeBtnMsg = getString(R.string.cancle),
            action = {
                AnalyticsHelper.trackEvent("btn_cancel_edit_images", "cancel_edit_images_popup", "image_counts", photos.size)
                adapter.clear()
                setResult(Activity.RESULT_CANCELED)
                finish()
            },
        ).show()
    }

    /**
     * Sets only the right offset to spacing and leaves the other sides at zero, so the last item
     * also gets trailing space.
     */
    inner class SpacingItemDecoration(
        private val spacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.right = spacing
        }
    }
}
