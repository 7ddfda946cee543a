/*
 * Receives either an error or a response when an HTTP request ends.
 */
package unnamed;

import com.taboola.lightnetwork.protocols.http.HttpResponse;

public interface HttpCallback {

  void onError(HttpRequestError error);
  void onResponse(HttpResponse response);
}
