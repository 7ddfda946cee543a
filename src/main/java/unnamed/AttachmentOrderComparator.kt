/*
 * Orders attachments by their order field ascending; a null order sorts first.
 */
package unnamed

class AttachmentOrderComparator<T : Attachment> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues(o1.order, o2.order)
}
