package unnamed;

/**
 * Return convention for the validate methods: 0 means complete and valid, and -1 means malformed.
 * Any other value is the state of an unfinished trailing sequence, which
 * partialIsValidUtf8WithState resumes from.
 */
public final class Utf8Validator {

    /**
     * index points just past the lead byte, so limit - index is the 0 to 2 bytes seen after it.
     * Callers only come here when fewer bytes remain than the sequence needs.
     */
    public static int incompleteStateFor(byte[] bytes, int index, int limit) {
        byte byte1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return incompleteStateForOne(byte1);
            case 1:
                return incompleteStateForTwo(byte1, bytes[index]);
            case 2:
                return incompleteStateForThree(byte1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    /**
     * -12 is (byte) 0xF4, the highest lead byte. Anything above it cannot start a sequence.
     */
    public static int incompleteStateForOne(int byte1) {
        return byte1 > -12 ? -1 : byte1;
    }

    public static int incompleteStateForTwo(int byte1, int byte2) {
        // -65 is (byte) 0xBF, the highest continuation byte. The state packs the lead and second
        // bytes, e.g. 0xE0 and 0x80 give 0x7FE0.
        return byte1 > -12 || byte2 > -65 ? -1 : byte1 ^ (byte2 << 8);
    }

    public static int incompleteStateForThree(int byte1, int byte2, int byte3) {
        return byte1 > -12 || byte2 > -65 || byte3 > -65
                ? -1
                : (byte1 ^ (byte2 << 8)) ^ (byte3 << 16);
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return isValidUtf8Range(bytes, 0, bytes.length);
    }

    public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {
        return skipAsciiThenValidate(bytes, index, limit) == 0;
    }

    public static int partialIsValidUtf8WithState(int state, byte[] bytes, int index, int limit) {
        if (state != 0) {
            // The previous chunk of data ended in a partial UTF-8 code point.
            if (index >= limit) {
                // Sequence ended unexpectedly.
                return state;
            }

            // The low byte of the state is always the lead byte.
            byte byte1 = (byte) state;
            if (byte1 < (byte) 0xE0) { // 2-byte encoding
                if (byte1 < (byte) 0xC2) {
                    // Invalid 2-byte encoding start byte.
                    return -1;
                }

                // Test the next byte in the sequence.
                byte byte2 = bytes[index++];
                if (byte2 > (byte) 0xBF) {
                    // Invalid second byte.
                    return -1;
                }
            } else if (byte1 < (byte) 0xF0) { // 3-byte encoding

                // Second byte from the saved state, or 0 if it was not seen yet
                byte byte2 = (byte) ~(state >> 8);

                // byte2 is 0 when the state held only the lead byte, because its sign extension
                // makes ~(state >> 8) zero. For example, state 0x7FE0 gives 0x80.
                if (byte2 == 0) {
                    byte2 = bytes[index++];
                    // Still incomplete: return the new state
                    if (index >= limit) {
                        return incompleteStateForTwo(byte1, byte2);
                    }
                }

                // Reject invalid second bytes, overlong encodings and UTF-16 surrogates
                if (byte2 > (byte) 0xBF
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)) {
                    return -1;
                }

                // Test the last byte of the sequence.
                if (bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else { // 4-byte encoding

                // Second and third bytes from the saved state, or 0 if they were not seen yet
                byte byte2 = (byte) ~(state >> 8);
                byte byte3 = 0;

                if (byte2 == 0) {
                    byte2 = bytes[index++];
                    // Still incomplete: return the new state
                    if (index >= limit) {
                        return incompleteStateForTwo(byte1, byte2);
                    }
                } else {
                    // For example, 0xF0, 0x90 and 0x80 pack to 0xFF806FF0. That gives 0x80 here
                    // and 0x90 for byte2.
                    byte3 = (byte) (state >> 16);
                }

                if (byte3 == 0) {
                    byte3 = bytes[index++];
                    // Still incomplete: return the new state
                    if (index >= limit) {
                        return incompleteStateForThree(byte1, byte2, byte3);
                    }
                }

                // Reject invalid continuation bytes and code points out of range
                if (byte2 > (byte) 0xBF
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || byte3 > (byte) 0xBF) {
                    // Invalid code point!
                    return -1;
                }

                // Test the last byte of the sequence.
                if (bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            }
        }

        // Once the carried sequence is finished, the rest is validated from scratch.
        return skipAsciiThenValidate(bytes, index, limit);
    }

    public static int skipAsciiThenValidate(byte[] bytes, int index, int limit) {
        int i = index;
        // Fast path: non-negative bytes are ASCII.
        while (i < limit && bytes[i] >= 0) {
            i++;
        }

        if (i >= limit) {
            return 0;
        }

        return validateUtf8Loop(bytes, i, limit);
    }

    public static int validateUtf8Loop(byte[] bytes, int index, int limit) {
        int i = index;

        while (i < limit) {
            byte byte1 = bytes[i++];

            if (byte1 >= 0) { // 1-byte character
                continue;
            } else if (byte1 < (byte) 0xE0) { // 2-byte character
                // The lead byte itself is returned as the state. Its 0xC2 check is done when
                // resuming.
                if (i >= limit) {
                    // Incomplete sequence
                    return byte1;
                }

                // Check lead and continuation byte
                if (byte1 < (byte) 0xC2 || bytes[i++] > (byte) 0xBF) {
                    return -1;
                }
            } else if (byte1 < (byte) 0xF0) { // 3-byte character
                // Two bytes are needed after the lead, so fewer means the input ends mid-sequence.
                if (i >= limit - 1) {
                    // Incomplete sequence
                    return incompleteStateFor(bytes, i, limit);
                }

                // Check the 2 continuation bytes
                byte byte2 = bytes[i++];
                if (byte2 > (byte) 0xBF
                        // Reject overlong encodings
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        // Reject UTF-16 surrogates
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        || bytes[i++] > (byte) 0xBF) {
                    return -1;
                }
            } else { // 4-byte character
                if (i >= limit - 2) {
                    // Incomplete sequence
                    return incompleteStateFor(bytes, i, limit);
                }

                // Check first 2 continuation bytes
                byte byte2 = bytes[i++];
                // The shift test accepts 0xF0 with 0x90-0xBF, 0xF1-0xF3 with 0x80-0xBF, and 0xF4
                // with 0x80-0x8F. For example, 0xF4 with 0x90 gives 1 after >> 30 and is rejected.
                if (byte2 > (byte) 0xBF
                        // Reject code points out of range
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || bytes[i++] > (byte) 0xBF) {
                    return -1;
                }

                // Check the last byte
                if (bytes[i++] > (byte) 0xBF) {
                    return -1;
                }
            }
        }

        return 0;
    }
}
