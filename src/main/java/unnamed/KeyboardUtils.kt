package unnamed

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

//Util Function
fun EditText.showKeyboard() {
    //100ms 후에 키보드를 띄운다
    Handler().postDelayed({
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one.
        showKeyboardNow()
    }, 100L)
}

//Extension Function Utility Function
fun EditText.showKeyboardNow() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    // Puts the cursor after the last character.
    setSelection(this.text.length)
}

/** Hides the soft keyboard from the window this view is in. */
fun View.hideKeyboard() {
    DpUtil.hideKeyboard(this)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) {
    DpUtil.hideKeyboard(view)
}
