package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.VisibleForTesting;

import java.util.Arrays;

/**
 * Keeps the entries of the base map in insertion order through a doubly linked
 * list stored in {@code links}; -2 marks the end of the list.
 */
@GwtCompatible(emulated = true, serializable = true)
public class LinkedIndexMap<K> extends com.google.common.collect.b0<K> {
    
    /**
     * Predecessor (high 32 bits) and successor (low 32 bits) of each entry.
     */
    @VisibleForTesting
    public transient long[] links;

    /**
     * Pointer to the first element in the linked list, or -2 if there is no such element.
     */
    public transient int headIndex;

    /**
     * Pointer to the last element in the linked list, or -2 if there is no such element.
     */
    public transient int tailIndex;

    public LinkedIndexMap(int expectedSize) {
        this(expectedSize, 1.0F);
    }

    /**
     * A -2 for prev makes next the head, and a -2 for next makes prev the tail. Otherwise both
     * neighbours are updated so the list stays doubly linked.
     */
    public final void link(int prev, int next) {
        if (prev == -2) {
            headIndex = next;
        } else {
            setSuccessor(prev, next);
        }

        if (next == -2) {
            tailIndex = prev;
        } else {
            setPredecessor(next, prev);
        }
    }

    /**
     * Constructs an empty instance with the specified expected size and load factor.
     */
    public LinkedIndexMap(int expectedSize, float loadFactor) {
        super(expectedSize, loadFactor);
    }

    @Override
    public void o(int entryIndex, K key, int count, int hash) {
        super.o(entryIndex, key, count, hash);
        // Appends at the tail. If the list is empty, tailIndex is -2, so the new entry also
        // becomes the head.
        link(tailIndex, entryIndex);
        link(entryIndex, -2);
    }

    @Override
    public void p(int dstIndex) {
        // When dstIndex is below C() - 1, dstIndex takes over the list position of srcIndex. The
        // relinking reads srcIndex's neighbours before super.p runs.
        int srcIndex = C() - 1;
        link(getPredecessor(dstIndex), getSuccessor(dstIndex)); // unlink dstIndex
        if (dstIndex < srcIndex) {
            link(getPredecessor(srcIndex), dstIndex); // last entry's predecessor now points to dstIndex
            link(dstIndex, getSuccessor(srcIndex)); // link next to dstIndex
        }
        super.p(dstIndex);
    }

    @Override
    public void y(int size) {
        super.y(size);

        long[] oldLinks = links;
        int oldSize = oldLinks.length;

        // copyOf pads with zeros, so the new slots are overwritten with -1. The new size must not
        // be smaller than the current length, or fill throws IllegalArgumentException.
        links = Arrays.copyOf(oldLinks, size);
        Arrays.fill(links, oldSize, size, -1L);
    }

    @Override
    public void n(int size, float loadFactor) {
        super.n(size, loadFactor);

        headIndex = -2;
        tailIndex = -2;

        // Every slot starts with both halves at -1. That is distinct from the -2 end marker.
        links = new long[size];
        Arrays.fill(links, -1L);
    }

    @Override
    public void a() {
        super.a();

        headIndex = -2;
        tailIndex = -2;
    }

    public final int getPredecessor(int entry) {
        return (int) (links[entry] >>> 32);
    }

    public final int getSuccessor(int entry) {
        return (int) links[entry];
    }

    public final void setSuccessor(int entry, int succ) {
        // succ is masked to 32 bits so a negative value does not sign-extend over the predecessor.
        // For example, -2 becomes 0xFFFFFFFE in the low half.
        links[entry] = (links[entry] & 0xffffffff00000000L) | (succ & 0xffffffffL);
    }

    public final void setPredecessor(int entry, int pred) {
        // The shift drops pred's sign-extended upper bits, so the low successor half stays intact.
        links[entry] = (links[entry] & 0xffffffffL) | ((long) pred << 32);
    }

    @Override
    public int e() {
        // Translates the -2 end marker into the -1 that iteration uses.
        return (headIndex == -2) ? -1 : headIndex;
    }

    @Override
    public int s(int entryIndex) {
        int succ = getSuccessor(entryIndex);
        return (succ == -2) ? -1 : succ;
    }

    @Override
    public int t(int prevEntryIndex, int removalIndex) {
        return (prevEntryIndex == C()) ? removalIndex : prevEntryIndex;
    }

    /**
     * Copies entries in source's iteration order, following e() then s() until -1, so the order is
     * kept.
     */
    public LinkedIndexMap(com.google.common.collect.b0<K> source) {
        n(source.C(), 1.0f);
        int i = source.e();
        while (i != -1) {
            u(source.i(i), source.k(i));
            i = source.s(i);
        }
    }
}
