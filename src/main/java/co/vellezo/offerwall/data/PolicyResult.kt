/*
 * Wraps one Policy under the policy field of a result.
 */
package co.vellezo.offerwall.data

data class PolicyResult (
    val policy: Policy
)
