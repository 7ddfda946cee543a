/*
 * Supplies the weight code prefix and the adjusted weight for AbstractWeightDecoder; both methods
 * split on the same 10000 threshold, so they must change together.
 */
package unnamed;

import com.google.zxing.common.BitArray;

/**
 * <p>Decodes a weight field, using (3202) below 10000 and (3203) otherwise.</p>
 */
public final class WeightDecoder extends AbstractWeightDecoder {

  public WeightDecoder(BitArray information) {
    super(information);
  }

  @Override
  public void addWeightCode(StringBuilder buf, int weight) {
    if (weight < 10000) {
      buf.append("(3202)");
    } else {
      buf.append("(3203)");
    }
  }

  @Override
  public int checkWeight(int weight) {
    if (weight < 10000) {
      return weight;
    }
    return weight - 10000;
  }

}
