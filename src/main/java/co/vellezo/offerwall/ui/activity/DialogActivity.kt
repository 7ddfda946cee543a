/*
 * Shows a dialog with the "message" extra, or an empty message when absent, and finishes the
 * activity when its positive button is tapped.
 */
package co.vellezo.offerwall.ui.activity

import android.app.Activity
import android.os.Bundle
import co.vellezo.offerwall.ui.VellezoDialog

class DialogActivity: Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val localMessage = intent.getStringExtra("message") ?: ""
    val dlg = VellezoDialog.Builder(this)
      .setMessage(localMessage)
      .setPositiveButton("\ud655\uc778") { _, _ -> finish() }
      .create()
    dlg.show()
  }
}
