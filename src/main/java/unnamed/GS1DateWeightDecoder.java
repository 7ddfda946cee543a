/*
 * Turns an 84-bit GS1 field into text. The fixed AI 01 prefix is decoded from bit 8, a 20-bit
 * weight from bit 48, and a 16-bit date from bit 68. The two overrides split a weight value at
 * 100000: 312345 gives "(" plus weightAiCode plus "3)" with 12345 as the scaled weight.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes a weight AI followed by a date AI.
 */
public final class GS1DateWeightDecoder extends WeightDecoder2 {

  public final String dateAiCode;
  public final String weightAiCode;

  public GS1DateWeightDecoder(BitArray information,
                              String weightAiCode,
                              String dateAiCode) {
    super(information);
    this.dateAiCode = dateAiCode;
    this.weightAiCode = weightAiCode;
  }

  @Override
  public void appendPrefix(StringBuilder uriBuilder, int weight) {
    (uriBuilder).append('(').append(weightAiCode).append(weight / 100000).append(')');
  }

  @Override
  public int scaleWeight(int weight) {
    return weight % 100000;
  }

  /**
   * The 16-bit value packs day, month and year as day + 32 × (month − 1 + 12 × year). For 3951:
   * day 15, 3951/32 = 123, month 123 % 12 + 1 = 4, year 123/12 = 10. It appends "(" dateAiCode ")"
   * then "100415", adding a zero before any part below 10.
   */
  public final void appendDate(StringBuilder uriBuilder, int dateInt) {
    int dateValue = getGeneralDecoder().readInt(dateInt, 16);
    // 38400 marks an absent date
    if (dateValue == 38400) {
      return;
    }
    (uriBuilder).append('(').append(dateAiCode).append(')');
    int day = dateValue % 32;
    dateValue /= 32;
    int month = dateValue % 12 + 1;
    dateValue /= 12;
    int year = dateValue;
    if ((year / 10) == 0) {
      (uriBuilder).append('0');
    }
    (uriBuilder).append(year);
    if ((month / 10) == 0) {
      (uriBuilder).append('0');
    }
    (uriBuilder).append(month);
    if ((day / 10) == 0) {
      (uriBuilder).append('0');
    }
    (uriBuilder).append(day);
  }

  @Override
  public String parseInformation() throws NotFoundException {
    // The field must be exactly 84 bits, so the 16-bit date read at bit 68 ends at the last bit.
    if (getInformation().getSize() != 60 + 24) {
      throw NotFoundException.getNotFoundInstance();
    }

    StringBuilder buf = new StringBuilder();

    appendAi01Prefix(buf, 8);

    decodeAndAppendWeight(buf, 8 + 40, 20);

    appendDate(buf, 8 + 60);

    return buf.toString();
  }

}
