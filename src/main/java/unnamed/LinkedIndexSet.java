/*
 * Compact hash set that keeps insertion order through a doubly linked list stored in two int
 * arrays parallel to the entries, with head and tail holding entry indices. The parent calls
 * allocArrays, insertEntry, moveLastEntry, resizeEntries and init as it stores, compacts and grows
 * entries, and each override keeps the links in step. Iteration starts at firstEntryIndex and
 * follows getSuccessor rather than array order. Converting to a delegate set drops both link
 * arrays.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ObjectArrays;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;
import java.util.Set;

@GwtIncompatible
public class LinkedIndexSet<E> extends CompactSet<E> {

  public transient int[] predecessors;
  public transient int[] successors;
  public transient int head;
  public transient int tail;

  public static <E> LinkedIndexSet<E> create(int expectedSize) {
    return new LinkedIndexSet<E>(expectedSize);
  }

  public LinkedIndexSet(int expectedSize) {
    super(expectedSize);
  }

  /**
   * Marks a missing neighbour; with the +1 shift it is stored as -1 and read back as -2, while a
   * zeroed slot reads as -1.
   */
  static final int NO_ENTRY = -2;

  @Override
  public int allocArrays() {
    int size = super.allocArrays();
    predecessors = new int[size];
    successors = new int[size];
    return size;
  }

  @CanIgnoreReturnValue
  @Override
  public Set<E> convertToDelegateSet() {
    Set<E> delegate = super.convertToDelegateSet();
    predecessors = null;
    successors = null;
    return delegate;
  }

  // Links are stored shifted by one so that 0 means "no link"
  public final int getPredecessor(int index) {
    return predecessors[index] - 1;
  }

  public final void setSuccessor(int entry, int succ) {
    successors[entry] = succ + 1;
  }

  public final void setPredecessor(int entry, int pred) {
    predecessors[entry] = pred + 1;
  }

  /**
   * A NO_ENTRY predecessor makes succ the new head, and a NO_ENTRY successor makes pred the new
   * tail.
   */
  public final void linkNodes(int pred, int succ) {
    if (pred == NO_ENTRY) {
      head = succ;
    } else {
      setSuccessor(pred, succ);
    }
    if (succ == NO_ENTRY) {
      tail = pred;
    } else {
      setPredecessor(succ, pred);
    }
  }

  @Override
  public void insertEntry(int dstIndex, E entry, int hash, int mask) {
    super.insertEntry(dstIndex, entry, hash, mask);
    // Appends after the current tail; on an empty set tail is NO_ENTRY, so this call makes
    // dstIndex the head.
    linkNodes(tail, dstIndex);
    // Then marks the new entry as the tail, with no successor.
    linkNodes(dstIndex, NO_ENTRY);
  }

  @Override
  public void moveLastEntry(int dstIndex, int srcIndex) {
    // Read before delegating, so the index of the entry being moved stays fixed.
    int lastEntryIndex = size() - 1;
    super.moveLastEntry(dstIndex, srcIndex);
    // Unlinks the removed entry at dstIndex by joining its two neighbours.
    linkNodes(getPredecessor(dstIndex), getSuccessor(dstIndex));
    // When the removed slot was not the last, the last entry now sits at dstIndex, so its
    // neighbours are relinked to that slot; for example, removing slot 1 of 0, 1, 2 moves entry 2
    // into slot 1 and rewires it.
    if (dstIndex < lastEntryIndex) {
      linkNodes(getPredecessor(lastEntryIndex), dstIndex);
      linkNodes(dstIndex, getSuccessor(lastEntryIndex));
    }
    // Zeroes the links of the vacated last slot.
    predecessors[lastEntryIndex] = 0;
    successors[lastEntryIndex] = 0;
  }

  @Override
  public int firstEntryIndex() {
    return head;
  }

  @Override
  public int getSuccessor(int entryIndex) {
    return successors[entryIndex] - 1;
  }

  @Override
  public int adjustAfterRemove(int entryIndex, int currentIndex) {
    // Returns currentIndex when entryIndex lies at or past the new size, and otherwise entryIndex.
    return (entryIndex >= size()) ? currentIndex : entryIndex;
  }

  @Override
  public void init(int firstInvalidIndex) {
    super.init(firstInvalidIndex);
    head = NO_ENTRY;
    tail = NO_ENTRY;
  }

  @Override
  public void clear() {
    // Nothing is allocated yet, so there is nothing to clear.
    if (needsAllocArrays()) {
      return;
    }
    head = NO_ENTRY;
    tail = NO_ENTRY;
    // The link arrays are null after conversion to a delegate set.
    if (predecessors != null) {
      Arrays.fill(predecessors, 0, size(), 0);
      Arrays.fill(successors, 0, size(), 0);
    }
    super.clear();
  }


  @Override
  public void resizeEntries(int newCapacity) {
    super.resizeEntries(newCapacity);
    // Resizes the link arrays to the new capacity; added slots are zero, meaning no link.
    predecessors = Arrays.copyOf(predecessors, newCapacity);
    successors = Arrays.copyOf(successors, newCapacity);
  }

  @Override
  public Object[] toArray() {
    return ObjectArrays.toArrayImpl(this);
  }

  @Override
  public <T> T[] toArray(T[] a) {
    return ObjectArrays.toArrayImpl(this, a);
  }
}
