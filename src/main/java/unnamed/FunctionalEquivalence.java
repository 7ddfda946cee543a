package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Equivalence;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Equivalence applied to the {@linkplain Function#apply application} of a
 * {@linkplain Function function} to an object.
 */
@Beta
@GwtCompatible
public final class FunctionalEquivalence<F, T> extends Equivalence<F> implements Serializable {

	/**
	 * Serialization succeeds only if function and equivalence are themselves serializable.
	 */
	private static final long serialVersionUID = 0L;

	public final Function<F, ? extends T> function;

	public final Equivalence<T> equivalence;

	public FunctionalEquivalence(Function<F, ? extends T> function, Equivalence<T> equivalence) {
		// Both arguments are required. A null one throws NullPointerException here rather than at
		// first use.
		this.function = Preconditions.checkNotNull(function);
		this.equivalence = Preconditions.checkNotNull(equivalence);
	}

	/**
	 * Applies the function to each argument and returns true if the results
	 * are equivalent according to the underlying equivalence.
	 */
	@Override
	public boolean doEquivalent(F left, F right) {
		// The function runs once per argument on every call, and its results are not cached.
		return equivalence.equivalent(function.apply(left), function.apply(right));
	}

	/**
	 * Returns the result of {@code equivalence} applied to the result of
	 * {@code function}.
	 */
	@Override
	public int doHash(F a) {
		// Hashes the function result, so objects equivalent under doEquivalent hash alike as long
		// as the equivalence keeps hash consistent with equivalent.
		return equivalence.hash(function.apply(a));
	}

	/**
	 * Two instances are equal if both their functions and their underlying
	 * equivalences are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof FunctionalEquivalence) {
			FunctionalEquivalence<?, ?> that = (FunctionalEquivalence<?, ?>) obj;
			// Relies on function and equivalence implementing equals. Two separate lambdas with
			// identical behavior compare unequal.
			return function.equals(that.function) && equivalence.equals(that.equivalence);
		}
		return false;
	}

	/**
	 * Returns a hash code based on the {@link Function} and
	 * {@link Equivalence} provided.
	 *
	 * @see Objects#hashCode(Object...)
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(function, equivalence);
	}

	/**
	 * Returns a string in this format <strong>equivalence</strong>.onResultOf(
	 * <strong>function</strong>).
	 */
	@Override
	public String toString() {
		return equivalence + ".onResultOf(" + function + ")";
	}
}
