package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

/**
 * List iterator that treats the list as immutable and fetches its items by index.
 */
@GwtCompatible
public abstract class IndexedItemIterator<E>
        extends UnmodifiableListIterator<E> {
    public final int size;
    /**
     * Index that next() will return, kept within 0 to size inclusive.
     */
    public int position;

    /**
     * Creates an iterator over a list of the given size initially positioned at the starting index.
     *
     * @param size length of the list over which to iterate
     */
    public IndexedItemIterator(int size) {
        this(size, 0);
    }

    /**
     * Creates an iterator over a list of the given size initially positioned at the given index.
     * This constructor is useful when the next call to {@code next()} should return item with
     * index {@code index}.
     *
     * @param size  length of the list over which to iterate
     * @param index position index of the iterator
     */
    public IndexedItemIterator(int size, int index) {
        // The index must lie in 0 to size. Passing size gives an iterator already at the end, and
        // anything outside that range throws IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(index, size);
        this.size = size;
        this.position = index;
    }

    /**
     * Returns the item at the specified index.
     */
    public abstract E getItem(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the item at position, then advances. With size 3, three calls leave position at
        // 3 and hasNext false.
        return getItem(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first, so previous() returns the item the last next() returned.
        return getItem(--position);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start of the list.
        return position - 1;
    }
}
