/*
 * A Guava Ordering that chains comparators. The two-argument constructor builds a two-element
 * array, and the Iterable constructor copies the elements into a new array. Equality, hash code
 * and toString all come from the elements of that array.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A comparator that compares other comparators in lexicographical order.
 *
 */
@GwtCompatible(serializable = true)
public final class CompoundOrdering<T> extends Ordering<T> implements Serializable {
	public final Comparator<? super T>[] comparators;

	public CompoundOrdering(Comparator<? super T> primary, Comparator<? super T> secondary) {
		this.comparators = (Comparator<? super T>[]) new Comparator<?>[] {primary, secondary};
	}

	public CompoundOrdering(Iterable<? extends Comparator<? super T>> comparators) {
		this.comparators = (Comparator<? super T>[]) Iterables.toArray(comparators, Comparator.class);
	}

	@Override
	public int compare(T left, T right) {
		// Comparators run in array order and the first nonzero result wins. For example, with (by
		// length, then alphabetical), "ab" against "cd" gives 0 on length, so the second
		// comparator decides and returns a negative value. An empty array returns 0 for any pair.
		for (int i = 0; i < comparators.length; i++) {
			int result = comparators[i].compare(left, right);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (object instanceof CompoundOrdering) {
			CompoundOrdering<?> that = (CompoundOrdering<?>) object;
			return Arrays.equals(this.comparators, that.comparators);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(comparators);
	}

	@Override
	public String toString() {
		return "Ordering.compound(" + Arrays.toString(comparators) + ")";
	}

	private static final long serialVersionUID = 0;
}
