/*
 * Builds the gallery list from the device's images and keeps the caller-owned selectedPhotos list
 * in step with taps. start loads only when view.hasPhotos() is true. loadPhotos walks the image
 * cursor and drops null, gif and heic types. It marks photos that were already chosen, gives each
 * photo a tap listener and passes the list to the view. The listeners change selectedPhotos
 * directly, so the caller sees every change.
 */
package unnamed

import android.content.ContentUris
import android.provider.MediaStore
import com.braroto.cashstagram.model.Photo

class PhotoPickerPresenter(override val view: PhotoListView, private val selectedPhotos: ArrayList<Photo>, private val maxPhotoCount: Int) : BaseGramPresenter<PhotoListView>(view), GalleryPresenter {
    /**
     * True only when maxPhotoCount is exactly 1. In that mode a tap always appends the photo and
     * hides loading, and never deselects it.
     */
    private val singleSelect = maxPhotoCount == 1

    override fun start() {
        super.start()

        if (view.hasPhotos()) loadPhotos()
    }

    override fun loadPhotos() {
        val photos = arrayListOf<Photo>()

        FilePathResolver.queryImages()?.let { cursor ->
            val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
            val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)

            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idIndex))
                val mimeType = cursor.getString(mimeTypeIndex)

                // MIME types are matched by substring, so "image/gif" and "image/heic" are both
                // skipped.
                if (mimeType == null || mimeType.contains("gif") || mimeType.contains("heic")) {
                    continue
                } else {
                    // A photo counts as chosen before when its caption equals this URI string. The
                    // same object is then reused and marked selected.
                    val existedPhoto = selectedPhotos.firstOrNull { it.caption == uri.toString() }

                    val photo = existedPhoto?.apply { isSelected = true } ?: Photo().apply { caption = uri.toString() }

                    photo.listener = {
                        val pageName = view.pageName
                        AnalyticsHelper.trackEvent("image_item", pageName)
                        if (singleSelect) {
                            selectedPhotos.add(it)
                            it.isSelected = true

                            view.hideLoading()
                        } else {
                            if (it.isSelected) {
                                selectedPhotos.remove(it)
                                it.isSelected = false
                            } else if (maxPhotoCount <= selectedPhotos.size) {
                                // When the list is full, for example max 3 with 3 chosen, a tap on
                                // an unselected photo adds nothing and only calls showLoading.
                                view.showLoading()
                            } else {
                                selectedPhotos.add(it)
                                it.isSelected = true
                            }

                            // Passes true while at least one photo is selected and false once the
                            // last one is removed.
                            view.setRefreshing(selectedPhotos.size > 0)
                        }
                    }

                    photos.add(photo)
                }
            }
            // If queryImages returns null, no cursor is read and the view still receives an empty
            // list.
            cursor.close()
        }

        view.showPhotos(photos)
    }

    companion object
}
