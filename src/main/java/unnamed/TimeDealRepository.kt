package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The time deals the time-deal screen loaded last (TimeDealSync.requestTimeDeals): the deal on
 * sale now, if any, and the past deals. The list and detail screens observe them; a new
 * subscriber gets the last pair at once.
 */
object TimeDealRepository {

    private val deals = BehaviorSubject.create<Pair<TimeDeal?, ArrayList<TimeDeal>>>()

    fun set(value: Pair<TimeDeal?, ArrayList<TimeDeal>>) {
        deals.onNext(value)
    }

    /** The current deal and the past deals, for the list. */
    fun observeItems(): Observable<Pair<TimeDeal?, ArrayList<TimeDeal>>> = deals

    /** The same pair, for the detail screen, which buys the current deal. */
    fun getPaymentInfoStream(): Observable<Pair<TimeDeal?, ArrayList<TimeDeal>>> = deals
}
