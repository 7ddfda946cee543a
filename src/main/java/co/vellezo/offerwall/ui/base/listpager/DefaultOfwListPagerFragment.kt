/*
 * Hosts a tab bar and a ViewPager that show ad-list pages, keeping the two in step through each
 * other's listeners. Each page fragment comes from presenter.getFragment. If no presenter was
 * assigned, one is created on resume or pause; start and stop follow those lifecycle calls, as
 * does the click subscription. Clicks pushed into clickSubject are throttled to one per second,
 * then either reload or first ready a session through the SDK listener. The network-error and
 * prepare views are instantiated reflectively from classes configured on SdkCore.
 */
package co.vellezo.offerwall.ui.base.listpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultPrepareView
import com.braroto.oss.barista.tabs.ANTabBar
import com.braroto.oss.barista.tabs.ANTabBarItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import unnamed.ActionCallback
import unnamed.OfferwallHost
import unnamed.Logger3
import unnamed.OfferwallSdk
import unnamed.RewardRepository
import unnamed.SdkCore
import java.util.concurrent.TimeUnit

open class DefaultOfwListPagerFragment : OfwListPagerFragment() {

    /**
     * This may be assigned from outside. Otherwise onResume or onPause creates the default
     * presenter.
     */
    override lateinit var presenter: OfferwallHost

    lateinit var tabBar: ANTabBar
    lateinit var viewPager: ViewPager
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Keeps showPrepareView from adding a second prepare view. It is set only through
     * setLoadingState.
     */
    private var busy = false

    var networkErrorView: VellezoNetworkErrorView? = null
    lateinit var pagerContainer: ViewGroup

    /**
     * The emitted values are ignored, because only the timing of an emission matters. Nothing is
     * handled while paused, since the subscription exists only between onResume and onPause.
     */
    val clickSubject: PublishSubject<Long> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    private fun subscribeThrottledClicks() {
        val d = clickSubject
            .throttleFirst(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Without a session, a one-shot ActionCallback is installed and the listener's
                // onReady is invoked. When that callback succeeds, it removes itself and reloads.
                // If no listener is set, the click has no effect.
                if (OfferwallSdk.sessionId != null) {
                    presenter.reload()
                } else {
                    val listener = OfferwallSdk.offerwallListener
                    if (listener != null) {
                        OfferwallSdk.setOptions(object : ActionCallback {
                            override fun success() {
                                OfferwallSdk.setOptions(null)
                                presenter.reload()
                            }
                        })
                        listener.onReady(requireActivity())
                    }
                }
            }
        disposables.add(d)
    }

    /**
     * Any existing error view is removed first, so at most one is attached. The configured class
     * must have a constructor taking a single Context. The view is added to the parent of this
     * fragment's root view, and its retry button reloads directly, without the one-second
     * throttle.
     */
    override fun showNetworkError() {
        removeNetworkErrorView()

        context?.let {
            val errorView = SdkCore.networkErrorViewClass
                .getDeclaredConstructor(Context::class.java)
                .newInstance(it)
            errorView.setOnRetryListener(object : VellezoNetworkErrorView.NetworkRetryListener {
                override fun onRetry() {
                    Logger3.debug("retry ")
                    presenter.reload()
                }
            })
            networkErrorView = errorView
            (view?.parent as ViewGroup).addView(networkErrorView)
        }
    }

    override fun removeNetworkErrorView() {
        networkErrorView?.let {
            (it.parent as ViewGroup).removeView(it)
        }
        networkErrorView = null
    }

    /**
     * The selected index stays 0 if no slug matches. For example, with tabs a, b, c and tabSlug
     * "b", index becomes 1 and the pager jumps to page 1 without animation. Null tabs add no
     * items, and the adapter count becomes 0.
     */
    override fun showTabs(tabs: List<Tab>?, tabSlug: String) {
        var index = 0
        tabs?.forEachIndexed { idx, tab ->
            val item = ANTabBarItem(tab.name, tab.slug)
            if (tab.slug == tabSlug) {
                tabBar.selectedItem = item
                index = idx
            }
            tabBar.addTabBarItem(item)
        }

        pagerAdapter.setTabs(tabs)
        viewPager.setCurrentItem(index, false)
    }

    /**
     * The busy flag is set here and cleared only by a later setLoadingState(false), so repeated
     * calls add nothing while it is true. The view fades from alpha 0 to 1 over 400 ms, after a 50
     * ms delay.
     */
    override fun showPrepareView(delayTime: Int) {
        if (isLoadingState()) return

        setLoadingState(true)

        context?.let {
            val prepareView = SdkCore.sessionState.prepareViewClass
                .getDeclaredConstructor(Context::class.java)
                .newInstance(it)

            rootLayout.addView(prepareView)

            // The default reward may be missing, in which case the name and unit are passed as
            // null.
            val reward = RewardRepository.findDefault()
            prepareView.showPrepareInfo(
                reward?.name, reward?.unit, delayTime)
            if (prepareView is DefaultPrepareView) {
                prepareView.startAnimationThread()
            }
            prepareView.alpha = 0f
            prepareView.animate()
                .setInterpolator(AccelerateInterpolator())
                .alpha(1f)
                .setStartDelay(50)
                .setDuration(400)
        }
    }

    override fun showAds(offerwalls: List<Ad>?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.vellezo_fragment_ofw_list_pager, container, false)
        pagerContainer = view as ViewGroup
        viewPager = pagerContainer.findViewById(R.id.pager)
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        viewPager.adapter = pagerAdapter

        // The page listener moves the tab selection, and the tab listener moves the pager without
        // animation, so swiping and tapping stay in agreement.
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val tabBarItem = tabBar.getTabAt(position)
                tabBar.selectedItem = tabBarItem
            }
        })

        tabBar = pagerContainer.findViewById(R.id.tabBar)
        tabBar.addOnTabSelectedListener(object: ANTabBar.OnANTabSelectedListener {
            override fun onTabSelected(tab: ANTabBarItem) {
                val index = tabBar.getIndexAt(tab)
                viewPager.setCurrentItem(index, false)
            }

            override fun onTabUnselected(tab: ANTabBarItem) {}

            override fun onTabReselected(tab: ANTabBarItem) {}
        })
        tabBar.setupWithViewPager(viewPager)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onResume create the default presenter when none exists, passing the
        // application context.
        if (!::presenter.isInitialized) {
            presenter = DefaultOfwListPagerPresenter(
                SdkCore.adRepository, this, requireActivity().applicationContext)
        }
        presenter.stop()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        if (!::presenter.isInitialized) {
            presenter = DefaultOfwListPagerPresenter(
                SdkCore.adRepository, this, requireActivity().applicationContext)
        }
        presenter.start()
        subscribeThrottledClicks()
    }

    override fun setLoadingState(state: Boolean) {
        busy = state
    }

    open fun isLoadingState() = busy

    /**
     * The page count follows the list most recently given to setTabs, and notifyDataSetChanged
     * makes the pager rebuild its pages. Page fragments are supplied by the presenter for each
     * position.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        private var tabList: List<Tab>? = null

        fun setTabs(tabs: List<Tab>?) {
            tabList = tabs
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return tabList?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            return presenter.getFragment(position)
        }
    }
}
