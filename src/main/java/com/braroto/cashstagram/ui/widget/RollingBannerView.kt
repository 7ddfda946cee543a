/*
 * Card that shows banners in a horizontal RecyclerViewPager and moves one page forward every three
 * seconds while it is attached to a window. Setting banners replaces the adapter's list and
 * redraws it. Each bound page loads its image with Glide; a click calls onBannerClick and then
 * tracks an analytics event under pageName. The timer lives in a CompositeDisposable that
 * attaching restarts and detaching clears, so one view runs at most one timer. Interval ticks
 * arrive off the main thread and are posted to the pager before they touch the view.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.braroto.quatavo.lockscreen.viewpager.RecyclerViewPager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import unnamed.AnalyticsHelper
import unnamed.Banner
import unnamed.ImageRequestOptions
import unnamed.Logger2

class RollingBannerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attr, defStyle) {

    private val adapter = BannerAdapter()

    // 진행중인 비동기 작업이 관리되는 컨테이너
    private val disposables = CompositeDisposable()

    // 전달할 callback
    var onBannerClick: ((Banner) -> Unit)? = null

    // 애널리틱스 추적할 페이지 이름
    var pageName = "rolling_banner"

    init {
        val viewPager = RecyclerViewPager(context)
        // startAutoScroll finds the pager again through this fixed id, so the two values must stay
        // equal or auto-scroll silently never starts.
        viewPager.id = 2001
        val linearLayoutManager = RecyclerViewPager.RecyclerViewPagerLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewPager.apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adapter = this@RollingBannerView.adapter
            setLayoutManager(linearLayoutManager)
        }
        addView(viewPager)
    }

    var banners: List<Banner>
        get() = adapter.banners
        set(value) { adapter.updateBanners(value) }

    // 배너 자동 스크롤을 시작하는 메서드
    private fun startAutoScroll() {
        // Starts before the first page so the first tick scrolls to 0. With 3 items the ticks go
        // to 0, 1, 2, then 3 >= 3 resets to 0.
        var currentPosition = -1
        // 쌓여있는 dispoable 모두 dispose 후 컨테이너에서 제거
        disposables.clear()

        // If the pager is not found, no timer is started.
        val pager = findViewById<RecyclerViewPager>(2001) ?: return

        disposables.add(
            Observable.interval(3000L, TimeUnit.MILLISECONDS).subscribe({
                pager.post {
                    // Only a null adapter skips a tick. With zero items the position resets to 0
                    // on every tick.
                    pager.adapter?.itemCount?.let { itemCount ->
                        if (++currentPosition >= itemCount) {
                            currentPosition = 0
                        }
                        pager.smoothScrollToPosition(currentPosition)
                    }
                }
            }, BannerErrorLogger::invoke)
        )
    }

    companion object {
        val TAG = Logger2.makeTag(RollingBannerView::class.java)!!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear rather than dispose keeps the container usable, so reattaching can add a fresh
        // timer.
        disposables.clear()
    }

    inner class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bind(banner: Banner) {
            Glide.with(imageView)
                .load(banner.imageUrl)
                .apply(ImageRequestOptions.createDefaultOptions().dontTransform())
                .into(imageView)
            imageView.setOnClickListener { onItemClick(banner) }
        }

        private fun onItemClick(banner: Banner) {
            onBannerClick?.invoke(banner)
            // The analytics event is sent after the callback, using the banner's landing URL.
            AnalyticsHelper.trackEvent("btn_banner", pageName, "landing_url", banner.landingUrl)
        }
    }

    inner class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {
        var banners: List<Banner> = emptyList()
        fun updateBanners(updatedBanners: List<Banner>) {
            banners = updatedBanners
            // The whole list is swapped, so every page is rebound instead of diffed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            return BannerViewHolder(imageView)
        }
        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bind(banners[position])
        }
        override fun getItemCount(): Int {
            return banners.size
        }
    }
}
