/*
 * Appends a decoded weight as at least six zero-padded digits, after a prefix that the subclass
 * writes. Subclasses supply the prefix and the scaling.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class WeightDecoder2 extends Ai01Decoder  {

    public abstract void appendPrefix(final StringBuilder buf, int lastAIdigit);

    public abstract int scaleWeight(int uncompressedWeight);

    public WeightDecoder2(BitArray information) {
        super(information);
    }

    public final void decodeAndAppendWeight(StringBuilder buf, int offset, int numDigits) {
        int weightNumByLastDigit = getGeneralDecoder().extractNumericValue(offset, numDigits);
        appendPrefix(buf, weightNumByLastDigit);
        int lastWeight = scaleWeight(weightNumByLastDigit);
        // The loop checks the divisors 100000 down to 10 and adds a '0' for each one larger than
        // the value. For example, 123 gets three zeros and becomes "000123", while 0 becomes
        // "000000".
        int until = 5;
        int start = 0;
        int currentDivideBy = 100000;
        while (start < until) {
            if (lastWeight / currentDivideBy == 0) {
                buf.append('0');
            }
            currentDivideBy /= 10;
            start++;
        }
        buf.append(lastWeight);
    }

}
