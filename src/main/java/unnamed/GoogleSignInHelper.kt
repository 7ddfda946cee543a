/*
 * Drives Google sign-in: createSignInIntent builds and keeps the client, the caller starts the
 * returned intent, getSignedInAccount reads its result, and signOut uses the kept client.
 */
package unnamed

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.braroto.auth.R

/**
 * Googleでのログイン機能
 */
object GoogleSignInHelper {
    /**
     * Stays null until createSignInIntent runs, so signOut before that does nothing.
     */
    var signInClient: GoogleSignInClient? = null

    // Request code for the sign-in intent
    val RC_SIGN_IN = 9001

    /**
     * Requests an ID token for the client id in R.string.google_app_key plus the email, and
     * replaces any earlier client.
     */
    fun createSignInIntent(): Intent? {
        // Configure sign-in to request the ID token and email address.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(AuthSdk.application.getString(R.string.google_app_key))
            .requestEmail()
            .build()
        // Build a GoogleSignInClient with the options specified by gso.
        signInClient = GoogleSignIn.getClient(AuthSdk.application, gso)
        return signInClient?.signInIntent
    }

    fun getSignedInAccount(data: Intent?): GoogleSignInAccount? {
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
        // Any failure, including a cancelled sign-in, returns null instead of throwing.
        return try {
            task.getResult(ApiException::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    fun signOut() {
        signInClient?.signOut()
    }
}
