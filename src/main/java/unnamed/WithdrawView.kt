package unnamed

/** The withdraw screen (AuthWithdrawActivity), as AuthPresenter2 drives it. */
interface WithdrawView : DialogShower {
    fun showWithdrawReasons(withdrawReasonList: List<WithdrawReasonItem>)

    fun onWithdrawSuccess()
}
