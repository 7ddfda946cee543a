package unnamed;

import com.airbnb.lottie.LottieComposition;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

/**
 * Process-wide cache of at most 20 LottieComposition entries; LruCache counts each entry as size 1 unless sizeOf
 * is overridden. Null keys are skipped because LruCache rejects them.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MemoryLruCache {

  public static final MemoryLruCache INSTANCE = new MemoryLruCache();

  public static MemoryLruCache getInstance() {
    return INSTANCE;
  }

  public final LruCache<String, LottieComposition> cache;

  @VisibleForTesting
  public MemoryLruCache() {
    cache = new LruCache<>(20);
  }

  @Nullable
  public LottieComposition get(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void put(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }

}
