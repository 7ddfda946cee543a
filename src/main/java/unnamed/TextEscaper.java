/*
 * Turns bytes into printable ASCII using C-style escapes: named escapes for common control and
 * quote characters, the character itself for other printable ASCII, and a three-digit octal escape
 * for every other byte. Strings are first encoded as UTF-8, and ByteString input is wrapped in the
 * ByteSequence view that the escaping loop reads.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class TextEscaper {

  /** Escapes the bytes of a sequence as text. */
  public static String escapeBytes(ByteSequence input) {
    // Capacity starts at one char per byte; escapes make the result longer, and the builder grows
    // as needed.
    StringBuilder builder = new StringBuilder(input.size());
    for (int i = 0; i < input.size(); i++) {
      byte b = input.byteAt(i);
      switch (b) {
        case 0x07:
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 0x0b:
          builder.append("\\v");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case '\'':
          builder.append("\\\'");
          break;
        case '"':
          builder.append("\\\"");
          break;
        default:
          // Bytes are signed, so values from 0x80 up are negative, fail this range check and take
          // the octal branch.
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            // Digits come from the top two bits, the middle three and the low three: 0x1B gives
            // \033 and 0xFF (-1) gives \377, since the masks drop the sign-extended bits.
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }

  public interface ByteSequence {
    /** Returns the size of the sequence in bytes. */
    int size();

    /** Returns the byte at position {@code offset}. */
    byte byteAt(int offset);
  }

  /** Like {@link #escapeBytes(ByteSequence)}, but escapes a text string. */
  public static String escapeText(String input) {
    return escapeByteString(ByteString.copyFromUtf8(input));
  }

  /** Escapes a byte string. */
  public static String escapeByteString(ByteString input) {
    return escapeBytes(
        new ByteSequence() {
          @Override
          public int size() {
            return input.size();
          }

          @Override
          public byte byteAt(int offset) {
            return input.byteAt(offset);
          }
        });
  }
}
