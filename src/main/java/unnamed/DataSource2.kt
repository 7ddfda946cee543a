package unnamed

interface DataSource2 {

    /**
     * Returns null when no view model is available; callers must handle this.
     */
    fun getViewModel(): DataViewModel?
}
