/*
 * Counts how often each integer key is seen and reports the keys that share the highest count.
 */
package unnamed;

import com.google.zxing.pdf417.PDF417Common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class VoteCounter {

    public final Map<Integer, Integer> counts;

    public VoteCounter() {
        this.counts = new HashMap<>();
    }

    public int[] getMostFrequentKeys() {
        Collection<Integer> mostFrequentKeys = new ArrayList<>();
        // With counts {3:2, 7:2, 9:1} the result holds 3 and 7 in HashMap iteration order; an
        // empty counter yields an empty array.
        int max = -1;
        for (Map.Entry<Integer, Integer> entry : this.counts.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                mostFrequentKeys.clear();
                mostFrequentKeys.add(entry.getKey());
            } else if (entry.getValue() == max) {
                mostFrequentKeys.add(entry.getKey());
            }
        }
        return PDF417Common.toIntArray(mostFrequentKeys);
    }

    public void increment(int key) {
        Integer count = this.counts.get(key);
        if (count == null) {
            count = 0;
        }
        this.counts.put(key, count + 1);
    }

    public Integer getCount(int key) {
        // Returns null, not 0, for a key that was never incremented.
        return this.counts.get(key);
    }
}
