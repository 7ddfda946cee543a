/*
 * Adds a second view cache that is emptied along with the inherited viewCache whenever the
 * fragment's view is destroyed.
 */
package co.vellezo.offerwall.ui.base

import android.view.View

abstract class VellezoFragment : BaseFragment() {

    /** 뷰 캐시 */
    val fragmentViewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
        super.clearViews()
        fragmentViewCache.clear()
    }
}
