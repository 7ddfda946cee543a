package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Restricted to its own library and not meant for use by app code.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface NodeUpdater {
    <T> void bind(T t, @Nullable ValueCallback2<T> valueCalloback);

    void update(LayoutNode layer, int i, List<LayoutNode> list, LayoutNode last);
}
