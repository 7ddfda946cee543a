/*
 * Runs a screen for making a post from two images. The user picks one photo per slot from a
 * gallery screen, adjusts each photo in an edit view, and writes a caption, one description per
 * image and a category choice. Text watchers and gallery results update the hasCaption,
 * hasFirstDescription and hasSecondDescription flags and imageCount. After each change, the done
 * button is enabled only when imageCount is exactly 2 and all three texts are non-blank.
 * setupActionBar must run before any other member, because it creates the binding and the
 * presenter that every later callback uses. On submit, each photo's current transform and frame
 * size are written into the Photo before the pair goes to the presenter.
 */
package com.braroto.cashstagram.ui.postedit

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.braroto.cashstagram.data.CashstagramData
import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.BaseActivity
import com.braroto.cashstagram.ui.channel.ChannelActivity
import com.braroto.cashstagram.ui.gallery.GalleryActivity
import com.braroto.cashstagram.ui.widget.EditImageView
import com.braroto.moves.R

import unnamed.ActivityPostEditBinding
import unnamed.AnalyticsLogger
import unnamed.Banner
import unnamed.Category
import unnamed.CreatePostPresenter
import unnamed.ImageRequestOptions
import unnamed.PostEditPresenter
import unnamed.PostEditView
import unnamed.showConfirmPopup
import unnamed.showToast
import unnamed.ToastUtils
import unnamed.showUploadRetryPopup

class PostEditActivity : BaseActivity(), PostEditView {

    /**
     * Photo for slot 0, filled by gallery request code 1. It is null until picked and again after
     * clearImage(0). sendPost submits only when this and secondPhoto are both non-null.
     */
    private var firstPhoto: Photo? = null
    private var secondPhoto: Photo? = null

    /**
     * Read from the launching intent. showCategories preselects the category whose slug matches
     * this value, or the first category if none matches.
     */
    private var categorySlug: String? = null

    // 현상편집 이미지는 2장 필요
    var hasCaption = false
    var hasFirstDescription = false
    var hasSecondDescription = false
    /**
     * Incremented on each gallery pick and decremented on each clear, never going below zero. Done
     * requires it to equal 2.
     */
    var imageCount = 0
        private set
    lateinit var binding: ActivityPostEditBinding
    override lateinit var presenter: PostEditPresenter
    private var dialog: Dialog? = null
    /**
     * Stays Category.all until showCategories preselects a chip or the user checks a different
     * one.
     */
    private var selectedCategory: Category = Category.all


