/*
 * In-memory mirror of the filter table. subscribeFilters listens to the DAO's all stream, copies
 * each emitted FilterEntity into a SparseArray keyed by id, and then pushes an id on filterSubject
 * for observers. isFiltered answers from that array, so a post counts as filtered only after the
 * subscription has delivered its entity. addFilter and saveFilter write to the database, and the
 * cache catches up through the subscription.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.data.CashstagramDatabase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object FilterCache {
    private val TAG: String = Logger2.tagOf(FilterCache::class.java)!!

    val context: Context by lazy { AppHelper.context }

    private val disposables = CompositeDisposable()
    /**
     * Entries are added or replaced here but never removed, so an id stays cached even if a later
     * emission no longer contains it.
     */
    private val filterCache = SparseArray<FilterEntity>()
    val filterSubject: Subject<Int> = PublishSubject.create() // 변경 내역 있을 때 subject

    fun loadFilters() {
        subscribeFilters()
    }

    fun subscribeFilters() {
        // DB 변경되면 subject 에 알림
        val disposable = filterDao().all
            .subscribe(
                { filter ->
                    Logger2.debug(
                        TAG,
                        "Get new filter! $filter"
                    )
                    // Both this writer and isFiltered lock on filterCache, because SparseArray
                    // does no locking of its own.
                    synchronized(filterCache) {
                        filter.forEach { item ->
                            filterCache.put(item.id, item)
                        }
                    }

                    // Sends the id of the batch's last entity, or 0 when the emission is empty.
                    filterSubject.onNext(filter.lastOrNull()?.id ?: 0)
                },
                { error ->
                    Logger2.error(TAG, "error=%s", error.message)
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            )
        // Each call adds a separate subscription to disposables.
        disposables.add(disposable)
    }

    fun filterDao(): FilterDao {
        return CashstagramDatabase.getDatabase(context).photoDao()
    }

    fun addFilter(postId: Int) {
        saveFilter(postId, 1)
    }

    fun saveFilter(postId: Int, viewCount: Int) {
        filterDao().insert(FilterEntity(postId, viewCount))
    }

    /**
     * Looks up by post.postId and returns true if any entity with that id is cached.
     */
    fun isFiltered(post: Post): Boolean {
        return synchronized(filterCache) { filterCache[post.postId] != null }
    }
}
