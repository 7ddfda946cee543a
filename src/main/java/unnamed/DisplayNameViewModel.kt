/*
 * Holds the state of a display-name screen across configuration changes. Fetching recommended
 * names posts the first result into a LiveData that the screen observes, and a separate loading
 * flag is exposed through debounced. Every subscription is kept in one container that is cleared
 * when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class DisplayNameViewModel : ViewModel() {
    val disposables: CompositeDisposable = CompositeDisposable()
    
    lateinit var displayName: String

    /**
     * Both LiveData holders are lazy, so neither is created until first read through the getters
     * below.
     */
    private val loadingData = lazy { MutableLiveData<Boolean>() }

    private val displayNameData = lazy { MutableLiveData<String>() }

    val loading: LiveData<Boolean>
        get() = debounced(mutableLoading)
    
    val recommendedDisplayName: LiveData<String>
        get() = mutableDisplayName
    
    val mutableLoading: MutableLiveData<Boolean>
        get() = loadingData.value
    
    val mutableDisplayName: MutableLiveData<String>
        get() = displayNameData.value

    fun loadRecommendedDisplayName(displayName: String) {
        
        // The subscription is added to disposables, so onCleared stops it if the view model goes
        // away before the fetch ends.
        AuthRepository.fetchRecommendedDisplayNames(displayName)
                .subscribe({
                    // setValue must run on the main thread, so this callback must be delivered
                    // there.
                    mutableDisplayName.value = it[0]
                }, {}, {})
                .addTo(disposables)
        
    }
    
    /**
     * clear disposes every subscription but keeps the container usable, unlike dispose.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
    
    companion object {
        @JvmField val TAG: String = DisplayNameViewModel::class.java.getLogTag() ?: ""
    }
}
