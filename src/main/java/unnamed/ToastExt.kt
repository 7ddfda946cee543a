package unnamed

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short toast with the given text. */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Short toast on the fragment's context; nothing when the fragment is detached. */
fun Fragment.toast(message: CharSequence) {
    context?.toast(message)
}

/** Short toast with a string resource on the fragment's context. */
fun Fragment.toast(@androidx.annotation.StringRes messageRes: Int) {
    context?.let { Toast.makeText(it, messageRes, Toast.LENGTH_SHORT).show() }
}
