/*
 * Predicate over Uri that passes each Uri, together with the string given at construction, to
 * IntentSanitizer.Builder.k and returns that result.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriAllowPredicate implements Predicate<Uri> {

    public final String allowedValue;

    public UriAllowPredicate(String host) {
      allowedValue = host;
    }

    @Override
    public boolean test(Uri uri) {
      return IntentSanitizer.Builder.k(allowedValue, uri);
    }
  }
