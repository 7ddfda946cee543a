/*
 * Serializable sign-in data with optional email or nickname; toString prints every field,
 * including the password, labelled CsldSignIn.
 */
package unnamed

import java.io.Serializable

data class SignInCredentials(
    val email: String? = null,
    val nickname: String? = null,
    val password: String
) : Serializable {

    override fun toString(): String =
        "CsldSignIn(email=$email, nickname=$nickname, password=$password)"
}
