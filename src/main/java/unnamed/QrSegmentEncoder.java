package unnamed;

import com.google.zxing.common.BitArray;

/**
 * One token of an encoded symbol: it keeps the token before it and appends its own bits.
 */
public abstract class QrSegmentEncoder {

  public final QrSegmentEncoder previous;

  public QrSegmentEncoder(QrSegmentEncoder previous) {
    this.previous = previous;
  }

  public abstract void encode(BitArray bits, byte[] bytes);
}
