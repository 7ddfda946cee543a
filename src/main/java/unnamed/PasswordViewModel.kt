package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braroto.auth.util.PasswordInvalidator

/** Checks the sign-up password and its confirmation; each check publishes its result. */
class PasswordViewModel : ViewModel() {
    private val validationResultData = MutableLiveData<PasswordInvalidator.Result>()

    val validationResult: LiveData<PasswordInvalidator.Result>
        get() = validationResultData

    fun validate(password: String?, confirm: String?) {
        validationResultData.value = PasswordInvalidator.validate(password, confirm)
    }
}
