package unnamed

/** A phone contact offered for invitation: its dashed mobile number and name, whether it is selected, and where
 * the current search query matched its name (-1: no search). */
data class Contact(val number: String, val name: String) {
    var isSelected: Boolean = false
    var matchIndex: Int = -1
}
