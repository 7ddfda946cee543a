/*
 * Library-internal interface for binding a typed value with an optional Lottie value callback and
 * updating by key paths.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface NodeUpdater {
    <T> void bind(T t, @Nullable LottieValueCallback<T> valueCalloback);

    void update(KeyPath layer, int i, List<KeyPath> list, KeyPath last);
}
