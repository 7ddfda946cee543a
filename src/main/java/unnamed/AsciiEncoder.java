/*
 * Copies message characters into a buffer until HighLevelEncoder.lookAheadTest picks a mode other
 * than 5, then signals a switch to mode 0. A leading length field is filled in only when
 * characters remain or the symbol still has spare capacity. Each buffered value is then scrambled
 * by randomize255State with its 1-based codeword position and written to the context.
 */
package unnamed;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class AsciiEncoder implements EncodationMode {

  public int getEncodingMode() {
    return 5;
  }

  @Override
  public void encode(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    // placeholder for the length field
    buffer.append('\0');
    while (context.hasMoreCharacters()) {
      char c = context.getCurrentChar();
      buffer.append(c);
      context.pos++;
      // The lookahead runs after pos advances, so the character just copied always belongs to this
      // segment.
      int newMode = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());
      if (newMode != getEncodingMode()) {
        context.signalEncoderChange(0);
        break;
      }
    }
    // Leaves out the placeholder: 3 copied characters give a buffer length of 4 and a dataCount of
    // 3.
    int dataCount = buffer.length() - 1;
    int currentSize = context.getCodewordCount() + dataCount + 1;
    context.updateSymbolInfo(currentSize);
    boolean mustPad = context.getSymbolInfo().getDataCapacity() - currentSize > 0;
    if (context.hasMoreCharacters() || mustPad) {
      if (dataCount <= 249) {
        buffer.setCharAt(0, (char) dataCount);
      } else if (dataCount <= 1555) {
        // Two-value length: 300 gives 300/250+249 = 250 at index 0, and 300%250 = 50 is inserted
        // at index 1.
        buffer.setCharAt(0, (char) (dataCount / 250 + 249));
        buffer.insert(1, (char) (dataCount % 250));
      } else {
        throw new IllegalStateException("Message length not in valid ranges: " + dataCount);
      }
    }
    int length = buffer.length();
    for (int i = 0; i < length; i++) {
      context.writeCodeword(randomize255State(buffer.charAt(i), context.getCodewordCount() + 1));
    }
  }

  // Scrambles a codeword value depending on its position in the symbol.
  public static char randomize255State(char ch, int codewordPosition) {
    // Example: ch 10 at position 1 adds 149%255+1 = 150, giving 160; sums above 255 wrap by
    // subtracting 256.
    int value = ch + (codewordPosition * 149 % 255 + 1);
    if (value <= 255) {
      return (char) value;
    }
    return (char) (value - 256);
  }
}
