/*
 * Shows or hides a loading indicator in the host activity's window, shows error messages in a
 * VellezoDialog, and changes the status bar. setLoading moves onto the UI thread and then calls
 * the private companion helper, which finds the indicator through rootLayout. viewCache is emptied
 * in onDestroyView through clearViews, which subclasses override to empty their own caches.
 */
package co.vellezo.offerwall.ui.base

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.Fragment

import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.VellezoDialog

abstract class BaseFragment : Fragment() {

    companion object {

        /**
         * 로딩 인디케이터 표시 상태 업데이트 (뷰 쓰레드 안에서 호출됨)
         */
        private fun updateLoadingIndicator(baseFragment: BaseFragment, show: Boolean) {
            // The search runs on the activity's decor view, not the fragment's own view, so the
            // indicator must be part of the activity layout; if it is absent, nothing happens.
            baseFragment.rootLayout.findViewById<ImageView>(R.id.loading_indicator)?.apply {
                visibility = if (show) View.VISIBLE else View.GONE
                val d = drawable as? AnimationDrawable
                if (d != null) {
                    if (show) {
                        d.start()
                    } else if (!show) {
                        d.stop()
                    }
                }
            }
        }
    }

    /** 뷰 캐시 */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 로딩 인디케이터 표시 상태 업데이트 (메인 쓰레드가 아닌 곳에서 호출하면 외부에서 문제 생기는 것을 방지함)
     */
    open fun setLoading(show: Boolean) {
        try {
            // requireActivity throws when the fragment is detached, and the catch absorbs this;
            // the activity check repeats the test when the posted block runs later.
            requireActivity().runOnUiThread {
                if (activity != null) {
                    updateLoadingIndicator(this, show)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showError(errorResponse: VellezoError) {
        VellezoDialog.Builder(context)
            .setMessage(errorResponse.message)
            .setPositiveButton("확인", null)
            .create()
            .show()
    }

    //////////////////////////////////////////////////////////////////////
    //                    BASE FUNCTIONS
    //////////////////////////////////////////////////////////////////////

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    open fun clearViews() {
        viewCache.clear()
    }

    /**
     * 최상위 레이아웃을 반환한다.
     */
    val rootLayout: ViewGroup get() = activity!!.window.decorView.rootView as ViewGroup

    /**
     * 상태바 색상변경
     */
    fun setStatusBarColor(color: Int) {
        activity?.window?.apply {
            // The translucent flag is cleared and system bar backgrounds are enabled so that
            // statusBarColor takes effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }

    /**
     * 상태바 아이콘 색상어둡게 변경
     */
    fun setLightStatusBar() {
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

}
