/*
 * Coupon loading outcomes, each holding a private code: -1, 0 or 1.
 */
package unnamed

enum class CouponLoadStatus(private val status: Int) {
    ERROR_LOAD_FAIL(-1), EMPTY_COUPON_LIST(0), SUCCESS(1);
}
