/*
 * Runs one step of Data Matrix encoding in ASCII mode, reading and advancing the shared
 * EncoderContext position. Each encode call does one of three things: packs two digits into one
 * codeword, writes a latch codeword and hands off to another encoder, or writes a single
 * character.
 */
package unnamed;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class AsciiEncoder2 implements EncodationMode {

  public AsciiEncoder2() {
  }

  public int getCurrentMode() {
    return 0;
  }

  @Override
  public void encode(EncoderContext context) {
    //Encode ascii digit pairs eagerly
    int n = HighLevelEncoder.determineConsecutiveDigitCount(context.getMessage(), context.pos);
    // Two or more digits at pos become one codeword, so "12" gives 1*10 + 2 + 130 = 142, and pos
    // moves by 2.
    if (n >= 2) {
      context.writeCodeword(encodeDigitPair(
          context.getMessage().charAt(context.pos),
          context.getMessage().charAt(context.pos + 1)));
      context.pos += 2;
    } else {
      int c = context.getCurrentChar();
      int newMode = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getCurrentMode());
      // getCurrentMode is 0, so any other look-ahead result writes that mode's latch codeword and
      // signals the change without moving pos, and the next encoder starts at the same character.
      if (newMode != getCurrentMode()) {
        // latch to the mode chosen by the look-ahead
        switch (newMode) {
        case 5:
          context.writeCodeword('\u00e7');
          context.signalEncoderChange(5);
          break;
        case 1:
          context.writeCodeword('\u00e6');
          context.signalEncoderChange(1);
          break;
        case 2:
          context.writeCodeword('\u00ef');
          context.signalEncoderChange(2);
          break;
        case 3:
          context.writeCodeword('\u00ee');
          context.signalEncoderChange(3);
          break;
        case 4:
          context.writeCodeword('\u00f0');
          context.signalEncoderChange(4);
          break;
        default:
          throw new IllegalStateException("Illegal mode: " + newMode);
        }
      } else if (HighLevelEncoder.isExtendedASCII((char) c)) {
        // extended ASCII: shift codeword, then the character minus 128
        context.writeCodeword('\u00eb');
        // Example: character 200 yields the shift codeword, then 200 - 128 + 1 = 73.
        context.writeCodeword((char) (c - 128 + 1));
        context.pos++;
      } else {
        // Plain ASCII is stored as its value plus one, so 'A' (65) becomes 66.
        context.writeCodeword((char) (c + 1));
        context.pos++;
      }
    }
  }

  public static char encodeDigitPair(char digit1, char digit2) {
    if (HighLevelEncoder.isDigit(digit1) && HighLevelEncoder.isDigit(digit2)) {
      return (char) (((digit1 - 48) * 10) + (digit2 - 48) + 130);
    } else {
      throw new IllegalArgumentException("not digits: " + digit1 + digit2);
    }
  }
}
