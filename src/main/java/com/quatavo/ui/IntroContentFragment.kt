/*
 * Intro screen content with three buttons: Kakao login, another login method, and find account.
 * Each button has its own throttling listener, which forwards an accepted click to a private
 * method of this fragment. That method then calls the matching method on the host
 * JoinIntroActivity. Clicks do nothing when the host is any other activity.
 */
package com.quatavo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.braroto.auth.ui.intro.JoinIntroActivity
import unnamed.DpUtil
import unnamed.AbstractLoginBinding
import unnamed.autoClearValue

class IntroContentFragment : Fragment() {

    var binding: AbstractLoginBinding by autoClearValue()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AbstractLoginBinding.inflate(inflater)
        with(binding) {
            // All three buttons use a 600 ms window between accepted clicks, and each listener
            // keeps its own last-click time.
            btnKakaoLogin.setOnClickListener(KakaoLoginClickListener(btnKakaoLogin, 600L, this@IntroContentFragment))
            btnLogin.setOnClickListener(LoginClickListener(btnLogin, 600L, this@IntroContentFragment))
            findAccount.setOnClickListener(FindAccountClickListener(findAccount, 600L, this@IntroContentFragment))
        }
        return binding.getRoot()
    }


    /**
     * The is check keeps the cast from failing; with another host or no host, the click is
     * dropped.
     */
    private fun kakaoLogin() {
        if (getActivity() is JoinIntroActivity) {
            (getActivity() as JoinIntroActivity).signInWithKakao()
        }
    }

    private fun login() {
        if (getActivity() is JoinIntroActivity) {
            (getActivity() as JoinIntroActivity).showLoginAnotherWaySheet()
        }
    }

    private fun findAccount() {
        if (getActivity() is JoinIntroActivity) {
            (getActivity() as JoinIntroActivity).onFindAccountClicked()
        }
    }

    /**
     * Rejects a click that arrives within delay ms of the last accepted one. For example, with
     * delay 600 and an accepted click at 1000, a click at 1500 is ignored and one at 1600 goes
     * through. lastClickTime updates only when a click is accepted, so ignored clicks do not
     * extend the window. DpUtil.handleViewClick runs on every click, ignored or not.
     */
    private class KakaoLoginClickListener(val view: View, val delay: Long, private val fragment: IntroContentFragment) : View.OnClickListener {

        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            DpUtil.handleViewClick(view)
            val now = System.currentTimeMillis()
            if (now < lastClickTime + delay) return
            fragment.kakaoLogin()
            lastClickTime = now
        }
    }

    /**
     * Same throttling as KakaoLoginClickListener, forwarding to login().
     */
    private class LoginClickListener(val view: View, val delay: Long, private val fragment: IntroContentFragment) : View.OnClickListener {

        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            DpUtil.handleViewClick(view)
            val now = System.currentTimeMillis()
            if (now < lastClickTime + delay) return
            fragment.login()
            lastClickTime = now
        }
    }

    /**
     * Same throttling, forwarding to findAccount().
     */
    private class FindAccountClickListener(val view: View, val delay: Long, private val fragment: IntroContentFragment) : View.OnClickListener {

        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            DpUtil.handleViewClick(view)
            val now = System.currentTimeMillis()
            if (now < lastClickTime + delay) return
            fragment.findAccount()
            lastClickTime = now
        }
    }
}
