package unnamed

/** The withdraw screen (AuthWithdrawActivity), as WithdrawPresenterImpl drives it. */
interface WithdrawView : DialogShower {
    fun showWithdrawReasons(withdrawReasonList: List<WithdrawReasonItem>)

    fun onWithdrawSuccess()
}
