/*
 * Implements Guava's Hasher on top of one abstract method that takes a single byte, so every put
 * method ends in update. Numbers and chars are written into an 8-byte little-endian scratch
 * buffer, its used bytes are fed to update, and then it is cleared. That buffer is state shared by
 * all puts, so calls on one instance must not overlap. Floats and doubles go in as raw bit
 * patterns, booleans as one byte, and strings as encoded bytes or two bytes per char.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.Funnel;
import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * A hasher that takes its input one byte at a time through update; wider values are split into
 * their little-endian bytes.
 */
public abstract class AbstractByteHasher implements Hasher {
  /**
   * Sized for a long, the widest value. Little-endian order puts the low byte first, so
   * putInt(0x01020304) feeds 04, 03, 02, 01.
   */
  public final ByteBuffer scratch = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

  public abstract void update(byte b);

  /**
   * Has no bounds check of its own; putBytes checks the range before calling it.
   */
  public void update(byte[] b, int off, int len) {
    for (int i = off; i < off + len; i++) {
      update(b[i]);
    }
  }

  public final Hasher updateScratch(int bytes) {
    update(scratch.array(), 0, bytes);
    // clear moves the position back to 0 so the next put writes from the start of the array.
    scratch.clear();
    return this;
  }

  @Override
  public Hasher putByte(byte b) {
    update(b);
    return this;
  }

  @Override
  public Hasher putBytes(byte[] bytes) {
    return putBytes(bytes, 0, bytes.length);
  }

  @Override
  public Hasher putBytes(byte[] bytes, int off, int len) {
    // Throws IndexOutOfBoundsException before any byte is fed when the range leaves the array, for
    // example off 4 and len 8 on a 10-byte array.
    Preconditions.checkPositionIndexes(off, off + len, bytes.length);
    update(bytes, off, len);
    return this;
  }

  @Override
  public Hasher putBytes(ByteBuffer bytes) {
    if (bytes.hasArray()) {
      // Reads the backing array from the buffer's current position. Setting position to limit then
      // leaves the buffer consumed, as the loop in the other branch does.
      update(bytes.array(), bytes.arrayOffset() + bytes.position(), bytes.remaining());
      bytes.position(bytes.limit());
    } else {
      while (bytes.hasRemaining()) {
        update(bytes.get());
      }
    }
    return this;
  }

  @Override
  public Hasher putShort(short s) {
    scratch.putShort(s);
    return updateScratch(2);
  }

  @Override
  public Hasher putInt(int i) {
    scratch.putInt(i);
    return updateScratch(4);
  }

  @Override
  public Hasher putLong(long l) {
    scratch.putLong(l);
    return updateScratch(8);
  }

  @Override
  public Hasher putChar(char c) {
    scratch.putChar(c);
    return updateScratch(2);
  }

  @Override
  public Hasher putFloat(float f) {
    // Raw bits keep each NaN bit pattern distinct instead of folding them to one canonical NaN.
    return putInt(Float.floatToRawIntBits(f));
  }

  @Override
  public Hasher putDouble(double d) {
    return putLong(Double.doubleToRawLongBits(d));
  }

  @Override
  public Hasher putBoolean(boolean b) {
    return putByte(b ? (byte) 1 : (byte) 0);
  }

  @Override
  public Hasher putUnencodedChars(CharSequence charSequence) {
    for (int i = 0, len = charSequence.length(); i < len; i++) {
      // Each char goes in as two little-endian bytes, with no charset encoding.
      putChar(charSequence.charAt(i));
    }
    return this;
  }

  @Override
  public Hasher putString(CharSequence charSequence, Charset charset) {
    // Encodes the whole sequence before feeding any byte.
    return putBytes(charSequence.toString().getBytes(charset));
  }

  @Override
  public <T> Hasher putObject(T instance, Funnel<? super T> funnel) {
    funnel.funnel(instance, this);
    return this;
  }
}
