package unnamed

import javax.inject.Inject

/**
 * Each method forwards its arguments unchanged to ApiRepository.
 */
class ShopRepository @Inject constructor()  {

    fun getItemDetail(itemId: String) = ApiRepository.fetchStoreDetail(itemId)

    fun getCategoryItems(category: StoreCategory) =
        ApiRepository.fetchStoreItems(category.mainCategory, category.subCategory)

    fun getCoupon(couponId: Long) = ApiRepository.fetchCouponDetail(couponId)

    /**
     * Forwards to fetchPaymentInfo.
     */
    fun fetchHome() = ApiRepository.fetchPaymentInfo()

    /**
     * Forwards to postThirdPartyAgreement with a fixed argument of 1.
     */
    fun fetchDailyReward() = ApiRepository.postThirdPartyAgreement(1)

    /**
     * Argument order must match purchaseStoreItem exactly, since several are same-typed nullable
     * Strings and Ints.
     */
    fun submitLottoPurchase(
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
     * Forwards to purchaseStoreItemByPayload, which takes the hashed phone number and confirmation
     * code.
     */
    fun submitPhoneVerification(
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

    fun requestPhoneVerification(
        itemId: Int,
        phoneNum: String?,
        phoneNumHash: String?,
        phoneNumSameness: Boolean
    ) = ApiRepository.requestConfirmationCode(itemId, phoneNum, phoneNumHash, phoneNumSameness)

    /**
     * Takes the same arguments as requestPhoneVerification but calls the register variant of the
     * confirmation-code request.
     */
    fun confirmPhoneVerification(
        itemId: Int,
        phoneNum: String?,
        phoneNumHash: String?,
        phoneNumSameness: Boolean
    ) = ApiRepository.requestRegisterConfirmationCode(itemId, phoneNum, phoneNumHash, phoneNumSameness)
}
