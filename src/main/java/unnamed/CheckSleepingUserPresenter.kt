package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.network.RetrofitException
import io.reactivex.disposables.Disposable

/**
 * Checks a dormant account by its birth year and gender (CheckSleepingUserActivity). The checks
 * are counted (UserStore), and after [MAX_REQUESTS] within a day no more are made.
 */
class CheckSleepingUserPresenter(private val view: CheckSleepingUserView) : ActionHandler {
    private var disposable: Disposable? = null

    /** Drops a running check (the screen goes away). */
    override fun onStart() {
        disposable?.dispose()
    }

    /** Whether the daily limit of checks is reached. */
    override fun isEnabled(): Boolean {
        val now = System.currentTimeMillis()
        if (now - UserStore.checkSleepingUserRequestLastTime > DAY_MILLIS) {
            UserStore.checkSleepingUserRequestCount = 0
        }
        return UserStore.checkSleepingUserRequestCount >= MAX_REQUESTS
    }

    /**
     * Checks [event] (the nickname) with [name] (the birth year) and [uri] (the gender key). A
     * match opens the re-registration; a mismatch tells which answer was wrong.
     */
    override fun onAction(event: String, name: String, uri: String) {
        UserStore.checkSleepingUserRequestCount = UserStore.checkSleepingUserRequestCount + 1
        UserStore.checkSleepingUserRequestLastTime = System.currentTimeMillis()
        disposable?.dispose()
        disposable = AuthRepository.checkSleepingUser(event, name, NBTUser.Provider.QUATAVO, uri)
            .doOnTerminate { view.onCancel() }
            .subscribe({
                view.onUrlOpened(event)
            }, { e ->
                val code = try {
                    if (e is RetrofitException) e.getErrorBodyAs(ErrorResponse::class.java).code else 0
                } catch (ex: Exception) {
                    0
                }
                when (code) {
                    WRONG_GENDER -> view.onDismiss()
                    WRONG_BIRTH_YEAR -> view.onSubmit()
                    else -> view.onRefresh()
                }
            })
    }

    companion object {
        private const val MAX_REQUESTS = 5
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        /** The gender is wrong, the birth year right. */
        private const val WRONG_GENDER = 1502
        /** The birth year is wrong, the gender right. */
        private const val WRONG_BIRTH_YEAR = 1503
    }
}
