/*
 * Logs a throwable's message under MainViewModel's tag, nothing more.
 */
package com.quatavo.ui.main

import unnamed.Logger

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.error(MainViewModel.TAG, "error=%s", e.message)
    }
}
