/*
 * Carries a participation's click key, landing URL and nullable completion delay.
 */
package co.vellezo.offerwall.data

data class Participate (
  var clickKey: String,
  var landingUrl: String,
  var completeDelayTime: Int?
)
