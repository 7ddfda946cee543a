package unnamed;

import com.google.zxing.common.BitArray;

/**
 * A byte-mode segment covering bytes[bytesOffset] through bytes[bytesOffset + length - 1].
 */
public final class BinarySegment extends QrSegmentEncoder {

  public final int bytesOffset;
  public final int length;

  public BinarySegment(QrSegmentEncoder input, int bytesOffset, int length) {
    super(input);
    this.bytesOffset = bytesOffset;
    this.length = length;
  }

  @Override
  public void encode(BitArray bits, byte[] bytes) {
    for (int i = 0; i < length; i++) {
      // For example, length 40 writes 11111 then 31 at i == 0, and 11111 then 9 at i == 31; length
      // 70 writes one header, 11111 then 39 in 16 bits.
      if (i == 0 || (i == 31 && length <= 62)) {
        // A second header at byte 31 is only needed when the long 16-bit length form is not used.

        // need new length indicator
        bits.appendBits(31, 5); // 31 == 11111
        if (length > 62) { // length >= 31 + 32, need another length indicator
          bits.appendBits(length - 31, 16);
        } else if (i == 0) { // length <= 62, first chunk of at most 31 bytes
          bits.appendBits(Math.min(length, 31), 5);
        } else { // i == 31 and length <= 62, the remaining length fits in 5 bits
          bits.appendBits(length - 31, 5);
        }
      }
      // Only the low 8 bits are appended, so a negative byte is written as its unsigned value.
      bits.appendBits(bytes[bytesOffset + i], 8);
    }
  }

  @Override
  public String toString() {
    // For example, offset 5 and length 3 give "<5::7>".
    return '<' + String.valueOf(bytesOffset) + "::" + String.valueOf(bytesOffset + length - 1) + '>';
  }

}
