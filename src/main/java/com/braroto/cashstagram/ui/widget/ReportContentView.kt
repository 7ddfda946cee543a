package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.braroto.moves.R
import io.reactivex.disposables.CompositeDisposable
import unnamed.GramContentType
import unnamed.GramRepository
import unnamed.AbstractRadioGroupBinding
import unnamed.ReportReason

class ReportContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var type: GramContentType = GramContentType.POST
) : FrameLayout(context, attrs, defStyleAttr) {
    // LayoutInflater로 ReportContentBinding을 inflate하고, true를 넘겨 this(현재 뷰)에 바로 붙인다.
    private val binding = AbstractRadioGroupBinding.inflate(LayoutInflater.from(context), this, true)
    // 구독(Disposable)들을 모아 한 번에 해제하기 위한 컨테이너
    private val disposables = CompositeDisposable()
    // 신고 이유 목록
    private var reasons: List<ReportReason> = emptyList()
    // 선택한 신고 이유 (인덱스)
    private var selectedIndex: Int = -1

    // 신고 유형에 따라 제목을 설정하고 신고 이유를 불러온다
    init {
        // The title is chosen only here, so assigning `type` after construction changes neither
        // the title nor which reasons load.
        binding.title.text =
            context.getString(if (type == GramContentType.POST) R.string.report_post_title else R.string.report_comment_title)
        // Button ids are index + 100, so subtracting 100 gives the index back. A cleared group
        // reports -1, which becomes -101 and reads as no selection.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId -> selectedIndex = checkedId - 100 }
        loadReasons()
    }

    private fun loadReasons() {
        // Reasons arrive asynchronously. Until success, `reasons` is empty and `getSelectedReason`
        // returns null. On error the list is left unchanged.
        disposables.add(GramRepository.instance.getReportReasons(type).subscribe({
            // success
            reasons = it
            refreshReasons()
        }, ReportContentErrorLogger::invoke)
        )
    }

    // 신고 이유마다 라디오 버튼을 만들어 추가
    private fun refreshReasons() {

        val radioGroup = binding.radioGroup

        // 기존 버튼을 모두 제거한 뒤 다시 추가
        radioGroup.removeAllViews()
        for ((index, it) in reasons.withIndex()) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_item_report, radioGroup, false) as RadioButton
            view.text = it.description
            // id는 인덱스 + 100, 선택 시 100을 빼서 인덱스로 되돌린다
            view.id = index + 100
            view.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            radioGroup.addView(view)
        }
    }

    companion object {}

    // 뷰가 분리되면 구독을 해제한다
    override fun onDetachedFromWindow() {
        // `dispose`, not `clear`: after this the container discards anything added to it, so this
        // instance cannot load again once detached.
        disposables.dispose()
        super.onDetachedFromWindow()
    }

    // 선택한 신고 이유, 없으면 null
    fun getSelectedReason(): ReportReason? {
        // `getOrNull` also returns null when the index is past the end of the list.
        return if (selectedIndex >= 0) reasons.getOrNull(selectedIndex) else null
    }
}
