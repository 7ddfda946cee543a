/*
 * Shows one list-type recommended ad as an image, a title and a description. Assigning recommendAd
 * binds these views and sets a click handler. A click records an analytics event and then opens
 * the ad's link through DeepLinkHandler.
 */
package com.quatavo.ui.widget.recommendad

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.DeepLinkHandler
import unnamed.ImageRequestOptions
import unnamed.RecommendAd
import unnamed.Logger2
import unnamed.ViewRecommendListTypeAdBinding

/**
 * 리스트 타입 추천광고 아이템 view 입니다.
 */
class RecommendListTypeAdView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ViewRecommendListTypeAdBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recommend_list_type_ad, this, true)

    var recommendAd: RecommendAd? = null
        set(value) {
            // The views are rebound only when the new ad differs from the current one. Assigning
            // null clears the field but leaves the old content on screen.
            if (field != value) {
                field = value
                value?.let {
                    bindRecommendAd(value)
                }
            }
        }

    fun bindRecommendAd(it: RecommendAd) {

        // If starting the image load throws, the error is only logged at debug level. The title,
        // description and click handler are still bound.
        try {
            Glide
                    .with(binding.root.context)
                    .load(it.imageUrl)
                    .apply(ImageRequestOptions.createDefaultOptions())
                    .into(binding.image)
        } catch (e: Exception) {
            Logger2.d("RecommendAtListTypeAdView", "error=%s", e.message)
        }

        binding.title.text = it.title
        binding.description.text = it.description
        // The listener holds on to the ad passed here, so each click reports and opens that ad.
        binding.root.setOnClickListener { _ -> onRecommendAdClick(it, this) }
    }

    companion object {
        private fun onRecommendAdClick(recommendAd: RecommendAd, addView: RecommendListTypeAdView) {
            AnalyticsHelper.trackEvent("recommend_ad_click", "recommend_ad",
                    "recommend_ad_id", recommendAd.id,
                    "recommend_ad_type", recommendAd.type.code)

            // The view's context is cast to Activity, so this view must be created with an
            // Activity context. Any other context makes the click throw.
            DeepLinkHandler.openUri(addView.context as Activity, Uri.parse(recommendAd.linkUrl))
        }
    }
}
