/*
 * Fetches micro interactions for a nickname from the remote source and deletes the stored rows
 * with the same ids. It then emits the first one as read back locally, stores it again and
 * delivers it on the main thread.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

class MicroInteractionRepository @Inject constructor(
    private val localDataSource: MainLocalDataSource,
    private val remoteDataSource: ApiRepository
) {

    fun fetchMicroInteractions(nickname: String): Observable<MicroInteraction> {
        return remoteDataSource
            .fetchMicroInteractions(nickname)
            .flatMap { microInteractions ->
                Completable
                    .fromAction {
                        this.localDataSource.deleteMicroInteractions(
                            microInteractions.map { it.id }
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(microInteractions))
            }
            .flatMap { list ->
                when {
                    // An empty remote list ends the stream with an error; otherwise only the first
                    // item is used.
                    list.isEmpty() -> Observable.error(Exception("Not found MicroInteraction"))
                    else -> localDataSource
                        .observeMicroInteraction(list.first().id)
                        .onErrorReturn {
                            // If reading the stored row errors, the first remote item is converted
                            // to a coupon and used instead.
                            with(LocalCouponMapper) { list.first().toCoupon() }
                        }
                        .map {
                            // If showAt is still in the future, the stream fails instead of
                            // emitting a frame.
                            if (it.showAt != null && Date().before(it.showAt)) {
                                throw Exception("MicroInteraction is not able to show (${it.showAt})")
                            }
                            it.toFrame(it.frameType)
                        }
                        .toObservable()
                }
            }
            .concatMap { microInteraction ->
                Completable
                    .fromAction {
                        // Saves each emitted frame back as a coupon on the io scheduler before
                        // passing it on. concatMap keeps the emissions in order.
                        this.localDataSource.insertMicroInteraction(
                            with(LocalCouponMapper) { microInteraction.toCoupon() }
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(microInteraction))
            }
            .compose(RxSchedulers.observableIoMainThread())
    }

    fun recordExposure(
        microInteractionId: Int,
        frameType: MicroInteraction.FrameType,
        inExposureDate: Date
    ): Completable {
        // fromAction is lazy, so nothing is written until the Completable is subscribed.
        return Completable
            .fromAction {
                this.localDataSource.recordExposure(
                    microInteractionId,
                    frameType,
                    inExposureDate
                )
            }
            .compose(RxSchedulers.completableIoMainThread())
    }
}
