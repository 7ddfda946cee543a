package unnamed

/**
 * The mates of the select-mate screen, one MateViewHolder each; a tap hands the mate to selectMate.
 */
class MateAdapter(private val selectMate: (MateData) -> Unit) : RecyclerViewAdapter() {
    override fun createViewHolder(viewType: Int): ViewHolder<*> = MateViewHolder(this, selectMate)
}
