/*
 * Accumulates long values across threads with little contention by spreading updates over a lazily
 * created table of cells, each a separate compare-and-swap target. A caller first tries its own
 * fast path, then hands a failed or missing update to retryUpdate together with the thread's probe
 * array. retryUpdate picks a slot from the probe hash, attaches new cells, doubles the table or
 * falls back to the base field c. Table changes are guarded by the spinlock field d. Subclasses
 * decide through combine how an incoming value merges with the current one, so the same machinery
 * can back a sum, a maximum or similar.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Random;

import sun.misc.Unsafe;

@GwtIncompatible
public abstract class StripedAccumulator extends Number {

    /**
     * Per-thread hash code used to pick a cell; never zero once set
     */
    public static final ThreadLocal<int[]> threadProbe = new ThreadLocal<int[]>();
    /**
     * Generator of new random hash codes
     */
    public static final Random random = new Random();
    /**
     * Number of CPUS, to place bound on table size
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public static final Unsafe unsafe;
    /**
     * Memory offsets of the fields c and d, so casBase and casBusy can compare-and-swap them in
     * place without atomic wrapper objects.
     */
    public static final long baseOffset;
    public static final long busyOffset;

    static {
        // The offsets are looked up by field name, so renaming c or d makes this throw and turns
        // class loading into an Error.
        try {
            unsafe = loadUnsafe();
            baseOffset = unsafe.objectFieldOffset
                    (StripedAccumulator.class.getDeclaredField("c"));
            busyOffset = unsafe.objectFieldOffset
                    (StripedAccumulator.class.getDeclaredField("d"));
        } catch (Exception ex) {
            throw new Error(ex);
        }
    }

    /**
     * Table of cells. When non-null, size is a power of 2.
     */
    public transient volatile Cell[] cells;

    /**
     * Base value, used mainly when there is no contention, but also as
     * a fallback during table initialization races. Updated via CAS.
     * The field is looked up by its name "c".
     */
    public transient volatile long c;

    /**
     * Spinlock (locked via CAS) used when resizing and/or creating Cells.
     * The field is looked up by its name "d".
     */
    public transient volatile int d;

    /**
     * Tries the direct accessor first, and when a SecurityException rejects the caller, falls back
     * to reflection inside a privileged block.
     */
    public static Unsafe loadUnsafe() {
        try {
            return Unsafe.getUnsafe();
        } catch (SecurityException tryReflectionInstead) {
        }
        try {
            return AccessController.doPrivileged
                    (new PrivilegedExceptionAction<Unsafe>() {
                        @Override
                        public Unsafe run() throws Exception {
                            Class<Unsafe> k = Unsafe.class;
                            // Reads every declared field of Unsafe statically and returns the
                            // first value that is an Unsafe instance. If none is found,
                            // NoSuchFieldError is thrown, and it reaches the caller wrapped in a
                            // RuntimeException.
                            for (Field f : k.getDeclaredFields()) {
                                f.setAccessible(true);
                                Object x = f.get(null);
                                if (k.isInstance(x))
                                    return k.cast(x);
                            }
                            throw new NoSuchFieldError("the Unsafe");
                        }
                    });
        } catch (PrivilegedActionException e) {
            throw new RuntimeException("Could not initialize intrinsics",
                    e.getCause());
        }
    }

    /**
     * Handle the various contention cases
     */
    final void retryUpdate(long x, int[] hc, boolean wasUncontended) {
        int h;
        // A null array means this thread has no probe yet. A zero hash is replaced by 1 because
        // the xorshift rehash below maps zero to zero, so a zero probe could never move to another
        // slot.
        if (hc == null) {
            threadProbe.set(hc = new int[1]); // Initialize thread local
            h = hc[0] = random.nextInt();
            if (h == 0)
                h = hc[0] = 1;
        } else
            h = hc[0];
        boolean collide = false;                // True if last slot nonempty
        for (; ; ) {
            Cell[] as;
            Cell a;
            int n;
            long v;
            // The slot index is the low bits of the hash, which works because the length is always
            // a power of two. For example, with n = 4 and h = 6, the index is 3 & 6 = 2.
            if ((as = cells) != null && (n = as.length) > 0) {
                if ((a = as[(n - 1) & h]) == null) {
                    // The cell is built before the lock is taken to keep the locked section short.
                    // Under the lock, the table and slot are checked again because another thread
                    // may have replaced the table or filled the slot meanwhile.
                    if (d == 0) {               // Try to attach new Cell
                        Cell r = new Cell(x);   // Optimistically create
                        if (d == 0 && casBusy()) {
                            boolean created = false;
                            try {               // Recheck under lock
                                Cell[] rs;
                                int m, j;
                                if ((rs = cells) != null &&
                                        (m = rs.length) > 0 &&
                                        rs[j = (m - 1) & h] == null) {
                                    rs[j] = r;
                                    created = true;
                                }
                            } finally {
                                // The lock is released in finally so an exception inside cannot
                                // leave d stuck at 1 and block every later table change.
                                d = 0;
                            }
                            if (created)
                                break;
                            continue;           // Slot is now non-empty
                        }
                    }
                    // An empty slot is not a collision, so expansion needs two more consecutive
                    // failures.
                    collide = false;
                } else if (!wasUncontended)       // CAS already known to fail
                    wasUncontended = true;      // Continue after rehash
                else if (a.cas(v = a.a, combine(v, x)))
                    break;
                else if (n >= cpuCount || cells != as)
                    collide = false;            // At max size or stale
                else if (!collide)
                    collide = true;
                else if (d == 0 && casBusy()) {
                    // This branch is reached only after a CAS failed twice in a row on an occupied
                    // slot while the table was smaller than cpuCount. That bound limits growth,
                    // for example to 2 and then 4 slots on a 4-CPU machine.
                    try {
                        if (cells == as) {      // Expand table unless stale
                            // Doubling keeps the length a power of two. The old cells keep their
                            // indices, and the new upper half starts empty, to be filled by later
                            // attach steps.
                            Cell[] rs = new Cell[n << 1];
                            for (int i = 0; i < n; ++i)
                                rs[i] = as[i];
                            cells = rs;
                        }
                    } finally {
                        d = 0;
                    }
                    collide = false;
                    continue;                   // Retry with expanded table
                }
                // The xorshift step is a bijection on ints, so a nonzero hash stays nonzero.
                // Storing it in hc[0] makes this thread's next update start from the new slot.
                h ^= h << 13;                   // Rehash
                h ^= h >>> 17;
                h ^= h << 5;
                hc[0] = h;                      // Record index for next time
            } else if (d == 0 && cells == as && casBusy()) {
                boolean init = false;
                try {                           // Initialize table
                    if (cells == as) {
                        Cell[] rs = new Cell[2];
                        rs[h & 1] = new Cell(x);
                        cells = rs;
                        init = true;
                    }
                } finally {
                    d = 0;
                }
                if (init)
                    break;
            } else if (casBase(v = c, combine(v, x)))
                break;                          // Fall back on using base
        }
    }

    /**
     * Atomically replaces the base value only if it still equals cmp. The caller loops on failure.
     */
    final boolean casBase(long cmp, long val) {
        return unsafe.compareAndSwapLong(this, baseOffset, cmp, val);
    }

    /**
     * Takes the spinlock by moving d from 0 to 1. It is released by a plain volatile write of 0,
     * always in a finally block.
     */
    final boolean casBusy() {
        return unsafe.compareAndSwapInt(this, busyOffset, 0, 1);
    }

    /**
     * Merges the current value with the incoming one. Every path in retryUpdate stores its result,
     * or x itself when a new cell is created.
     */
    abstract long combine(long cmp, long val);

    /**
     * ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * Cell
     * ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    public static final class Cell {
        public static final Unsafe unsafe;
        /**
         * Offset of the cell's field a, looked up by name like the outer class's offsets.
         */
        public static final long valueOffset;

        static {
            try {
                unsafe = loadUnsafe();
                valueOffset = unsafe.objectFieldOffset
                        (Cell.class.getDeclaredField("a"));
            } catch (Exception ex) {
                throw new Error(ex);
            }
        }

        /**
         * The value, or an extension thereof. May be read with volatile
         * semantics to poll for update. The field is looked up by its name "a".
         */
        public volatile long a;

        public Cell(long x) {
            a = x;
        }

        /**
         * Atomically sets the cell value to val only if it still equals cmp.
         */
        public final boolean cas(long cmp, long val) {
            return unsafe.compareAndSwapLong(this, valueOffset, cmp, val);
        }
    }

}
