// Stand-in for the Kakao Ad tracker's sign-up event (com.kakao.ad:tracker), which no registry here serves.
package com.kakao.ad.common.json

/** The "registration completed" event. */
class CompleteRegistration : Event()