    /**
     * Enforces the caption limits by reverting. beforeTextChanged keeps a copy of the text, and
     * onTextChanged restores that copy when the new text is over the limit.
     */
    private val captionWatcher = object : TextWatcher {
        var previousText = ""
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (s != null) {
                previousText = s.toString()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null) {
                return
            }
            // Calling setText here runs this watcher again with the restored text. That text
            // passes both checks, so the counter and hasCaption still end up matching the field.
            if (s.length > 20) {
                this@PostEditActivity.showToast("최대 20자까지만 작 가능합니다. 글자수 확인해주세요.")
                binding.contentEdit.setText(previousText)
                binding.contentEdit.setSelection(binding.contentEdit.length())
                return
            }
            // lineCount counts wrapped lines on screen, so one long unbroken line can still go
            // over the two-line limit.
            if (binding.contentEdit.lineCount > 2) {
                this@PostEditActivity.showToast("최대 2줄까지만 작성 가능합니다.")
                binding.contentEdit.setText(previousText)
                binding.contentEdit.setSelection(binding.contentEdit.length())
                return
            }

            // With "ab" the counter reads "2/20" and only the "2" is black. With empty text "0/20"
            // has no span and keeps the view's own color.
            var spannableStringBuilder: CharSequence = "${s.length}/20"

            if (s.isNotEmpty()) {
                spannableStringBuilder = SpannableStringBuilder().apply {
                    append(spannableStringBuilder)
                    setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        0,
                        spannableStringBuilder.indexOf("/"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
            binding.contentWordCnt
                .setText(spannableStringBuilder)

            // Bold marks a caption with visible text. Blank or whitespace-only text stays normal
            // weight.
            if (s.isBlank()) {
                binding.contentEdit.setTypeface(
                    null, Typeface.NORMAL
                )
            } else {
                binding.contentEdit.setTypeface(
                    null, Typeface.BOLD
                )
            }
            // A whitespace-only caption counts as no caption, which keeps done disabled.
            hasCaption = !s.isBlank()
            setDoneEnabled(
                imageCount == 2 && hasCaption && hasFirstDescription && hasSecondDescription
            )
        }


    }

    override fun showBanners(banners: List<Banner>) {
        binding.bannerView.apply {
            // An empty list hides the banner view. The page name and list are still passed to it.
            visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
            pageName = this@PostEditActivity.pageName
            this.banners = banners
        }
    }

    /**
     * position is zero-based, so analytics records it plus one. On confirm, 0 clears the first
     * slot and any other value clears the second.
     */
    override fun showRemoveImagePopup(position: Int) {
        AnalyticsLogger.trackEvent(
            "btn_remove_image_popup",
            pageName,
            "order",
            position + 1
        )
        AnalyticsLogger.trackPage(
            "remove_image_popup",
            pageName,
            "order",
            position + 1
        )
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        dialog = showConfirmPopup(
            getString(R.string.title_delete_image),
            getString(R.string.subtitle_delete_image),
            getString(R.string.delete),
            getString(R.string.cancle)
        ) {
            AnalyticsLogger.trackEvent(
                "btn_remove_image",
                "remove_image_popup",
                "order",
                position + 1
            )
            clearImage(position)
        }
        dialog?.show()
    }

    override fun setupActionBar() {
        // The binding is created here. Every other method reads binding, so none of them may run
        // before this.
        binding = ActivityPostEditBinding.inflate(layoutInflater)
        binding.setActivity(this)
        setContentView(binding.root)
        super.setupActionBar()
        setHeaderTitle(getString(R.string.post_edit_toolbar_title))
        showRightLabelAction(R.string.done) {
            AnalyticsLogger.trackEvent(
                "btn_create_post", pageName,
                "image_count", 2
            )
            sendPost()
        }
        // Done starts disabled and is enabled again only through setDoneEnabled.
        disableRightButton()

        AnalyticsLogger.trackPage(pageName)
        binding.firstPickButton.setOnClickListener {
            AnalyticsLogger.trackEvent(
                "btn_pick_image", pageName,
                "order", 1
            )
            // Request codes 1 and 2 are matched in onActivityResult and map to slot indexes 0 and
            // 1.
            openGallery(1)
        }
        binding.secondPickButton.setOnClickListener {
            AnalyticsLogger.trackEvent(
                "btn_pick_image", pageName,
                "order", 2
            )
            openGallery(2)
        }
        binding.contentWordCnt.setText("0/20")
        binding.contentEdit.addTextChangedListener(captionWatcher)

        // Touching an edit image passes that slot's Photo to the presenter. Nothing happens while
        // the slot is empty.
        binding.firstEditImage.setListener(object : EditImageView.TransformListener {
            override fun onTouched() {
                firstPhoto?.let(presenter::onPhotoSelected)
            }
        })
        binding.secondEditImage.setListener(object : EditImageView.TransformListener {
            override fun onTouched() {
                secondPhoto?.let(presenter::onPhotoSelected)
            }
        })

        binding.firstAttachmentDescWordCnt.setText("0/30")
        binding.firstAttachmentDescEdit.addTextChangedListener(
            DescriptionWatcher(binding.firstAttachmentDescEdit, binding.firstAttachmentDescWordCnt)
        )
        binding.secondAttachmentDescWordCnt.setText("0/30")
        binding.secondAttachmentDescEdit.addTextChangedListener(
            DescriptionWatcher(binding.secondAttachmentDescEdit, binding.secondAttachmentDescWordCnt)
        )

        setupHints()

        // Read before presenter.loadData, so the slug is already set if showCategories runs during
        // loading.
        categorySlug = intent?.getStringExtra("extra_category_slug")

        // The presenter is created only after every view and listener is in place.
        presenter = CreatePostPresenter(this)
        presenter.loadData()

    }

    /**
     * Builds three hint texts, each with its first character in a separate color. Both image notes
     * share one spannable, and both description fields share another.
     */
    private fun setupHints() {
        var spannable = SpannableStringBuilder()
        spannable.append(getString(R.string.hint_input_content))
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#E97979")),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.contentEdit.hint = spannable

        spannable = SpannableStringBuilder()
        spannable.append(getString(R.string.note_select_first_image))
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#E97979")), 0,
            1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.firstImageNote.text = spannable
        binding.secondImageNote.text = spannable

        spannable = SpannableStringBuilder()
        spannable.append(getString(R.string.hint_input_attachmet_description))
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#E97979")),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.firstAttachmentDescEdit.hint = spannable
        binding.secondAttachmentDescEdit.hint = spannable
    }

    /**
     * Retry calls sendPost again, which reads the current transforms and texts again instead of
     * reusing the earlier values.
     */
    override fun showUploadFailedPopup() {
        AnalyticsLogger.trackPage("failed_upload_post_popup")
        dialog = showUploadRetryPopup {
            AnalyticsLogger.trackEvent("btn_retry", "failed_upload_post_popup")
            sendPost()
        }
        dialog?.show()
    }

    /**
     * The transform and frame size are written into the Photo objects themselves, so those
     * instances keep these values after the call.
     */
    override fun sendPost() {
        this.firstPhoto?.apply {
            transform = binding.firstEditImage.transform
            width = binding.firstEditImageFrame.width
            height = binding.firstEditImageFrame.height
        }
        this.secondPhoto?.apply {
            transform = binding.secondEditImage.transform
            width = binding.secondEditImageFrame.width
            height = binding.secondEditImageFrame.height
        }

        val caption = binding.contentEdit.text.toString()
        val desc1 = binding.firstAttachmentDescEdit.text.toString()
        val desc2 = binding.secondAttachmentDescEdit.text.toString()

        // If either slot is empty, nothing is sent and no message is shown.
        if (this.firstPhoto != null && this.secondPhoto != null) {
            presenter.onPhotoPairChanged(
                caption,
                this.firstPhoto as Photo,
                this.secondPhoto as Photo,
                desc1,
                desc2,
                selectedCategory
            )
        }
    }

    /**
     * Index 0 resets the first slot and any other index resets the second. Each reset clears the
     * photo, empties the image, resets its transform and shows the placeholder again.
     */
    private fun clearImage(index: Int) {
        if (index == 0) {
            this.firstPhoto = null
            binding.firstEditImage.setImageResource(android.R.color.transparent)
            binding.firstEditImage.resetTransform()
            updateImageVisibility(index)
        } else {
            this.secondPhoto = null
            binding.secondEditImage.setImageResource(android.R.color.transparent)
            binding.secondEditImage.resetTransform()
            updateImageVisibility(index)
        }
        // The check keeps the count from going below zero when a clear has no matching pick.
        if (imageCount > 0) {
            imageCount--
        }
        // Done is disabled without checking the flags, because one slot no longer has a photo.
        setDoneEnabled(false)
    }

    private fun setDoneEnabled(isEnable: Boolean) {
        if (isEnable) {
            enableRightButton()
        } else {
            disableRightButton()
        }
    }

    private fun updateImageVisibility(index: Int) {
        if (index == 0) {
            binding.firstEditImage.visibility = View.GONE
            binding.firstAttachmentGroup.visibility = View.GONE
            binding.firstImagePlaceholder.visibility = View.VISIBLE
        } else {
            binding.secondEditImage.visibility = View.GONE
            binding.secondAttachmentGroup.visibility = View.GONE
            binding.secondImagePlaceholder.visibility = View.VISIBLE
        }
    }

    private fun loadImage(imageView: ImageView, uri: String) {
        // The string is parsed as a Uri and loaded with the shared default request options.
        Glide.with(binding.root.context).load(Uri.parse(uri)).apply(
            ImageRequestOptions.createDefaultOptions()
        ).into(imageView)
    }


    private fun openGallery(requestCode: Int) {
        val intent = Intent(this, GalleryActivity::class.java).apply {
            // Asks the gallery for a single photo, and only the first returned photo is used.
            putExtra("extra_photo_count", 1)
        }
        startActivityForResult(intent, requestCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored. A result with no photo list
        // closes the whole screen.
        if (resultCode == RESULT_OK && data != null) {
            val photos = data.getParcelableArrayListExtra<Photo>("extra_photos")
            if (photos == null) {
                finish()
                return
            }

            // first() throws NoSuchElementException if the gallery returns an empty list.
            val firstPhoto = photos.first()
            when (requestCode) {
                1 -> {
                    // order records which slot the photo is in: 0 for the first slot, 1 for the
                    // second.
                    firstPhoto.order = 0
                    this.firstPhoto = firstPhoto
                    showEditImage(0)
                    // Glide gets the Photo's description when hasDescription() is true, and its
                    // caption otherwise.
                    loadImage(
                        binding.firstEditImage, if (firstPhoto.hasDescription())
                            firstPhoto.description
                        else
                            firstPhoto.caption
                    )
                    imageCount++
                    setDoneEnabled(
                        imageCount == 2 && hasCaption && hasFirstDescription && hasSecondDescription
                    )
                }
                2 -> {
                    firstPhoto.order = 1
                    this.secondPhoto = firstPhoto
                    showEditImage(1)
                    loadImage(
                        binding.secondEditImage, if (firstPhoto.hasDescription())
                            firstPhoto.description
                        else
                            firstPhoto.caption
                    )
                    imageCount++
                    setDoneEnabled(
                        imageCount == 2 && hasCaption && hasFirstDescription && hasSecondDescription
                    )
                }
            }
        }
    }

    private fun showEditImage(index: Int) {
        if (index == 0) {
            binding.firstImagePlaceholder.visibility = View.GONE
            binding.firstAttachmentGroup.visibility = View.VISIBLE
            binding.firstEditImage.visibility = View.VISIBLE
        } else {
            binding.secondImagePlaceholder.visibility = View.GONE
            binding.secondAttachmentGroup.visibility = View.VISIBLE
            binding.secondEditImage.visibility = View.VISIBLE
        }
    }

    /**
     * With no images and no text entered, back closes at once. Otherwise a confirm popup opens.
     */
    override fun onBackPressed() {
        if (imageCount <= 0 && !hasCaption && !hasFirstDescription && !hasSecondDescription) {
            finish()
        } else {
            AnalyticsLogger.trackPage("remind_editing_popup")
            dialog = showConfirmPopup(
                getString(R.string.wait),
                getString(R.string.cancel_all_edit_content),
                getString(R.string.popup_dlg_ok),
                getString(R.string.cancle)
            ) {
                AnalyticsLogger.trackEvent("btn_ok", "remind_editing_popup")
                // On confirm, if only images were set and no text was written, the two current
                // photos go to presenter.onPhotoSwapped. Either photo may be null here. If any
                // text exists, the screen closes.
                if (!hasCaption && !hasFirstDescription && !hasSecondDescription) {
                    presenter.onPhotoSwapped(firstPhoto, secondPhoto)
                } else {
                    finish()
                }
            }
            dialog?.show()
        }
    }

    /**
     * A dialog still showing is dismissed before its activity goes away, so its window is not
     * leaked.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null && dialog?.isShowing == true)
            dialog?.dismiss()
        dialog = null
    }

    override fun showCategories(categories: List<Category>) {

        // The section is hidden for an empty list. The chip group is still cleared so old chips do
        // not stay.
        binding.categoryLayout.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
        binding.chipGroup.apply {
            removeAllViews()
            isSingleSelection = true
            // Picks the chip to preselect. With slug "b" and categories a, b, c, it picks b; with
            // slug "z" it falls back to a. An empty list returns from apply, leaving no chips and
            // selectedCategory unchanged.
            val checkedCategory = categories.firstOrNull { it.slug == this@PostEditActivity.categorySlug } ?: categories.firstOrNull() ?: return@apply

            for ((index, category) in categories.withIndex()) {
                (LayoutInflater.from(binding.chipGroup.context)
                    .inflate(R.layout.chip_item_cashstagram, binding.chipGroup, false) as Chip)
                    .apply {
                        // Each chip's id is its index in the list, which the single-selection chip
                        // group uses to track which chip is checked.
                        id = index
                        text = category.name
                        // isChecked is set before the listener is attached, so the preselected
                        // category is taken over here.
                        if (category == checkedCategory) {
                            isChecked = true
                            this@PostEditActivity.selectedCategory = category
                        }
                        // In a single-selection group, checking one chip unchecks the others. Only
                        // the checked case updates selectedCategory, so the chip being unchecked
                        // does not overwrite it.
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) this@PostEditActivity.selectedCategory = category
                        }
                        // A click always ends with the chip checked, so tapping the selected chip
                        // cannot leave no category selected.
                        setOnClickListener {
                            (it as? CompoundButton)?.isChecked = true
                        }
                    }.also { addView(it) }
            }

        }

    }

    companion object {}

    override fun showPostUploadDone() {
        ToastUtils.showToast(this, R.string.post_upload_done)
    }

    override fun closeScreen() {
        finish()
    }

    override fun openChannelAndFinish() {
        val intent = Intent(this, ChannelActivity::class.java).apply {
            // Opens the channel whose id is CashstagramData.myChannelId, then closes this screen.
            putExtra("extra_channel_id", CashstagramData.myChannelId)
        }
        startActivity(intent)
        finish()
    }


    /**
     * Applies the same revert approach as captionWatcher to one description field, with limits of
     * 30 characters and 3 lines. Each field has its own instance, so each keeps its own copy of
     * the previous text.
     */
    inner class DescriptionWatcher(private val editText: EditText, private val wordCounter: TextView) :
        TextWatcher {
        private var previousText: String = ""
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (s != null) {
                previousText = s.toString()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null) return
            if (s.length > 30) {
                this@PostEditActivity.showToast("최대 30자까지만 작성 가능합니다. 글자수 확인해주세요.")
                editText.setText(previousText)
                editText.setSelection(editText.length())
                return
            }
            // Because setText runs this watcher again, the restored text is checked once more and
            // then updates the counter and flags.
            if (editText.lineCount > 3) {
                this@PostEditActivity.showToast("최대 3줄까지만 작성 가능합니다.")
                editText.setText(previousText)
                editText.setSelection(editText.length())
                return
            }

            var spannableStringBuilder: CharSequence = "${s.length}/30"

            if (s.isNotEmpty()) {
                spannableStringBuilder = SpannableStringBuilder().apply {
                    append(spannableStringBuilder)
                    setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        0,
                        spannableStringBuilder.indexOf("/"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
            wordCounter.text = spannableStringBuilder

            // This must run before setDoneEnabled so the done check sees the new description flag.
            updateDescriptionState(editText, s.toString())
            setDoneEnabled(
                imageCount == 2 && hasCaption && hasFirstDescription && hasSecondDescription
            )
        }

        /**
         * Decides which flag to set from the view's id. A view whose id matches neither
         * description field changes no flag.
         */
        private fun updateDescriptionState(v: View, description: String?) {
            when (v.id) {
                R.id.first_attachment_desc_edit -> {
                    hasFirstDescription = !description.isNullOrBlank()
                }
                R.id.second_attachment_desc_edit -> {
                    hasSecondDescription = !description.isNullOrBlank()
                }
            }
        }
    }
}
