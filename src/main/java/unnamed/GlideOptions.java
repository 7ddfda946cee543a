package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests keeps as its defaults (Glide's generated API type).
 */
public final class GlideOptions extends RequestOptions {
}
