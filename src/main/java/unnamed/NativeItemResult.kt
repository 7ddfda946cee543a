/*
 * Turns an XML ad response, read through an XmlPullParser, into either a Success holding a
 * CoviNativeItem or an Error holding a CoviNativeItemError. parse walks every event to the end of
 * the document. Flags set at start tags decide which field the following text belongs to, and each
 * end tag clears them all. An Error element anywhere switches the result to the error branch,
 * built from the Code and Message texts; otherwise the video aspect ratio decides between success
 * and a fixed E000 error.
 */
package unnamed

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import unnamed.CoviNativeItem.VideoAspectRatio

sealed class NativeItemResult {

    companion object Parser {
        @Throws(IOException::class, XmlPullParserException::class)
        fun parse(parser: XmlPullParser): NativeItemResult {
            // Each Tracking element with event atp or ctp adds one entry per text event. Entries
            // stay in document order, and duplicates are kept.
            val impTrackers: MutableList<NativeItemField> = mutableListOf()

            var isSuccess = true
            // Each lateinit below is set to an empty string at its element's start tag and then
            // overwritten by its text. Reading one whose element never appeared throws, so a
            // success document needs every field element, and an error document needs Code and
            // Message.
            lateinit var errorCode: String
            lateinit var errorMessage: String

            lateinit var logo: String
            lateinit var title: String
            lateinit var bodyCopy: String
            lateinit var thumbnailUrl: String
            lateinit var clickLandingUrl: String
            lateinit var clickTrackingUrl: String
            lateinit var videoAspectRatio: String

            var trackingEventType: String? = null
            // Holds the attr value of the open NativeItem element, which selects the field its
            // text goes to.
            var tagname: String? = null
            var isInClickThrough = false
            var isInClickTracking = false
            var isInVideoAspectRatio = false
            var isInErrorCode = false
            var isInErrorMessage = false

            var tag: String?
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {

                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name ?: ""
                        when (tag) {
                            "NativeItem" -> {
                                tagname = parser.getAttributeValue(null, "attr")

                                // Only known attr values reset a field; thumbnail is matched under
                                // two spellings.
                                when (tagname) {
                                    "logo" -> logo = ""
                                    "title" -> title = ""
                                    "body_copy" -> bodyCopy = ""
                                    "thumnail", "thumbnail" -> thumbnailUrl = ""
                                }

                            }
                            "Tracking" -> {
                                val temp = parser.getAttributeValue(null, "event")

                                // Any other event value leaves trackingEventType null, so its text
                                // is dropped. For example, event imp is ignored, while event atp
                                // with text u1 becomes NativeItemField(atp, u1).
                                if (temp == "atp" || temp == "ctp") {
                                    trackingEventType = temp
                                }

                            }
                            "ClickThrough" -> {
                                clickLandingUrl = ""
                                isInClickThrough = true
                            }
                            "ClickTracking" -> {
                                clickTrackingUrl = ""
                                isInClickTracking = true
                            }
                            "Error" -> {
                                // Marks the response as an error; nothing sets this back to true.
                                isSuccess = false
                            }
                            "VideoAspectRatio" -> {
                                videoAspectRatio = ""
                                isInVideoAspectRatio = true
                            }
                            "Code" -> {
                                errorCode = ""
                                isInErrorCode = true
                            }
                            "Message" -> {
                                errorMessage = ""
                                isInErrorMessage = true
                            }
                            else -> {

                            }
                        }
                    }
                    XmlPullParser.TEXT -> {
                        // Branches are tried in order, so an open NativeItem attr wins over every
                        // other flag. Logo, title and body copy pass through stripCdata, while
                        // thumbnail text is kept as read.
                        when {
                            tagname != null -> {
                                when (tagname) {
                                    "logo" -> logo = parser.text.stripCdata()
                                    "title" -> title = parser.text.stripCdata()
                                    "body_copy" -> bodyCopy = parser.text.stripCdata()
                                    "thumbnail", "thumnail" -> thumbnailUrl = parser.text
                                }
                            }
                            trackingEventType != null -> {

                                impTrackers.add(
                                    NativeItemField(
                                        key = trackingEventType,
                                        data = parser.text
                                    )
                                )
                            }
                            isInClickThrough -> clickLandingUrl = parser.text
                            isInClickTracking -> clickTrackingUrl = parser.text
                            isInVideoAspectRatio -> videoAspectRatio = parser.text
                            // Code and Message text is only captured after an Error element has
                            // been seen.
                            !isSuccess && isInErrorCode -> errorCode = parser.text.stripCdata()
                            !isSuccess && isInErrorMessage -> errorMessage = parser.text.stripCdata()
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // Clearing every flag at each end tag stops whitespace between elements
                        // from overwriting a field or adding a tracker.
                        tagname = null
                        trackingEventType = null
                        isInClickThrough = false
                        isInClickTracking = false
                        isInVideoAspectRatio = false
                        isInErrorCode = false
                        isInErrorMessage = false
                    }
                }
                eventType = parser.next()
            }

            if (isSuccess) {
                // Any ratio that fromRatio reports as UNKNOWN turns an otherwise successful
                // response into an error.
                val aspectRatio = VideoAspectRatio.fromRatio(videoAspectRatio)
                return if (aspectRatio != VideoAspectRatio.UNKNOWN) {
                    Success(
                        CoviNativeItem(
                            logo = logo,
                            title = title,
                            bodyCopy = bodyCopy,
                            videoAspectRatio = aspectRatio,
                            playTypes = impTrackers,
                            thumbnailUrl = thumbnailUrl,
                            clickLandingUrl = clickLandingUrl,
                            clickTrackingUrl = clickTrackingUrl
                        )
                    )
                } else {
                    // Locally built error with the fixed code E000 and a fixed message, used
                    // instead of values from the document.
                    Error(CoviNativeItemError("E000", "지원하지 않는 해상도의 광고 영상입니다"))
                }
            } else {
                // Uses the Code and Message texts read after the Error element.
                return Error(CoviNativeItemError(errorCode, errorMessage))
            }
        }
    }

    /**
     * Wraps the item built from a response with no Error element and a known aspect ratio.
     */
    data class Success(
        val coviNativeItem: CoviNativeItem
    ) : NativeItemResult()

    /**
     * Wraps either the document's own error or the local E000 error.
     */
    data class Error(val coviNativeItemError: CoviNativeItemError) : NativeItemResult()
}
