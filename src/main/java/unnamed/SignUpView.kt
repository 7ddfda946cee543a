/*
 * Declares a sign-up screen as a BaseSignInView whose type argument is Any.
 */
package unnamed

interface SignUpView : BaseSignInView<Any>
