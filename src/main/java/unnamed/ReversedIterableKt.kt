package unnamed

/**
 * 按顺序迭代descriptor的各个元素。
 * Returns an Iterable object iterating over the elements of the descriptor in order.
 */
fun Descriptor.iterateDescending(): Iterable<Descriptor> {
    return object : Iterable<Descriptor> {
        override fun iterator(): Iterator<Descriptor> {
            return DescendingIterator(this@iterateDescending)
        }
    }
}

/**
 * Yields elements from first to last: next() returns count minus remaining.
 */
class DescendingIterator(private val descriptor: Descriptor): Iterator<Descriptor> {
    // 尚未返回的元素个数
    private var index = descriptor.elementsCount

    override fun next(): Descriptor {
        // With 3 elements, index goes 3,2,1, giving elements 0,1,2.
        return descriptor.getElementDescriptor(descriptor.elementsCount - index--)
    }

    override fun hasNext(): Boolean {
        return index > 0
    }
}
