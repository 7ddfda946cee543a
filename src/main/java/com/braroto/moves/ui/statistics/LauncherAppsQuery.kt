/*
 * Lists activities that handle the MAIN action in the LAUNCHER category, which are the entries a
 * home launcher shows, and passes no query flags.
 */
package com.braroto.moves.ui.statistics

import android.content.Context
import android.content.Intent

suspend fun launcherAppsQuery(
    context: Context
) = with(Intent(Intent.ACTION_MAIN, null)) {
    addCategory(Intent.CATEGORY_LAUNCHER)
    context.packageManager
        .queryIntentActivities(this, 0)
}
