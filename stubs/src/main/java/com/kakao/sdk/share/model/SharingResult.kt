// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-share) SharingResult: the intent that opens KakaoTalk.
package com.kakao.sdk.share.model

import android.content.Intent
import android.os.Bundle

class SharingResult(val intent: Intent, val warningMsg: Map<String, String> = emptyMap(), val argumentMsg: Map<String, String> = emptyMap(), val extras: Bundle = Bundle())
