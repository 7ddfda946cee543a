/*
 * Adapts a java.util.zip Checksum into a Guava hash function. Each new hasher takes a fresh
 * Checksum from the supplier, so hashers never share state; it feeds that Checksum the bytes and
 * reads its value as a 32- or 64-bit hash code. The name given at construction is what toString
 * reports.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hasher;
import com.google.errorprone.annotations.Immutable;

import java.io.Serializable;
import java.util.zip.Checksum;

@Immutable
public final class ChecksumHashFunction extends AbstractHashFunction implements Serializable {
  public final Supplier<? extends Checksum> checksumSupplier;
  public final int bits;
  public final String name;

  public ChecksumHashFunction(Supplier<? extends Checksum> checksumSupplier, int bits, String name) {
    this.checksumSupplier = Preconditions.checkNotNull(checksumSupplier);
    // Only 32 and 64 are allowed because hash() has exactly these two ways to turn the checksum
    // value into a HashCode.
    Preconditions.checkArgument(bits == 32 || bits == 64, "bits (%s) must be either 32 or 64", bits);
    this.bits = bits;
    this.name = Preconditions.checkNotNull(name);
  }

  @Override
  public int bits() {
    return bits;
  }

  @Override
  public Hasher newHasher() {
    return new ChecksumHasher(checksumSupplier.get());
  }

  @Override
  public String toString() {
    return name;
  }

  private static final long serialVersionUID = 0L;

  public final class ChecksumHasher extends AbstractByteHasher {
    public final Checksum checksum;

    public ChecksumHasher(Checksum checksum) {
      this.checksum = Preconditions.checkNotNull(checksum);
    }

    @Override
    public void update(byte b) {
      checksum.update(b);
    }

    @Override
    public void update(byte[] bytes, int off, int len) {
      checksum.update(bytes, off, len);
    }

    @Override
    public HashCode hash() {
      long value = checksum.getValue();
      // For 32 bits only the low 32 bits of the long survive the cast; a value of 0xFFFFFFFFL
      // becomes the int -1, whose four bytes are all 0xFF.
      if (bits == 32) {
        return HashCode.fromInt((int) value);
      }
      return HashCode.fromLong(value);
    }
  }
}
