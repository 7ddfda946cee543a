/*
 * Converts a response body to a single Character by reading the whole body as a string. It throws
 * IOException unless that string is exactly one char long, so empty bodies fail too.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class CharacterConverter implements Converter<ResponseBody, Character> {
  public static final CharacterConverter INSTANCE = new CharacterConverter();

  @Override
  public Character convert(ResponseBody value) throws IOException {
    String body = value.string();
    if (body.length() != 1) {
      throw new IOException("Expected body of length 1 for Character conversion but was "
          + body.length());
    }
    return body.charAt(0);
  }
}
