package unnamed

/**
 * [type]: 바뀌어야 하는 상태
 * [previousType]: 바뀌어야 하기 전 상태
 * [animate] 탭을 클릭하거나 탭을 스와이프해서 UI를 변경하는 경우 true, 그 외의 경우에는 false
 */
 data class WalletModeState(
    val type: WalletMode,
    val previousType: WalletMode?,
    val animate: Boolean = true
    ) {
    /**
     * The printed name is WalletMode, not WalletModeState.
     */
    override fun toString(): String {
        return "WalletMode(type=$type, previousType=$previousType, animate=$animate)"
    }

     /**
      * Each mode carries an explicit Int value that is independent of ordinal.
      */
     enum class WalletMode(val value: Int) {
         MY(0),
         GROUP(1),
         CREATE_GROUP(2);
     }
}
