/*
 * A running total of long values that can be added to, read and reset.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public interface LongAccumulator {
    void reset();

    void add(long j);

    long sum();
}
