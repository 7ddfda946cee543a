/*
 * Converts a response body by parsing its whole text as a Short; text that is non-numeric or
 * outside the short range, such as "40000", makes Short.valueOf throw NumberFormatException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ShortBodyConverter implements Converter<ResponseBody, Short> {
  public static final ShortBodyConverter INSTANCE = new ShortBodyConverter();

  @Override public Short convert(ResponseBody value) throws IOException {
      return Short.valueOf(value.string());
  }
}
