/*
 * Footer view that shows business registration details read from app config and turns parts of
 * them into links that open pages in AuthSharedWebViewActivity. The constructor inflates the
 * binding into this layout, loads the CompanyInfo once and calls updateViews. updateViews first
 * fills blank manager names and binds the plain fields, then builds the clickable policy text and
 * attaches the terms and registration click handlers. When no CompanyInfo is stored, every field
 * keeps its layout default and no click handler is set.
 */
package com.quatavo.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.quatavo.model.CompanyInfo
import com.braroto.auth.util.java.AuthSharedWebViewActivity
import com.braroto.moves.R
import unnamed.AppConfigStore2
import unnamed.Logger2
import unnamed.ViewCompanyInformationBinding

class CompanyInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    companion object {
        private val TAG: String = Logger2.makeLogTag(CompanyInfoView::class.java)
    }

    private var companyInfo: CompanyInfo? = null
    var binding: ViewCompanyInformationBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_company_information, this, true
        )
        // Loaded through CompanyInfo's class; a null result turns both bind steps into no-ops.
        companyInfo = AppConfigStore2.getBusinessRegistrationInfo(CompanyInfo::class.java)
        updateViews()
    }

    /**
     * 서비스 이용약관 열기
     */
    fun openTermsOfService(view: View) {
        // Each extra configures the web view screen: a back-button theme, both skip flags set to
        // true, the action bar title and the page to load, with animation on.
        // openBusinessRegistration and the span's onClick send the same set with a different title
        // and page.
        val intent = Intent(context, AuthSharedWebViewActivity::class.java)
        intent.putExtra("theme", "has_left_back_button")
        intent.putExtra("skip_permission_check", true)
        intent.putExtra("skip_quatavo_service_check", true)
        intent.putExtra("ACTION_BAR_TITLE", "이용약관")
        intent.putExtra("url", "http://cdn.appservice.example/terms.html")
        intent.putExtra("ENABLE_ANIMATION", true)
        context.startActivity(intent)
    }

    /**
     * 사업자등록정보보기
     */
    fun openBusinessRegistration(view: View) {
        val intent = Intent(context, AuthSharedWebViewActivity::class.java)
        intent.putExtra("theme", "has_left_back_button")
        intent.putExtra("skip_permission_check", true)
        intent.putExtra("skip_quatavo_service_check", true)
        intent.putExtra("ACTION_BAR_TITLE", "사업자 등록정보")
        intent.putExtra("url", "http://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000")
        intent.putExtra("ENABLE_ANIMATION", true)
        context.startActivity(intent)
    }

    /**
     * Order matters: bindCompanyInfo replaces blank or null manager names in companyInfo before
     * setupAgreementText joins them into the sentence, so the sentence never shows an empty or
     * literal null name.
     */
    fun updateViews() {
        bindCompanyInfo()
        setupAgreementText()
    }

    /**
     * 기사배열 책임자 / 청소년보호 책임자 안내 문구와 링크 설정
     */
    private fun setupAgreementText() {
        companyInfo?.let { info ->

            // 매니저 소속 정보
            val juvenileProtectionLabel = context.getString(R.string.juvenile_protection_manager)
            val juvenileProtectionText = "$juvenileProtectionLabel ${info.juvenileProtectionManager}"

            val articleArrangementLabel = context.getString(R.string.article_arrangement_manager)
            val articleArrangementText = "$articleArrangementLabel ${info.articleArrangementManager}"

            // 전체 텍스트
            val keyLink = context.getString(R.string.article_arrangement_policy)
            // The result looks like "<articleArrangementLabel> A | [<keyLink>] \n<juvenileProtectionLabel> B".
            // Only the bracketed policy label becomes the link.
            val allText = "$articleArrangementText | [$keyLink] \n$juvenileProtectionText"

            // 클릭 이벤트 설정
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    // 기본 링크 스타일(밑줄, 색상)을 적용하지 않음
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, AuthSharedWebViewActivity::class.java)
                    intent.putExtra("theme", "has_left_back_button")
                    intent.putExtra("skip_permission_check", true)
                    intent.putExtra("skip_quatavo_service_check", true)
                    intent.putExtra("ACTION_BAR_TITLE", "기사배열 기본방침")
                    intent.putExtra(
                        "url",
                        "https://api.appservice.example/api/v2/policies/article_arrangement"
                    )
                    intent.putExtra("ENABLE_ANIMATION", true)
                    context.startActivity(intent)
                }
            }
            val spannableStr = SpannableString(allText)
            // The span runs from just after the first '[' to the first ']', which is only the
            // policy label as long as neither manager text contains a bracket. With a label of
            // Policy, it covers exactly Policy and leaves the brackets unlinked.
            spannableStr.setSpan(
                clickableSpan, allText.indexOf("[") + 1, allText.indexOf("]"),
                0
            )
            binding.tvArticleArrangement.text = spannableStr
            // A transparent highlight hides the tap flash on the span, and LinkMovementMethod is
            // what routes touches to ClickableSpan.onClick.
            binding.tvArticleArrangement.highlightColor = Color.TRANSPARENT
            binding.tvArticleArrangement.movementMethod = LinkMovementMethod.getInstance()
            // Both handlers are attached only here, inside the null check, so without CompanyInfo
            // the bracketed labels are not clickable.
            binding.tvTerms.setOnClickListener { openTermsOfService(it) }
            // 사업자 등록정보 열기
            binding.tvCompanyInfo.setOnClickListener { openBusinessRegistration(it) }
        }
    }

    // 사업자 정보 바인딩
    private fun bindCompanyInfo() {
        companyInfo?.let { info ->
            if (info.articleArrangementManager.isNullOrBlank()) {
                // Writes the fallback into the shared companyInfo object, so it also stays in
                // place for later updateViews calls.
                info.articleArrangementManager = "홍길동"
            }
            if (info.juvenileProtectionManager.isNullOrBlank()) {
                info.juvenileProtectionManager = "홍길동"
            }
            // Hidden whenever CompanyInfo exists; otherwise it keeps its layout state.
            binding.hiddenView.visibility = View.GONE
            binding.tvCompanyName.text = info.companyName
            binding.tvCeo.text = info.ceo
            binding.tvAddress.text = info.address
            binding.tvAddressText.text = info.addressText
            binding.tvBusinessRegistrationInfo.text = info.businessRegistrationInfo
            binding.tvBusinessRegistrationInfoText.text = info.businessRegistrationInfoText
            binding.tvCs.text = info.cs
            binding.tvCsInfo.text = info.csInfo
            // Terms and registration labels are shown in brackets, matching the bracketed policy
            // link in the agreement text.
            binding.tvTerms.text = "[" + info.terms + "]"
            binding.tvCompanyInfo.text = "[" + info.companyInfo + "]"
            binding.tvArticleArrangementManager.text = context.getString(R.string.article_arrangement_manager)
        }
    }
}
