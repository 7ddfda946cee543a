// Stand-in for the Kakao Ad tracker's event model (com.kakao.ad:tracker), which no registry here serves.
package com.kakao.ad.common.json

/** An event sent to the Kakao Ad tracker; tag names it. */
open class Event {
    var tag: String? = null
}
