/*
 * Builds the GS1 (01) field text for RSS Expanded barcodes. appendAi01Prefix appends "(01)", a
 * leading 9, twelve digits read from four 10-bit groups and a mod-10 check digit. The check digit
 * is computed over the thirteen digits that follow the prefix.
 */
package unnamed;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

public abstract class Ai01Decoder extends AbstractExpandedDecoder {
    public static void appendCheckDigit(StringBuilder buf, int checkDigitOffset) {
        int sum = 0;
        for (int i = 0; i < 13; i++) {
            int digit = buf.charAt(i + checkDigitOffset) - '0';
            // Weights alternate 3,1,3,... from the first digit; e.g. a leading 9 contributes 27,
            // and a total sum of 27 gives 10 - 7 = 3.
            sum += (i & 1) == 0 ? digit * 3 : digit;
        }
        int checkDigit = 10 - (sum % 10);
        // A sum that is a multiple of 10 yields 10, which must wrap to 0 to stay one digit.
        if (checkDigit == 10) {
            checkDigit = 0;
        }
        buf.append(checkDigit);
    }

    public final void appendAi01Prefix(StringBuilder buf, int i) {
        buf.append("(01)");
        int initialBufferLength = buf.length();
        buf.append('9');
        appendDataDigits(buf, i, initialBufferLength);
    }

    public final void appendDataDigits(StringBuilder buf, int offset, int checkDigitOffset) {
        for (int i = 0; i < 4; i++) {
            int val = getGeneralDecoder().extractNumericValueFromBitArray(i * 10 + offset, 10);
            // Pads each group to three digits, e.g. 7 becomes "007" and 42 becomes "042", so each
            // group adds exactly three characters when the value is at most 999.
            if (val / 100 == 0) {
                buf.append('0');
            }
            if (val / 10 == 0) {
                buf.append('0');
            }
            buf.append(val);
        }
        appendCheckDigit(buf, checkDigitOffset);
    }

    public Ai01Decoder(BitArray information) {
        super(information);
    }
}
