/*
 * Computes one-shot hashes by feeding a single value into a fresh hasher from newHasher() and
 * returning its hash, so subclasses only need to supply newHasher(). Sized methods pass a
 * byte-count hint through newHasher(int); that hint is range-checked and then ignored.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A hash function whose one-shot hashes all feed a fresh hasher from newHasher().
 */
public abstract class AbstractHashFunction implements HashFunction {

  @Override
  public Hasher newHasher(int expectedInputSize) {
    // Rejects negative sizes with IllegalArgumentException; a valid size is not used after this
    // check.
    Preconditions.checkArgument(
        expectedInputSize >= 0, "expectedInputSize must be >= 0 but was %s", expectedInputSize);
    return newHasher();
  }

  @Override
  public HashCode hashInt(int input) {
    // An int is 4 bytes and a long is 8, so those are the hints.
    return newHasher(4).putInt(input).hash();
  }

  @Override
  public HashCode hashLong(long input) {
    return newHasher(8).putLong(input).hash();
  }

  @Override
  public HashCode hashBytes(byte[] input) {
    return hashBytes(input, 0, input.length);
  }

  @Override
  public HashCode hashBytes(byte[] input, int off, int len) {
    // Throws IndexOutOfBoundsException unless 0 <= off <= off+len <= input.length; e.g. off=2,
    // len=3, length=4 gives end 5 > 4 and fails.
    Preconditions.checkPositionIndexes(off, off + len, input.length);
    return newHasher(len).putBytes(input, off, len).hash();
  }

  @Override
  public HashCode hashBytes(ByteBuffer input) {
    // Hints with the buffer's remaining bytes before putBytes consumes them.
    return newHasher(input.remaining()).putBytes(input).hash();
  }

  @Override
  public HashCode hashUnencodedChars(CharSequence input) {
    // Each char adds two bytes, so a 10-char input hints 20.
    return newHasher(input.length() * 2).putUnencodedChars(input).hash();
  }

  @Override
  public HashCode hashString(CharSequence input, Charset charset) {
    // Encoded length depends on the charset, so no hint is given.
    return newHasher().putString(input, charset).hash();
  }

  @Override
  public <T> HashCode hashObject(T instance, Funnel<? super T> funnel) {
    return newHasher().putObject(instance, funnel).hash();
  }
}
