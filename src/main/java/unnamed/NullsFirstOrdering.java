/*
 * Wraps another ordering so that nulls sort before every non-null value, while non-null pairs are
 * left to the wrapped ordering.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Ordering;

import java.io.Serializable;

@GwtCompatible(serializable = true)
public final class NullsFirstOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Ordering<? super T> ordering;

    public NullsFirstOrdering(Ordering<? super T> ordering) {
        this.ordering = ordering;
    }

    @Override
    public int compare(T left, T right) {
        // The identity check first makes two nulls equal (0); after that, a lone null on the left
        // gives -1 and a lone null on the right gives 1.
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        return this.ordering.compare(left, right);
    }

    /**
     * Reversing a nulls-first order puts nulls last, so the wrapped ordering is reversed and then
     * made nulls-last.
     */
    @Override
    public <S extends T> Ordering<S> reverse() {
        return this.ordering.reverse().nullsLast();
    }

    /**
     * The ordering is already nulls-first, so the same instance is returned.
     */
    @Override
    public <S extends T> Ordering<S> nullsFirst() {
        return (Ordering<S>) this;
    }

    @Override
    public <S extends T> Ordering<S> nullsLast() {
        // Drops this wrapper and applies nulls-last directly to the wrapped ordering.
        return this.ordering.nullsLast();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof NullsFirstOrdering) {
            return this.ordering.equals(((NullsFirstOrdering) object).ordering);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant keeps this hash apart from the hash of the wrapped ordering
        // alone.
        return this.ordering.hashCode() ^ 957692532;
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.ordering);
        // The extra 13 is the length of ".nullsFirst()".
        StringBuilder sb = new StringBuilder(valueOf.length() + 13);
        sb.append(valueOf);
        sb.append(".nullsFirst()");
        return sb.toString();
    }
}
