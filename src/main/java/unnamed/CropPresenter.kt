/*
 * Presenter for a photo crop screen. On start it fills each photo's image size, orientation and
 * default crop bounds on the io scheduler, then marks the first photo selected and shows the list.
 * Cropping loads the bounded region of each photo that has a blank description, saves it to cache
 * and stores that URI string in description. Progress dialogs wrap each crop run, and all
 * subscriptions go into disposables.
 */
package unnamed

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.widget.CropImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CropPresenter(
    override val view: PhotoEditView,
    val photos: List<Photo>,
    private var ratio: CropImageView.AspectRatio
) : BaseGramPresenter<PhotoEditView>(view),
    PhotoEditPresenter {
    val mvpView: PhotoEditView
        get() = view

    override fun start() {
        super.start()
        // order is set to the list position here, replacing the -1 that preparePhoto wrote.
        val disposable = this.ensureData(ratio).subscribe({ photos ->
            photos.forEachIndexed { i, photo ->
                photo.isSelected = i == 0
                photo.order = i
            }
            mvpView.showPhotos(photos)
        }, { e -> this.handleError(e) })
        disposables.add(disposable)
    }

    // Largest rect with the wanted ratio, centered in the (rotated) image bounds.
    private fun computeCropRect(
        size: Point, rotate: Int,
        ratio: CropImageView.AspectRatio
    ): RectF {
        var rect: RectF

        val wantRatio = ratio.ratio
        // For rotations of 90 or 270, width and height swap so the rect is in rotated coordinates:
        // size 4000x3000 with rotate 90 gives width 3000, height 4000.
        val width = if (rotate % 180 == 0) size.x else size.y
        val height = if (rotate % 180 == 0) size.y else size.x
        val ratioBounds = width / height.toFloat()

        // Example: wantRatio 1 on 4000x3000 gives ratioBounds 1.333, so the sides are trimmed:
        // offset (4000-3000)/2 = 500 and rect 500,0,3500,3000.
        if (wantRatio < ratioBounds) {
            val offset = (width - wantRatio * height.toFloat()) / 2
            rect = RectF(offset, 0f, width - offset, height.toFloat())
        } else if (wantRatio > ratioBounds) {
            val offset = (height - width / wantRatio.toFloat()) / 2
            rect = RectF(0f, offset, width.toFloat(), height - offset)
        } else {
            rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        }

        Logger3.d(tag, "!! size=%s", size)
        Logger3.d(tag, "!! rect=%s", rect)
        return rect
    }

    private fun preparePhoto(photo: Photo, ratio: CropImageView.AspectRatio): Photo {
        photo.order = -1
        photo.isSelected = false

        // Size is read only while offset is (0,0), and falls back to an empty Point when unknown.
        if (photo.offset.equals(0, 0)) {
            photo.offset = FilePathResolver.getImageSize(Uri.parse(photo.caption)) ?: Point()
        }
        photo.index = ImageUtils.getUriOrientation(Uri.parse(photo.caption))

        // Existing bounds are kept, so an earlier crop choice survives a restart.
        if (photo.bounds == null) {
            photo.bounds = computeCropRect(photo.offset, photo.index, ratio)
        }
        return photo
    }

    private fun cropPhotoObservable(photo: Photo): Observable<Photo> {
        return Observable.just(photo)
            .map {photo1 ->
                if (photo.description.isBlank()) {
                    val rect = Rect()
                    photo.bounds?.round(rect)

                    val w = if (photo.index % 180 == 0) photo.offset.x else photo.offset.y
                    val h = if (photo.index % 180 == 0) photo.offset.y else photo.offset.x
                    // Clips the rounded bounds to the rotated image rectangle; if they don't
                    // overlap, Rect.intersect leaves rect unchanged.
                    rect.intersect(Rect(0, 0, w, h))

                    val uri = Uri.parse(photo.caption)
                    val bitmap = ImageUtils.loadCroppedBitmap(uri, rect)
                    // Stores an empty string when saving returns null.
                    photo1.description = ImageUtils.saveBitmapToCache(bitmap)?.toString() ?: ""
                }
            }.map { photo }
    }

    override fun forceCropPhotos(photos: List<Photo>) {
        // Crops all photos as one batch on io and collects them into a list, so onCropCompleted
        // fires once after every photo is done; any error goes to handleError and Crashlytics.
        val disposable = Observable.fromIterable(photos)
            .flatMap { this.cropPhotoObservable(it) }
            .toList()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mvpView.showProgressDialog("편집중...", false) }
            .doOnTerminate { mvpView.hideProgressDialog() }
            .subscribe({
                this.mvpView.onCropCompleted()

            }, { e ->
                this.handleError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            })
        disposables.add(disposable)


    }

    override fun updateAspectRatio(photos: List<Photo>, ratio: CropImageView.AspectRatio) {
        // Recomputes bounds for every photo from the new ratio, overwriting earlier crop rects;
        // with no scheduler this runs on the calling thread.
        val disposable = Observable.fromIterable(photos)
            .map { photo -> photo.bounds = computeCropRect(photo.offset, photo.index, ratio) }
            .toList()
        val subscribe = disposable
            .subscribe({ _ -> run {} }, { e -> this.handleError(e) })
        disposables.add(subscribe)
    }

    override fun submit(photos: List<Photo>) {
        // If any photo lacks a description, the popup is shown instead of cropping.
        val empty = photos.find { photo -> !photo.hasDescription() }
        if (empty != null) {
            mvpView.showForceCropPopup()
        } else {
            forceCropPhotos(photos)
        }
    }

    private fun ensureData(ratio: CropImageView.AspectRatio): Observable<List<Photo>> =
        Observable.fromIterable(photos)
            .map {photo -> preparePhoto(photo, ratio) }
            .toList()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Crops one photo; onPhotoCropped receives the same photo with its description filled.
     */
    override fun cropPhoto(photo: Photo) {
        val disposable = cropPhotoObservable(photo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mvpView.showProgressDialog("편집중...", false) }
            .doOnTerminate { mvpView.hideProgressDialog() }
            .subscribe({
                    photo: Photo -> this.mvpView.onPhotoCropped(photo)
            }, { e ->
                this.handleError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            })
        disposables.add(disposable)
    }

}
