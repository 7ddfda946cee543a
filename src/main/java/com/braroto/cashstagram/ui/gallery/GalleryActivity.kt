/*
 * Shows a three-column grid of photos to pick from and returns the picked list to the caller as an
 * activity result. setupActionBar inflates the layout and reads the preselected photos and a
 * required count from the launching intent. If the count is zero or less it finishes at once;
 * otherwise it builds a PhotoPickerPresenter and starts it. The presenter calls back through the
 * PhotoListView methods: hasPhotos ties loading to the storage-or-media permission, and showPhotos
 * installs a new PhotoAdapter. The right header label returns selectedPhotos with RESULT_OK, back
 * returns RESULT_CANCELED, and an OK result for REQUEST_CODE_EDIT is passed straight through.
 */
package com.braroto.cashstagram.ui.gallery

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.BaseActivity
import com.braroto.moves.R
import unnamed.ActivityGalleryBinding
import unnamed.AnalyticsHelper
import unnamed.GalleryPresenter
import unnamed.ItemPhotoBinding
import unnamed.PermissionManager
import unnamed.PhotoListView
import unnamed.PhotoPickerPresenter
import unnamed.ToastUtils
import unnamed.dpToPx
import unnamed.getScreenWidth

/**
 * Displays photos the user has in its gallery.
 */
class GalleryActivity : BaseActivity(), PhotoListView {
    /**
     * An adapter for displaying the photo gallery.
     */
    internal inner class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        /**
         * Backing list for the grid. showPhotos creates a new adapter on each call, so in this
         * code each adapter receives a single batch.
         */
        private val photos: MutableList<Photo> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val binding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Cells are square and a third of the screen width, matching the three spans set in
            // showPhotos. For example, a 1080 px wide screen gives 360 x 360 px cells.
            val size = parent.context.getScreenWidth() / 3
            val layout = FrameLayout(parent.context)
            layout.layoutParams = ViewGroup.LayoutParams(size, size)
            // The 1 dp padding on every side leaves a gap between neighbouring cells, and the item
            // view fills the rest.
            val margin = dpToPx(1)
            layout.setPadding(margin, margin, margin, margin)
            layout.removeAllViews()
            layout.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The holder keeps the wrapper, which RecyclerView measures and recycles, together
            // with the inner binding that bind fills.
            return PhotoViewHolder(layout, binding)
        }

        /**
         * Add photos to the adapter. Will call notifyDataSetChanged().
         *
         * @param photos the photos to show.
         */
        fun addPhotos(photos: List<Photo>) {
            this.photos.addAll(photos)
            // Signals a full refresh, so every visible cell is rebound, not only the appended
            // range.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            holder.bind(photos[position])
        }

        override fun getItemCount(): Int {
            return photos.size
        }
    }

    /**
     * Holds a photo item inside the adapter.
     */
    internal inner class PhotoViewHolder(private val container: FrameLayout, private val binding: ItemPhotoBinding) :
        RecyclerView.ViewHolder(
            container
        ) {
        /**
         * Set on each bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var photo: Photo
        fun bind(photo: Photo) {
            this.photo = photo
            binding.bind(photo)

            // Load image.
            if (photo.caption.isNotEmpty()) {
                val uri = Uri.parse(photo.caption)
                // IMMEDIATE priority puts these loads ahead of lower-priority requests,
                // dontAnimate skips the crossfade, and centerCrop crops the image to fill the
                // square cell.
                Glide.with(binding.root.context)
                    .load(uri)
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .centerCrop()
                    .into(binding.imageView)
            }
        }
    }

    /**
     * Assigned in setupActionBar only after the photo count check passes, so it stays
     * uninitialized when the activity finishes early.
     */
    override lateinit var presenter: GalleryPresenter

    override fun hasPhotos(): Boolean {
        // The boolean from checkOrRequestPermission is returned unchanged. A later permission
        // result reaches the callback, which loads photos only for PERMISSION_GRANTED and ignores
        // any other status.
        if (PermissionManager.checkOrRequestPermission(
                this,
                PermissionManager.storageOrMediaPermission,
                object : PermissionManager.PermissionCallback {
                    override fun onResult(permissionStatus: Map<String, Int>) {
                        when (permissionStatus[PermissionManager.storageOrMediaPermission]) {
                            // The permission is granted, display the photos.
                            PackageManager.PERMISSION_GRANTED ->
                                if (this@GalleryActivity::presenter.isInitialized) {
                                    presenter.loadPhotos()
                                }
                        }
                    }
                })
        ) {
            return true
        }

        return false
    }

    lateinit var binding: ActivityGalleryBinding
    override fun showPhotos(photos: ArrayList<Photo>) {
        // Set the adapter.
        if (!photos.isEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            // Three spans, matching the one-third-width cells built in onCreateViewHolder.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
            val adapter = PhotoAdapter()
            adapter.addPhotos(photos)
            binding.recyclerView.adapter = adapter

            binding.emptyView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        ToastUtils.show(this, "사진은 최대 5장까지 선택 가능합니다.")
    }

    override fun setupActionBar() {
        setTransparentStatusBar()
        // The binding is inflated and set as the content view before super.setupActionBar and the
        // header calls that follow.
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.setupActionBar()

        AnalyticsHelper.trackPage(pageName)
        setHeaderTitleRes(R.string.gallery_title)
        // Tapping the right label runs hideLoading, which returns the selection with RESULT_OK.
        showRightLabelAction(
            R.string.next_button_title
        ) { hideLoading() }

        // A missing extra becomes an empty list. Through setRefreshing, the right button starts
        // enabled only when at least one photo arrives preselected.
        selectedPhotos = intent.getParcelableArrayListExtra<Photo>(EXTRA_PHOTOS) ?: arrayListOf()
        setRefreshing(selectedPhotos.size > 0)
        photoCount = intent.getIntExtra(EXTRA_PHOTO_COUNT, 0)
        // A missing or non-positive count finishes the activity before any presenter exists, so no
        // photos are loaded.
        if (photoCount <= 0) {
            finish()
            return
        }
        // The presenter gets the same selectedPhotos list instance that hideLoading later puts
        // into the result intent.
        presenter = PhotoPickerPresenter(this, selectedPhotos, photoCount)
        presenter.start()
    }

    override fun hideLoading() {
        AnalyticsHelper.trackEvent(
            "btn_done",
            pageName
        )

        val intent = Intent()
        // Uses EXTRA_PHOTOS, the same key used to read the initial selection, so callers read the
        // result the way they supplied the input.
        intent.putExtra(
            EXTRA_PHOTOS,
            selectedPhotos
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the edit screen is forwarded, with its data, to this activity's
        // caller, and the activity then closes; any other result leaves the gallery open.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    /**
     * Called when the user presses back.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        AnalyticsHelper.trackEvent(
            "btn_back",
            pageName
        )

        // User canceled the selection, notify the caller.
        setResult(RESULT_CANCELED)

        finish()
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            enableRightButton()
        } else {
            disableRightButton()
        }
    }

    /**
     * The current selection. setupActionBar replaces it with the intent extra, and hideLoading
     * returns it.
     */
    private var selectedPhotos = arrayListOf<Photo>()
    private var photoCount = 0

    companion object {
        /**
         * The request code whose OK result onActivityResult relays to the caller.
         */
        const val REQUEST_CODE_EDIT: Int = 100
        /**
         * EXTRA_PHOTO_COUNT must be positive or the screen closes immediately.
         */
        const val EXTRA_PHOTO_COUNT: String = "extra_photo_count"
        const val EXTRA_PHOTOS: String = "extra_photos"

    }
}
