/*
 * Extends a ZXing RSS data character with the finder pattern passed in and a counter that starts
 * at 0 and rises by one on each increment call.
 */
package unnamed;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class CountedDataCharacter extends DataCharacter {
    public final FinderPattern pattern;
    public int count;

    public CountedDataCharacter(int value, int checksumPortion, FinderPattern pattern) {
        super(value, checksumPortion);
        this.pattern = pattern;
    }

    public FinderPattern getPattern() {
        return pattern;
    }

    public int getCount() {
        return count;
    }

    public void increment() {
        count++;
    }
}
