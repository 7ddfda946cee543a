/*
 * Shows recommended ads in two sections: a carousel on top and a vertical list of item views
 * below. Assigning recommendAds rebuilds both sections, and a section with no ads is set to GONE.
 * Each list ad becomes its own RecommendListTypeAdView, added to listContainer in order.
 */
package com.quatavo.ui.widget.recommendad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.braroto.moves.R
import unnamed.CarouselAdapter
import unnamed.DimenUtils
import unnamed.RecommendAd
import unnamed.RecommendAds
import unnamed.ViewRecommendAdBinding

/**
 * Recommend ads view 입니다.
 *
 * 카로셀 타입과 리스트타입 - 위/아래 두개 보여지며, 없다면 없는 만큼만 보여집니다.
 */
class RecommendAdView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var carouselAdapter: CarouselAdapter
    private val binding: ViewRecommendAdBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recommend_ad, this, true)

    /**
     * The ads are rebuilt only when the new value is not equal to the current one. Assigning null
     * stores null but leaves the views that are already shown in place.
     */
    var recommendAds: RecommendAds? = null
        set(value) {
            if (field != value) {
                field = value
                value?.let {
                    populateAds(value.carouselAds, value.listTypeAds)
                }
            }
        }

    fun populateAds(carouselAds: List<RecommendAd>, listTypeAds: List<RecommendAd>) {

        // A new adapter is created on each call, which replaces the one used by the previous
        // population.
        carouselAdapter = CarouselAdapter()
        binding.carousel.adapter = carouselAdapter
        carouselAdapter.setItems(carouselAds)
        binding.carousel.visibility = if (carouselAds.isEmpty()) View.GONE else View.VISIBLE

        binding.listContainer.visibility = if (listTypeAds.isNotEmpty()) View.VISIBLE else View.GONE
        // Old item views are removed first, so repeated calls do not pile up items.
        binding.listContainer.removeAllViews()
        listTypeAds.apply {
            for (index in listTypeAds.indices) {
                val it = listTypeAds[index]
                val view = RecommendListTypeAdView(context)
                view.recommendAd = it
                // Every item except the last gets a 25dp bottom margin as spacing. For example,
                // with three ads the first two get the margin. The last item keeps the container's
                // default layout params.
                if (index < listTypeAds.lastIndex) {

                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    params.bottomMargin = DimenUtils.toPx("25dp").toInt()
                    view.layoutParams = params
                }
                binding.listContainer.addView(view)
            }
        }
    }
}
