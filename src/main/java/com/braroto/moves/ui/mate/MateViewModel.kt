/*
 * Holds the state for picking a mate from a list sorted by target step count and exposes it to the
 * UI as LiveData. On construction the list is loaded and the profile's own mate is preselected.
 * selectMate then changes the selection unless a mate was already saved today or today's steps are
 * above 2000. saveMate stores the selection in the profile and saves it, and both callback
 * outcomes go through saveMateSuccessful. currentMate keeps the mate loaded from the profile so
 * isMateChanged can compare it with the selection.
 */
package com.braroto.moves.ui.mate

import unnamed.debounced
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.quatavo.MainApplication
import com.braroto.moves.R
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MateViewModel @Inject constructor() : ViewModel() {
    private val isLoading = MutableLiveData<Boolean>()
    private val heightWeight = MutableLiveData<HeightWeight>()
    private val mateList = MutableLiveData<List<unnamed.MateData>?>()
    private val selectedMate = MutableLiveData<unnamed.MateData?>()
    private val selectBlocked = MutableLiveData<Boolean>()
    private val stepLimitExceeded = MutableLiveData<Boolean>()
    private val savedMate = MutableLiveData<unnamed.MateData?>()
    private val errorMessage = MutableLiveData<Any>()
    /**
     * Stays null until loadMateList finishes, or if no listed mate has the profile's mateId.
     */
    private var currentMate: unnamed.MateData? = null

    data class HeightWeight(val height: Int, val weight: Int)

    fun loadHeightWeight() {
        val user = unnamed.StepProfileManager.getInstance(MainApplication.getInstance())
        heightWeight.value = HeightWeight(user.height, user.weight)
    }

    fun getHeightWeight(): LiveData<HeightWeight> = heightWeight

    val mateListLiveData: LiveData<List<unnamed.MateData>?> get() = mateList

    val stepLimitExceededLiveData: LiveData<Boolean> get() = stepLimitExceeded

    val selectBlockedLiveData: LiveData<Boolean> get() = selectBlocked

    val savedMateLiveData: LiveData<unnamed.MateData?> get() = savedMate

    fun getLoading(): LiveData<Boolean> = debounced(isLoading)

    fun selectMate(mateData: unnamed.MateData) {
        viewModelScope.launch {
            // A save earlier today sets selectBlocked and leaves the selection unchanged.
            if (unnamed.DateFormatter.isSameDay(unnamed.StepUpPreferences.getMateUpdateLastDate(), Date())) {
                selectBlocked.value = true
                return@launch
            }

            val step = withContext(Dispatchers.IO) {
                // blockingGet waits for the tracker's first step state, so it runs on the IO
                // dispatcher.
                unnamed.StepTracker.stepStateSubject.firstOrError().blockingGet().steps
            }

            // The mate can no longer be changed once the step count is above 2000
            if (step > 2000) {
                stepLimitExceeded.value = true
                return@launch
            }

            // Moves the loading flag from the old selection to the new one.
            selectedMate.value?.isLoading?.value = false
            mateData.isLoading?.value = true
            selectedMate.value = mateData
        }
    }

    fun loadMateList() {
        viewModelScope.launch {
            mateList.value = withContext(Dispatchers.IO) {
                unnamed.MateManager.getInstance(MainApplication.getInstance()).mates
                    .sortedWith(Comparator { o1, o2 ->
                        compareValues(o1.targetStepCount, o2.targetStepCount)
                    })
            }

            currentMate = withContext(Dispatchers.IO) {
                val userMate = unnamed.StepProfileManager.getInstance(MainApplication.getInstance()).mate
                // Matches by mateId and gives null when no listed mate matches.
                mateList.value?.firstOrNull { m -> m.mateId == userMate.mateId }
            }
            // Marks the preselected mate the same way selectMate marks a new choice.
            currentMate?.isLoading?.value = true
            selectedMate.value = currentMate
        }
    }

    fun isMateChanged(): Boolean {
        // Compares by mateId, so two null mates count as unchanged.
        return currentMate?.mateId != selectedMate.value?.mateId
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    fun hideLoading() {
        setLoading(false)
    }

    fun showLoading() {
        setLoading(true)
    }

    fun saveMate() {
        viewModelScope.launch {
            showLoading()
            val user = unnamed.StepProfileManager.getInstance(MainApplication.getInstance())
            // The selection goes into the profile before saveProfile is called, and the result
            // arrives only through the callback.
            user.setMate(selectedMate.value)
            user.saveProfile(object : unnamed.ApiEndpoint.Callback2<JSONObject> {
                override fun onError(response: unnamed.ApiEndpoint, error: VolleyError) {
                    // Every Volley error becomes a null mate, which saveMateSuccessful turns into
                    // the generic error message.
                    saveMateSuccessful(null)
                }

                override fun onSuccess(response: unnamed.ApiEndpoint, data: JSONObject) {
                    // Recording today's date here is what makes selectMate refuse further changes
                    // for the rest of the day.
                    unnamed.StepUpPreferences.setMateUpdateLastDate(Date())
                    saveMateSuccessful(selectedMate.value)
                }
            })
        }
    }

    fun saveMateSuccessful(mateData: unnamed.MateData?) {
        // Launching in viewModelScope sets the LiveData values on the main dispatcher.
        viewModelScope.launch {
            hideLoading()
            if (mateData == null) {
                // errorMessage holds a string resource id, not text.
                errorMessage.value = R.string.err_unknown
            }
            savedMate.value = mateData
        }
    }

    companion object {
        val TAG = unnamed.Logger2.makeLogTag(MateViewModel::class.java)
    }

    init {
        // Because this init block comes after all property declarations, every LiveData it touches
        // is already created.
        loadMateList()
    }
}
