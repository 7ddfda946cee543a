/*
 * Listens for the SMS Retriever broadcast and passes the first run of six digits in a retrieved
 * message to the callback given to the constructor. Other actions, a null intent, timeouts and
 * other status codes produce no callback.
 */
package com.braroto.auth.integration.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

internal class SmsCodeBroadcastReceiver(private val onReceive: (String) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        try {
            val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val smsRetrieverStatusCode = status?.statusCode
            when (smsRetrieverStatusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)!!
                    // 메시지에서 인증 코드를 추출합니다.
                    val regex = Regex("(\\d{6})") // 6자리 숫자 패턴을 정규식으로 설정
                    // If the message has no six-digit run, the !! throws, the empty catch swallows
                    // it, and the callback is never called. For example, "1234567 is your code"
                    // yields "123456".
                    val code: String = regex.find(message)?.value!!
                    onReceive.invoke(code)
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                }
            }
        } catch (_: Exception) {
        }
    }
}
