/*
 * Injectable, stateless repository for the store screens. Each method forwards its arguments
 * unchanged to ApiRepository and returns whatever that call returns.
 */
package unnamed

import javax.inject.Inject

class StoreRepository @Inject constructor()  {

    fun getStoreItem(itemId: String) = ApiRepository.fetchStoreDetail(itemId)

    /**
     * The category is split into its type and id for the request.
     */
    fun fetchStoreItems(category: StoreCategory) =
        ApiRepository.fetchStoreItems(category.type, category.id)

    fun requestCouponDetail(couponId: Long) = ApiRepository.fetchCouponDetail(couponId)

    fun getItemInfo() = ApiRepository.fetchPaymentInfo()

    /**
     * This sends a fixed argument of 1, so callers pass nothing.
     */
    fun privacyProvideAgree() = ApiRepository.postThirdPartyAgreement(1)

    /**
     * All twelve arguments reach purchaseStoreItem in the same order, nulls included.
     */
    fun purchase(
        itemId: Int,
        lottoNumber: String?,
        telecom: String?,
        phoneNumber: String?,
        timeDealId: Int?,
        storeItemOptionId: Int?,
        reward: Int?,
        paymentAmount: Int?,
        paymentMethod: Int?,
        hasPhoneNum: Boolean,
        rootingPayload: String?,
        termsName: String?
    ) = ApiRepository.purchaseStoreItem(
        itemId,
        lottoNumber,
        telecom,
        phoneNumber,
        timeDealId,
        storeItemOptionId,
        reward,
        paymentAmount,
        paymentMethod,
        hasPhoneNum,
        rootingPayload,
        termsName
    )

    /**
     * This calls purchaseStoreItemByPayload, sending the confirmation code along with the payload
     * and terms name.
     */
    fun validateAuthCode(
        itemId: Int,
        phoneNumHash: String?,
        hasPhoneNum: Boolean,
        rootingPayload: String?,
        payloadData: String?,
        confirmationCode: String?,
        termsName: String?
    ) = ApiRepository.purchaseStoreItemByPayload(
        itemId,
        phoneNumHash,
        hasPhoneNum,
        rootingPayload,
        payloadData,
        confirmationCode,
        termsName
    )

    fun requestAuthCode(
        itemId: Int,
        phoneNum: String?,
        phoneNumHash: String?,
        phoneNumSameness: Boolean
    ) = ApiRepository.requestConfirmationCode(itemId, phoneNum, phoneNumHash, phoneNumSameness)

    /**
     * It takes the same arguments as requestAuthCode but sends them to
     * requestRegisterConfirmationCode instead.
     */
    fun requestAuthCodeAsGuest(
        itemId: Int,
        phoneNum: String?,
        phoneNumHash: String?,
        phoneNumSameness: Boolean
    ) = ApiRepository.requestRegisterConfirmationCode(itemId, phoneNum, phoneNumHash, phoneNumSameness)
}
