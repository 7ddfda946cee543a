/*
 * Shows the business registration entries read from AppConfigStore2 in a list, or hides itself
 * when there are none. The binding is inflated as a field initializer, so the layout exists before
 * any constructor body runs. Each constructor then loads the stored entries and passes them to
 * setBusinessRegistrationInformation. The adapter is created lazily through adapterLazy and is
 * attached to the recycler view the first time it is used, so an empty list never creates one.
 */
package com.quatavo.ui.widget.companyinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.AppConfigStore2
import unnamed.BusinessRegistrationInfo
import unnamed.BusinessRegistrationInformationAdapter
import unnamed.BusinessRegistrationInformationViewBinding
import unnamed.hide
import unnamed.show

/**
 * 사업자 정보 출력 view
 */
class BusinessRegistrationInformationView : ConstraintLayout {

    private val binding: BusinessRegistrationInformationViewBinding = BusinessRegistrationInformationViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Creating the adapter and attaching it to the recycler view happen in one step, so the
     * adapter is never used without being attached.
     */
    private val adapterLazy = lazy {
        BusinessRegistrationInformationAdapter().also {
            binding.recyclerView.adapter = it
        }
    }

    constructor(context: Context) : super(context) {
        setBusinessRegistrationInformation(AppConfigStore2.getBusinessRegistrationInfoV2(BusinessRegistrationInfo::class.java))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBusinessRegistrationInformation(AppConfigStore2.getBusinessRegistrationInfoV2(BusinessRegistrationInfo::class.java))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBusinessRegistrationInformation(AppConfigStore2.getBusinessRegistrationInfoV2(BusinessRegistrationInfo::class.java))
    }

    fun setBusinessRegistrationInformation(list: List<BusinessRegistrationInfo>?) {
        // A null list and an empty list are treated the same, so the view is hidden in both cases.
        if (list.isNullOrEmpty()) {
            hide()
        } else {
            show()
            // The old items are cleared before the new list is added, so calling this again
            // replaces the entries instead of adding to them.
            businessRegistrationInformationAdapter.updateItems {
                it.clearItems()
                it.addAllItems(list)
            }
        }
    }

    private val businessRegistrationInformationAdapter by adapterLazy

}
