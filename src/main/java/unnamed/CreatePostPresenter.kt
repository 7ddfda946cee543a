/*
 * Presenter for creating a two-photo vote post. start loads banners and upload-enabled categories
 * into the view. On submit, onPhotoPairChanged renders each photo to a cache file, adds a
 * thumbnail, uploads only photos lacking an attachment, sorts the attachments by order, creates
 * the post and reports success or failure to the view. thumbnailPhoto is shared between the submit
 * path and the delete paths, and every subscription is added to disposables.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.model.Photo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class CreatePostPresenter(override val view: PostEditView) : BaseGramPresenter<PostEditView>(view), PostEditPresenter {

    companion object {
        val TAG = Logger2.makeTag(CreatePostPresenter::class.java)
    }

    /**
     * Held across submits; CropThumbnailFunction reuses it when set, and onPhotoSelected clears it
     * after deleting files.
     */
    var thumbnailPhoto: Photo? = null

    /**
     * Matches a # followed by one or more characters other than space, newline or #; for example
     * "hi #red #blue\n#x#y" yields #red, #blue, #x and #y.
     */
    private val hashtagPattern = "([#][^ \\n#]+)".toRegex()

    /**
     * Rendering runs on the io scheduler, and the list, with the thumbnail entry appended, is
     * delivered on the main thread.
     */
    fun cropImages(photos: List<Photo>, thumbnailPhoto: Photo?): Observable<MutableList<Pair<Photo, Attachment.ModelInfo>>> =
        // 원본 사진 2개를 지정된 사이즈로 자르고(측면) 섬네일을 생성한다.
        Observable.fromIterable(photos)
            .flatMap(::cropImage)
            .toList().toObservable()
            .map(CropThumbnailFunction(thumbnailPhoto, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun cropImage(photo: Photo): Observable<Pair<Photo, Attachment.ModelInfo>> =
        Observable.just(photo)
            .map(PhotoToVotePairFunction)

    private fun uploadAttachment(photo: Photo, file: File, modelInfo: Attachment.ModelInfo): Observable<Photo> {
        // Zips the photo with the single created attachment, so each upload emits one Photo with
        // its attachment set.
        return Observable.just(photo).zipWith(
            GramRepository.createAttachment(
                file,
                Attachment.MediaType2.IMAGE,
                Attachment.AttachmentTarget.POST,
                modelInfo,
                photo.text
            )
        )
        { _photo: Photo, attachment: Attachment ->
            AttachPhotoFunction(_photo, attachment)
        }
    }

    /**
     * When subscribed, deletes each photo's local file and emits Unit per photo; no scheduler is
     * set here, so it runs on the subscriber's thread.
     */
    fun deleteImages(photos: List<Photo>): Observable<Unit> =
        Observable.fromIterable(photos)
            .flatMap(::deleteImage)

    private fun deleteImage(photo: Photo): Observable<Unit> =
        Observable.just(photo)
            .map(DeleteLocalFileFunction)

    /**
     * Joins the matched hashtags with commas, for example "#a,#b"; text without tags gives an
     * empty string.
     */
    private fun extractHashtags(text: String): String = hashtagPattern.findAll(text)
        .map(HashtagToStringFunction)
        .joinToString(",")

    fun loadBanners() {
        val disposable = GramRepository
            .getBanners("upload")
            .subscribe(
                {
                    view.showBanners(it)
                },
                {
                    // Failures are only logged and reported to Crashlytics; the view is not told.
                    Logger2.d(tag, "error=%s", it.message)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )
        disposables.add(disposable)
    }

    /**
     * The view receives only categories that have uploads enabled.
     */
    fun loadCategories() {
        val disposable = GramRepository.getCategories()
            .map(VotableCategoryFilter)
            .subscribe(
                {
                    view.showCategories(it)
                },
                {
                    Logger2.d(tag, "error=%s", it.message)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )
        disposables.add(disposable)
    }

    /**
     * Reloading reruns start, which fetches banners and categories again.
     */
    override fun loadData() {
        start()
    }

    override fun start() {
        super.start()
        loadBanners()
        loadCategories()
    }

    override fun onPhotoSelected(photo: Photo) {
        // Cleanup runs only when the photo has a cached file; that file and the thumbnail's file
        // are deleted so stale renders are not reused.
        if (photo.hasDescription()) {
            val photosToDelete = ArrayList<Photo>().apply {
                add(photo)
                thumbnailPhoto?.let { add(it) }
            }

            val disposable = Observable.fromIterable(photosToDelete)
                .flatMap(::deleteImage)
                .subscribe(
                    {
                        // Runs once per deleted photo; a null field makes the next submit build a
                        // fresh side-by-side thumbnail.
                        thumbnailPhoto = null
                    },
                    ::handleError
                )
            disposables.add(disposable)
        }
    }

    override fun onPhotoPairChanged(
        postDescription: String,
        firstPhoto: Photo,
        secondPhoto: Photo,
        firstPhotoDesc: String,
        secondPhotoDesc: String,
        category: Category
    ) {
        // The descriptions are written onto the photos before upload because uploadAttachment
        // sends photo.text with each file.
        val photos = ArrayList<Photo>().apply {
            firstPhoto.text = firstPhotoDesc
            secondPhoto.text = secondPhotoDesc
            add(firstPhoto)
            add(secondPhoto)
        }
        val hashtags = extractHashtags(postDescription)
        // flatMap can finish uploads out of order, so sorting by attachment order restores a
        // stable sequence before toList gathers them for the single createPost call.
        val disposable = cropImages(photos, thumbnailPhoto)
            .flatMap(FlattenPhotosFunction) // flatten the pairs back to a observable stream.
            .flatMap { (photo, modelInfo) -> ensureUploaded(photo, modelInfo) }
            .map(AttachmentExtractor) // create attachment list
            .sorted(AttachmentOrderComparator())
            .toList().toObservable()
            .concatMap(CreateVoteFunction(postDescription, hashtags, category))
            .map(AddPhotoAndGetIdFunction(thumbnailPhoto, this, photos))
            .doOnSubscribe { view.showProgressDialog("이미지 업로드중", false) }
            .doOnTerminate { view.hideProgressDialog() }
            .subscribe(
                {
                    view.showPostUploadDone()
                    view.openChannelAndFinish()
                },
                {
                    handleError(it)
                    view.showUploadFailedPopup()
                }
            )
        disposables.add(disposable)
    }

    /**
     * The file path is computed for every photo, but only photos without an attachment are
     * uploaded with the given model info.
     */
    private fun ensureUploaded(photo: Photo, modelInfo: Attachment.ModelInfo): Observable<Photo> {
        return Observable.just(photo)
            .map(PhotoToFileFunction)
            .flatMap { (_photo, file) ->
                return@flatMap if (_photo.attachment != null) {
                    Observable.just(_photo) // Attachment is already exists. No need to upload again.
                } else {
                    uploadAttachment(_photo, file, modelInfo)
                }
            }
    }

    override fun onPhotoSwapped(firstPhoto: Photo?, secondPhoto: Photo?) {
        // Collects whichever of the two photos and the thumbnail are non-null, then deletes their
        // files on the io scheduler.
        val photosToDelete = ArrayList<Photo>().apply {
            firstPhoto?.let { add(it) }
            secondPhoto?.let { add(it) }
            thumbnailPhoto?.let { add(it) }
        }

        // closeScreen runs only on completion; after an error the screen stays open.
        val disposable = Observable.fromIterable(photosToDelete)
            .flatMap(::deleteImage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                ::handleError,
                { view.closeScreen() }
            )
        disposables.add(disposable)
    }

}
